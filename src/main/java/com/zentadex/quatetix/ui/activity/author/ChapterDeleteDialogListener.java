/*
 * Handles the delete-chapter confirmation dialog: only the positive button asks the chapter-manage
 * activity's presenter to delete this chapter from the activity's current book.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.content.DialogInterface;

import com.zentadex.quatetix.model.bean.WorkChapterBean;

class ChapterDeleteDialogListener implements DialogInterface.OnClickListener {
  final ChapterManageActivity activity;

  final WorkChapterBean bean;

  ChapterDeleteDialogListener(ChapterManageActivity activity, WorkChapterBean bean) {
    this.activity = activity;
    this.bean = bean;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Any other button, such as negative or neutral, falls through and just closes the dialog
    // without deleting.
    if (which==DialogInterface.BUTTON_POSITIVE){
      activity.getPresenter().deleteChapter(activity.bookId,bean);
    }
  }
}
