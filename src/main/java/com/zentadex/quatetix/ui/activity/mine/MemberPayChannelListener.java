/*
 * Turns a pay-channel choice from the consume dialog into a membership purchase. It records the
 * channel as MemberActivity's order number, closes the dialog, and asks the presenter to pay for
 * the held membership type and source page.
 */
package com.zentadex.quatetix.ui.activity.mine;

import com.zentadex.quatetix.model.bean.MemberBean;
import com.zentadex.quatetix.ui.dialog.ConsumCenterDialogFragment;
import com.quatetix.payframework.config.ConanPayChannel;

class MemberPayChannelListener implements ConsumCenterDialogFragment.OnPayListener {
  final MemberActivity target;

  final MemberBean memberBean;

  MemberPayChannelListener(MemberActivity target, MemberBean memberBean) {
    this.target = target;
    this.memberBean = memberBean;
  }

  @Override
  public void onPay(ConanPayChannel payType) {
    // Values 1, 2 and 3 select the alipay, weixin and qpay paths; any other value yields an empty
    // path, which is still passed to pay.
    String type = payType.getValue() == 1 ? "user/buy_member_by_alipay"
        : payType.getValue() == 2 ? "user/buy_member_by_weixin"
        : payType.getValue() == 3 ? "user/buy_member_by_qpay"
        : "";
    target.orderNo = payType.getChannel();
    target.consumCenterDialog.dismiss();
    target.getPresenter().pay(type, memberBean.getType(), target.fromPage + "");
  }

  @Override
  public void onCancel() {
  }
}
