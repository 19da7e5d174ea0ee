/*
 * Bridges the payment-channel picker to the guard purchase: when a channel is chosen, it records
 * the channel string in the owning fragment's orderNo, closes the picker, and has the fragment's
 * presenter pay for the selected guard using that field.
 */
package com.zentadex.quatetix.ui.dialog;

import com.quatetix.payframework.config.ConanPayChannel;

class ConsumChannelListener implements ConsumCenterDialogFragment.OnPayListener {
    final GuardProductDialogFragment guardFragment;

    ConsumChannelListener(GuardProductDialogFragment fragment) {
        this.guardFragment = fragment;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onPay(ConanPayChannel conanPayChannel) {
        this.guardFragment.orderNo = conanPayChannel.getChannel();
        this.guardFragment.consumCenterDialog.dismiss();
        this.guardFragment.getPresenter().pay(this.guardFragment.bookId, this.guardFragment.selectedGuard.getProg_code(), this.guardFragment.selectedGuard.getProg_count(), this.guardFragment.orderNo, "1");
    }
}
