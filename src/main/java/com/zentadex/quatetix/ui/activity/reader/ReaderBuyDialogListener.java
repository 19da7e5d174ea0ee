/*
 * Answers the reader's purchase dialog. Confirming asks the reader presenter to buy a chapter of
 * the current book, and cancelling leaves the reader screen through the navigator.
 */
package com.zentadex.quatetix.ui.activity.reader;

import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.ui.base.dialog.BaseCommonDialogFragment;

class ReaderBuyDialogListener implements BaseCommonDialogFragment.DialogActionListener {
    final ReaderActivity activity;
    ReaderBuyDialogListener(ReaderActivity activity){
        this.activity  = activity;
    }
    @Override
    public void onConfirm() {
        activity.getPresenter().buyChapter(activity.bookId);
    }

    @Override
    public void onCancel() {
        Navigator.back();
    }
}
