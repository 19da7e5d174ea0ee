/*
 * Dialog button handler for the work settings screen: the positive button asks the presenter to
 * delete the work with the activity's bookId; other buttons do nothing.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.content.DialogInterface;

class WorkSettingDialogListener implements DialogInterface.OnClickListener {
  final WorkSettingActivity activity;

  WorkSettingDialogListener(WorkSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    if (which == DialogInterface.BUTTON_POSITIVE) {
      activity.getPresenter().deleteWork(activity.bookId);
    }
  }
}
