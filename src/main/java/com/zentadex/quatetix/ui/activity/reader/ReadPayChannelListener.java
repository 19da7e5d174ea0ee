package com.zentadex.quatetix.ui.activity.reader;

import com.zentadex.quatetix.model.bean.ConfigInfoBean;
import com.zentadex.quatetix.ui.dialog.ConsumCenterDialogFragment;
import com.quatetix.payframework.config.ConanPayChannel;

/**
 * Pay-channel choice for the chosen encourage option in ReadEncourageAuthorActivity.
 */
class ReadPayChannelListener implements ConsumCenterDialogFragment.OnPayListener {
    final ReadEncourageAuthorActivity activity;
    final ConfigInfoBean.PayReminderBean.OptionsBean bean;

    ReadPayChannelListener(ReadEncourageAuthorActivity activity, ConfigInfoBean.PayReminderBean.OptionsBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onPay(ConanPayChannel payChannel) {
        // The channel is stored on the activity first, because createOrder is passed that field;
        // the dialog closes before the order is sent.
        activity.channel = payChannel.getChannel();
        activity.consumDialog.dismiss();
        activity.createOrder(activity.bookId, bean.getCode(), bean.getCount(), activity.channel, "2");
    }


    /**
     * Cancelling the channel choice submits no order.
     */
    @Override
    public void onCancel() {

    }
}
