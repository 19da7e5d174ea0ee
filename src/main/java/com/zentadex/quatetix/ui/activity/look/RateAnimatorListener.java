/*
 * Cleans up after the animation of the floating text on BookRateActivity's rating row, leaving the
 * view hidden but back at full alpha and zero offset.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.TextView;

/**
 * Hides the rating row's floating text once its fade-out has run, and puts its alpha and offset
 * back so the next tap animates it from the start.
 */
class RateAnimatorListener extends AnimatorListenerAdapter {
    final BookRateActivity activity;
    final TextView textView;

    RateAnimatorListener(BookRateActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // INVISIBLE rather than GONE, so the text keeps its layout space while it is hidden.
        textView.setVisibility(View.INVISIBLE);
        textView.setAlpha(1.0f);
        textView.setTranslationY(0.0f);
    }
}
