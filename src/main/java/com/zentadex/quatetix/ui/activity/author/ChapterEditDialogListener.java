/*
 * Confirm and cancel callback for a common dialog, holding the chapter edit activity; both
 * callbacks have empty bodies, so neither action changes the activity.
 */
package com.zentadex.quatetix.ui.activity.author;

import com.zentadex.quatetix.ui.base.dialog.BaseCommonDialogFragment;

class ChapterEditDialogListener implements BaseCommonDialogFragment.DialogActionListener {
  final ChapterEditActivity activity;

  ChapterEditDialogListener(ChapterEditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onConfirm() {

  }

  @Override
  public void onCancel() {

  }
}
