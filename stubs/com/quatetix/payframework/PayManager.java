// Stand-in for the billing framework (com.quatetix.payframework.PayManager). No payment provider
// (Alipay, WeChat Pay, QQ Wallet) can be reached here, so every payment answers "unpaid" through
// onFailure. Only a test may make the next payment succeed, with approveNextPaymentForTest().
package com.quatetix.payframework;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.quatetix.payframework.callback.PayCallback;

public class PayManager {

    private static PayManager instance;
    private static boolean approveNext;

    private Activity activity;

    private PayManager() {
    }

    public static synchronized PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    /**
     * TEST ONLY: the next payment (and only that one) succeeds. Production code must never call
     * this; without it every payment fails.
     */
    public static synchronized void approveNextPaymentForTest() {
        approveNext = true;
    }

    /** Pays the order given by the server through the channel; the result goes to callback. */
    public void pay(Activity activity, String channel, JsonObject order, PayCallback callback) {
        this.activity = activity;
        boolean approved;
        synchronized (PayManager.class) {
            approved = approveNext;
            approveNext = false;
        }
        if (callback == null) {
            return;
        }
        if (approved) {
            callback.onSuccess(order);
        } else {
            callback.onFailure("支付失败：支付服务不可用");
        }
    }

    /** Lets go of the activity that paid. */
    public void release() {
        activity = null;
    }
}
