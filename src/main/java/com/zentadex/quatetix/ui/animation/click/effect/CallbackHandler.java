/*
 * Handler that calls a ViewEffect callback for any message it receives; ThreadDelayEffect creates
 * it, and DelayThread sends it the message.
 */
package com.zentadex.quatetix.ui.animation.click.effect;

import android.os.Handler;
import android.os.Message;

import com.zentadex.quatetix.ui.animation.click.ViewEffect;

class CallbackHandler extends Handler {

    final ThreadDelayEffect threadDelayEffect;
    final ViewEffect.Callback2 callback;

    /**
     * The no-argument Handler constructor binds it to the looper of the creating thread, so the
     * callback runs on the thread that called ThreadDelayEffect.apply.
     */
    CallbackHandler(ThreadDelayEffect threadDelayEffect, ViewEffect.Callback2 callback) {
        this.threadDelayEffect = threadDelayEffect;
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        callback.call();
    }
}
