/*
 * Pairs a CallbackHandler made on the calling thread with a new DelayThread, so the callback comes
 * back to the calling thread.
 */
package com.zentadex.quatetix.ui.animation.click.effect;

import android.view.View;

import com.zentadex.quatetix.ui.animation.click.ViewEffect;

/**
 * 在线程中延时一秒，再通过 Handler 回调
 */
public class ThreadDelayEffect implements ViewEffect {

    @Override
    public void apply(View view, Callback2 callback) {
        CallbackHandler handler = new CallbackHandler(this, callback);
        DelayThread thread = new DelayThread(this, handler);
        // Each call to apply starts a new thread.
        thread.start();
    }
}
