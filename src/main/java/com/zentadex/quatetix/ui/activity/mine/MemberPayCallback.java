/*
 * Payment result callback for MemberActivity. Success always shows a fixed toast. On failure, a
 * toast appears only when StringUtils.isEmpty accepts the message as non-empty.
 */
package com.zentadex.quatetix.ui.activity.mine;

import com.zentadex.quatetix.utils.StringUtils;
import com.zentadex.quatetix.utils.ToastUtils;
import com.quatetix.payframework.callback.PayCallback;

class MemberPayCallback implements PayCallback {
  final MemberActivity target;

  MemberPayCallback(MemberActivity target) {
    this.target = target;
  }

  @Override
  public void onSuccess(Object obj) {
    ToastUtils.show("支付成功");
  }

  @Override
  public void onFailure(String msg) {
    if (!StringUtils.isEmpty(msg)) {
      ToastUtils.show(msg);
    }
  }
}
