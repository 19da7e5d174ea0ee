/*
 * Reports the outcome of a payment in the encourage-author screen with toasts. It shows the
 * failure text when one is given and a fixed success message otherwise.
 */
package com.zentadex.quatetix.ui.activity.reader;

import com.zentadex.quatetix.utils.StringUtils;
import com.zentadex.quatetix.utils.ToastUtils;
import com.quatetix.payframework.callback.PayCallback;

class ReadPayResultCallback implements PayCallback {
    final ReadEncourageAuthorActivity activity;

    ReadPayResultCallback(ReadEncourageAuthorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String s) {
        // A null or empty failure message shows no toast, so the failure passes silently.
        if (!StringUtils.isEmpty(s)) {
            ToastUtils.show(s);
        }
    }

    @Override
    public void onSuccess(Object o) {
        ToastUtils.show("支付成功");
    }
}
