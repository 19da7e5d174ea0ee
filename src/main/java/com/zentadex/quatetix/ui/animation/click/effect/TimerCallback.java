/*
 * Consumer that ignores the timer's value and calls the effect callback; DelayedEffect subscribes
 * it to a five-second timer, so it runs once, on the main thread.
 */
package com.zentadex.quatetix.ui.animation.click.effect;

import com.zentadex.quatetix.ui.animation.click.ViewEffect;

import io.reactivex.functions.Consumer;

class TimerCallback implements Consumer<Long> {
    final DelayedEffect delayedEffect;
    final ViewEffect.Callback2 callback;

    TimerCallback(DelayedEffect delayedEffect, ViewEffect.Callback2 callback) {
        this.delayedEffect = delayedEffect;
        this.callback = callback;
    }

    @Override
    public void accept(Long aLong) {
        callback.call();
    }
}
