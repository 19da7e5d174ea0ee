/*
 * Handles confirmation of a guard payment reminder on the story encourage screen. Confirming
 * closes the message dialog and then calls purchaseGuard with the activity and the selected
 * option.
 */
package com.zentadex.quatetix.ui.activity.reader;

import com.zentadex.quatetix.model.bean.ConfigInfoBean;
import com.zentadex.quatetix.ui.dialog.MessageDialogFragment;

class StoryGuardConfirmListener implements MessageDialogFragment.MessageDialogListener {
    final StoryEncourageActivity activity;
    final MessageDialogFragment fragment;
    final ConfigInfoBean.PayReminderBean.OptionsBean bean;

    StoryGuardConfirmListener(StoryEncourageActivity activity, MessageDialogFragment fragment, ConfigInfoBean.PayReminderBean.OptionsBean bean) {
        this.activity = activity;
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void onConfirm() {
        fragment.dismiss();
        StoryEncourageActivity.purchaseGuard(activity, bean);
    }

    /**
     * Cancelling takes no action.
     */
    @Override
    public void onCancel() {

    }
}
