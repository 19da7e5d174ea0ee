/*
 * Handles the cancel-download message dialog: confirming stops the activity's download and
 * dismisses the dialog, while cancelling takes no action here.
 */
package com.zentadex.quatetix.ui.activity.look;

import com.zentadex.quatetix.ui.dialog.MessageDialogFragment;

class ListenBookDownloadDialogListener implements MessageDialogFragment.MessageDialogListener {
  final MessageDialogFragment fragment;

  final ListenBookDownloadingActivity activity;

  ListenBookDownloadDialogListener(ListenBookDownloadingActivity activity,
      MessageDialogFragment fragment) {
    this.activity = activity;
    this.fragment = fragment;
  }

  @Override
  public void onConfirm() {
    activity.cancelDownloading();
    fragment.dismiss();
  }

  @Override
  public void onCancel() {
  }
}
