/*
 * Runs after the user answers the delete confirmation alert: confirming passes the stored dress to
 * the avatar dress activity's presenter, reached through the action listener that opened the
 * dialog, and cancelling does nothing.
 */
package com.zentadex.quatetix.ui.activity.mine;

import com.zentadex.quatetix.model.bean.AvatarDressBean;
import com.zentadex.quatetix.ui.base.dialog.BaseCommonDialogFragment;

class DressDeleteConfirmListener implements BaseCommonDialogFragment.DialogActionListener {
  final AvatarDressActionListener listener;

  final AvatarDressBean.DressesBean bean;

  DressDeleteConfirmListener(AvatarDressActionListener listener, AvatarDressBean.DressesBean bean) {
    this.listener = listener;
    this.bean = bean;
  }

  @Override
  public void onConfirm() {
    listener.activity.getPresenter().deleteDress(bean);
  }

  @Override
  public void onCancel() {
  }
}
