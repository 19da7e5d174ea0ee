/*
 * Spins the image with one ObjectAnimator on the view's ROTATION property, built lazily and then
 * reused. startLoading builds it once and starts it when idle. stopLoading cancels it and sets the
 * angle back to 0, and detaching from the window cancels it as well.
 */
package com.zentadex.quatetix.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Loading indicator: its image turns round once a second while loading.
 */
public class LoadingImageView extends AppCompatImageView {

    private ObjectAnimator animator;

    public LoadingImageView(Context context) {
        super(context);
    }

    public LoadingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startLoading() {
        if (animator == null) {
            // Built on the first call only; 0 to 360 degrees over 1000 ms, repeated forever with a
            // linear interpolator, gives an even spin of one turn per second.
            animator = ObjectAnimator.ofFloat(this, ROTATION, 0f, 360f);
            animator.setDuration(1000);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
        }
        // The isStarted check keeps a second startLoading call from restarting the turn at 0.
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    public void stopLoading() {
        if (animator != null) {
            animator.cancel();
        }
        setRotation(0f);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelled on detach so the endless animator stops with the view; the animator is kept,
        // so startLoading can start it again after reattaching.
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
