/*
 * Dialog listener for the listen-download confirmation. Confirm starts downloading the selected
 * chapters and then closes the dialog, while cancel does nothing here.
 */
package com.zentadex.quatetix.ui.activity.look;

import com.zentadex.quatetix.ui.dialog.MessageDialogFragment;

class ListenDownloadDialogListener implements MessageDialogFragment.MessageDialogListener {
  final ListenBookDownloadActivity activity;

  final MessageDialogFragment fragment;

  ListenDownloadDialogListener(ListenBookDownloadActivity activity,
      MessageDialogFragment fragment) {
    super();

    this.activity = activity;
    this.fragment = fragment;
  }

  @Override
  public void onCancel() {
  }

  /**
   * The download starts before the dismiss call, so the request is made even if dismissing the
   * fragment has side effects.
   */
  @Override
  public void onConfirm() {
    activity.downloadSelectedChapters();
    fragment.dismiss();
  }
}
