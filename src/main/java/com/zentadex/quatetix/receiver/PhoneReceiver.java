/*
 * Turns phone state broadcasts into calls on a listener interface, with one method for each call
 * state.
 */
package com.zentadex.quatetix.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

/**
 * 来电状态监听
 * Registered in code for TelephonyManager.ACTION_PHONE_STATE_CHANGED. Each call state in the
 * broadcast is passed to the listener: idle, ringing or off-hook. Other broadcasts are ignored.
 */
public class PhoneReceiver extends BroadcastReceiver {

    /**
     * Set only in the constructor. It may be null, in which case every broadcast is ignored.
     */
    private PhoneCallListener listener;

    public PhoneReceiver(PhoneCallListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener == null || intent == null) {
            return;
        }
        // Any action other than the phone state change returns here, so the listener is never
        // called for it.
        if (!TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) {
            return;
        }
        // A missing extra gives null, and none of the constant equals checks match null, so the
        // listener is not called. An unknown state string is skipped the same way.
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
            listener.onCallRinging();
        } else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state)) {
            listener.onCallOffhook();
        } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
            listener.onCallIdle();
        }
    }

    public interface PhoneCallListener {
        /**
         * 通话结束或无来电
         */
        void onCallIdle();

        /**
         * 来电响铃
         */
        void onCallRinging();

        /**
         * 接听或拨出
         */
        void onCallOffhook();
    }
}
