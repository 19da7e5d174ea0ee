/*
 * Background thread that sleeps one second and then sends an empty message to the handler, which
 * runs the callback on the handler's own thread.
 */
package com.zentadex.quatetix.ui.animation.click.effect;

import android.os.Handler;

class DelayThread extends Thread {

    final ThreadDelayEffect threadDelayEffect;
    final Handler handler;

    DelayThread(ThreadDelayEffect threadDelayEffect, Handler handler) {
        this.threadDelayEffect = threadDelayEffect;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1000);
            handler.sendEmptyMessage(0);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
