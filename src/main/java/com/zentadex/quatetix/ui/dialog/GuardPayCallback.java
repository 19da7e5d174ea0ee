/*
 * Reports the outcome of a guard payment: a failure shows its message as a toast only when the
 * message is non-empty, and a success shows a fixed toast and then tells the owning fragment to
 * show its guard-empty state.
 */
package com.zentadex.quatetix.ui.dialog;

import com.zentadex.quatetix.utils.ToastUtils;
import com.zentadex.quatetix.utils.StringUtils;
import com.quatetix.payframework.callback.PayCallback;

class GuardPayCallback implements PayCallback {
    final GuardProductDialogFragment guardFragment;

    GuardPayCallback(GuardProductDialogFragment fragment) {
        this.guardFragment = fragment;
    }

    @Override
    public void onFailure(String message) {
        if (!StringUtils.isEmpty(message)) {
            ToastUtils.show(message);
        }
    }

    @Override
    public void onSuccess(Object obj) {
        ToastUtils.show("支付成功");
        this.guardFragment.showGuardEmpty();
    }
}
