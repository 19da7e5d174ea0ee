/*
 * Handles the answer to a dialog on the story reading screen: confirming asks the presenter to buy
 * the book with the activity's book id, and cancelling navigates back.
 */
package com.zentadex.quatetix.ui.activity.reader;

import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.ui.base.dialog.BaseCommonDialogFragment;

class ReadStoryDialogListener implements BaseCommonDialogFragment.DialogActionListener {
  final ReadStoryActivity activity;

  ReadStoryDialogListener(ReadStoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onConfirm() {
    activity.getPresenter().buyBook(activity.bookId);
  }

  @Override
  public void onCancel() {
    Navigator.goBack();
  }
}
