/*
 * Slides the fragment's rank bottom view up out of sight while fading it out, starting when the
 * animation this listener is attached to finishes.
 */
package com.zentadex.quatetix.ui.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

class BookSupportingAnimatorListener extends AnimatorListenerAdapter {
  final BookSupportingDialogFragment fragment;

  BookSupportingAnimatorListener(BookSupportingDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    View view = fragment.mRankBottomView;
    // The view may be absent, for example before binding; then no follow-up animation starts.
    if (view == null) {
      return;
    }
    // The height is read when the first animation ends, so a 120-pixel view moves from 0 to -120
    // while alpha drops from 1 to 0 over 500 ms.
    PropertyValuesHolder translateY = PropertyValuesHolder.ofFloat("translationY", 0,
        -view.getHeight());
    PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 1, 0);
    ObjectAnimator.ofPropertyValuesHolder(fragment.mRankBottomView, translateY, alpha)
        .setDuration(500)
        .start();
  }
}
