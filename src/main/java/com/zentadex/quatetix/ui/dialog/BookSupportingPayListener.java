/*
 * Pay result handler for the reward dialog: success shows a toast and reloads the book's rank
 * users through the presenter, while failure only toasts the message when it has text.
 */
package com.zentadex.quatetix.ui.dialog;

import com.zentadex.quatetix.utils.StringUtils;
import com.zentadex.quatetix.utils.ToastUtils;
import com.quatetix.payframework.callback.PayCallback;

/**
 * Result of paying a reward order. A paid reward reloads the supporters, so the new gift enters the
 * ticker.
 */
class BookSupportingPayListener implements PayCallback {
  final BookSupportingDialogFragment fragment;

  BookSupportingPayListener(BookSupportingDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(Object obj) {
    ToastUtils.show("支付成功");
    // Uses the dialog's bookId as it stands when the callback runs.
    fragment.getPresenter().loadRankUsers(fragment.bookId);
  }

  /**
   * A null or empty message shows no toast.
   */
  @Override
  public void onFailure(String message) {
    if (!StringUtils.isEmpty(message)) {
      ToastUtils.show(message);
    }
  }
}
