/*
 * Runs for every frame of the edit icon's animation and only asks the icon to redraw, skipping
 * frames once the fragment's icon field is cleared.
 */
package com.zentadex.quatetix.ui.fragment;

import android.animation.ValueAnimator;

/**
 * Redraws the edit icon on each frame of its rotation.
 */
class EditIconUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  final BookshelfFragment fragment;

  EditIconUpdateListener(BookshelfFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    if (fragment.mEditIv == null) {
      return;
    }
    fragment.mEditIv.invalidate();
  }
}
