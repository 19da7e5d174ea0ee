/*
 * Shows toasts for a payment result on the story encourage screen. Failures display their message
 * if it has text, and success displays a fixed confirmation.
 */
package com.zentadex.quatetix.ui.activity.reader;

import com.zentadex.quatetix.utils.StringUtils;
import com.zentadex.quatetix.utils.ToastUtils;
import com.quatetix.payframework.callback.PayCallback;

class StoryPayResultCallback implements PayCallback {
    final StoryEncourageActivity activity;

    StoryPayResultCallback(StoryEncourageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String s) {
        // Null or empty failure text produces no toast, and the failure goes unreported.
        if (!StringUtils.isEmpty(s)) {
            ToastUtils.show(s);
        }
    }

    @Override
    public void onSuccess(Object o) {
        ToastUtils.show("支付成功");
    }
}
