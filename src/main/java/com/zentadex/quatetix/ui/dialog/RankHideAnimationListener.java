/*
 * Links the end of the supporter bar's exit animation to RankHandler, so the next step of the
 * ticker begins only once the slide-out has finished.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.animation.Animation;

/**
 * When the slide-out of the supporter bar ends, asks the ticker for the next supporter (message
 * 2).
 */
class RankHideAnimationListener implements Animation.AnimationListener {
  final BookSupportingDialogFragment.RankHandler handler;

  RankHideAnimationListener(BookSupportingDialogFragment.RankHandler handler) {
    this.handler = handler;
  }

  /**
   * Start and repeat need no action. AnimationListener requires all three methods.
   */
  @Override
  public void onAnimationStart(Animation animation) {
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    handler.sendEmptyMessage(2);
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }
}
