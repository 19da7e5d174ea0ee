/*
 * Animator listener that passes the end of an animation on to a ViewEffect callback; FadeEffect
 * attaches one to its alpha animator.
 */
package com.zentadex.quatetix.ui.animation.click.effect;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.zentadex.quatetix.ui.animation.click.ViewEffect;

class AnimationEndListener extends AnimatorListenerAdapter {

    final FadeEffect fadeEffect;
    final ViewEffect.Callback2 callback;

    AnimationEndListener(FadeEffect fadeEffect, ViewEffect.Callback2 callback) {
        this.fadeEffect = fadeEffect;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Runs only when the animator reports its end, so the callback fires after the fade rather
        // than when it starts.
        callback.call();
    }
}
