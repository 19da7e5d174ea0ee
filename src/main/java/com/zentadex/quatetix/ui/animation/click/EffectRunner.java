/*
 * Binds one ViewEffect to one View, so callers can later run that effect on that view by passing
 * only a callback.
 */
package com.zentadex.quatetix.ui.animation.click;

import android.view.View;

public class EffectRunner {

    private ViewEffect effect;
    private View view;

    public EffectRunner(ViewEffect effect, View view) {
        this.view = view;
        this.effect = effect;
    }

    public void apply(ViewEffect.Callback2 callback2) {
        effect.apply(view, callback2);
    }
}
