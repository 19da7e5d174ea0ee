/*
 * Click effect that fades a view to half opacity over one second, then calls back through
 * AnimationEndListener.
 */
package com.zentadex.quatetix.ui.animation.click.effect;

import android.animation.ObjectAnimator;
import android.view.View;

import com.zentadex.quatetix.ui.animation.click.ViewEffect;

public class FadeEffect implements ViewEffect {


    @Override
    public void apply(View view, Callback2 callback) {
        // Alpha goes from 1 to 0.5, and the view stays at 0.5 once the animation ends.
        ObjectAnimator alphaAnimation =
                ObjectAnimator.ofFloat(view, "alpha", 1, 0.5f);
        alphaAnimation.setDuration(1000);
        alphaAnimation.start();
        alphaAnimation.addListener(new AnimationEndListener(this, callback));
    }


}
