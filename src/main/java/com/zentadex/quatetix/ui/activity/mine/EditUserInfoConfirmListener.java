/*
 * Listener for a message dialog opened from EditUserInfoActivity. Confirming sets ConfigManager's
 * rename-notice-shown flag to false and dismisses the dialog. Cancelling runs an empty handler.
 */
package com.zentadex.quatetix.ui.activity.mine;

import com.zentadex.quatetix.repository.manager.ConfigManager;
import com.zentadex.quatetix.ui.dialog.MessageDialogFragment;

class EditUserInfoConfirmListener implements MessageDialogFragment.MessageDialogListener {
  final EditUserInfoActivity target;

  final MessageDialogFragment dialog;

  EditUserInfoConfirmListener(EditUserInfoActivity target, MessageDialogFragment dialog) {
    this.target = target;
    this.dialog = dialog;
  }

  @Override
  public void onConfirm() {
    ConfigManager.getInstance().setRenameNoticeShown(false);
    dialog.dismiss();
  }

  @Override
  public void onCancel() {
  }
}
