/*
 * Pay callback for the consumption dialog: picking a channel stores it, closes that dialog and
 * requests the reward order for the missing gift count. Cancelling does nothing.
 */
package com.zentadex.quatetix.ui.dialog;

import com.zentadex.quatetix.repository.manager.UserManager;
import com.quatetix.payframework.config.ConanPayChannel;

/**
 * The balance did not cover a reward: the chosen pay channel orders the missing gifts (left of the
 * selected reward), and the order comes back through startPay.
 */
class BookSupportingConsumListener implements ConsumCenterDialogFragment.OnPayListener {
  final BookSupportingDialogFragment fragment;
  final int left;

  BookSupportingConsumListener(BookSupportingDialogFragment fragment, int left) {
    this.fragment = fragment;
    this.left = left;
  }

  /**
   * payOrderNo holds the channel before the order request, because startPay pays through it.
   */
  @Override
  public void onPay(ConanPayChannel payChannel) {
    fragment.payOrderNo = payChannel.getChannel();
    fragment.consumDialog.dismiss();
    // left is sent twice as text, so 3 missing gifts give "3" and "3"; the reward type comes from
    // the dialog's current selection.
    fragment.getPresenter().sendRewardWithChannel(UserManager.getInstance().getUserId(),
        fragment.selectedReward.getType(), payChannel.getValue(), "" + left, "" + left);
  }

  @Override
  public void onCancel() {
  }
}
