/*
 * Handles confirmation of a guard payment reminder in the encourage-author screen. Confirming
 * dismisses the message dialog, records an analytics event, then starts the guard payment for the
 * chosen option.
 */
package com.zentadex.quatetix.ui.activity.reader;

import com.zentadex.quatetix.model.bean.ConfigInfoBean;
import com.zentadex.quatetix.ui.dialog.MessageDialogFragment;
import com.umeng.analytics.MobclickAgent;

class ReadGuardConfirmListener implements MessageDialogFragment.MessageDialogListener {
    final ReadEncourageAuthorActivity activity;
    final MessageDialogFragment fragment;
    final ConfigInfoBean.PayReminderBean.OptionsBean bean;

    ReadGuardConfirmListener(ReadEncourageAuthorActivity activity, MessageDialogFragment fragment, ConfigInfoBean.PayReminderBean.OptionsBean bean) {
        this.activity = activity;
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void onConfirm() {
        // The dialog is dismissed before the event is logged and the payment request starts.
        fragment.dismiss();
        MobclickAgent.onEvent(activity, "guard_confirm_lastread");
        ReadEncourageAuthorActivity.requestPayGuard(activity, bean);
    }

    /**
     * Cancelling does nothing more.
     */
    @Override
    public void onCancel() {

    }
}
