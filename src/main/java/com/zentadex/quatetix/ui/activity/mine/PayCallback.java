/*
 * Turns the payment framework's two outcomes into toasts: a fixed success text that ignores the
 * returned object, or the framework's own failure message.
 */
package com.zentadex.quatetix.ui.activity.mine;

import com.zentadex.quatetix.utils.StringUtils;
import com.zentadex.quatetix.utils.ToastUtils;

/**
 * Shows the result of a top-up payment as a toast. The balance is reloaded when the coin screen
 * comes back to the foreground.
 */
class PayCallback implements com.quatetix.payframework.callback.PayCallback {

  @Override
  public void onSuccess(Object obj) {
    ToastUtils.show("支付成功");
  }

  @Override
  public void onFailure(String msg) {
    // An empty failure message shows no toast.
    if (!StringUtils.isEmpty(msg)) {
      // The message is shown exactly as the payment framework sent it.
      ToastUtils.show(msg);
    }
  }
}
