/*
 * Handles the two answers of a common dialog shown over the comic reader. Confirming asks the
 * activity's presenter to add the current bookId to the shelf, and cancelling navigates to the
 * bookshelf.
 */
package com.zentadex.quatetix.ui.activity.reader;

import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.ui.base.dialog.BaseCommonDialogFragment;

class ReadComicDialogListener implements BaseCommonDialogFragment.DialogActionListener {
    final ReadComicActivity activity;

    ReadComicDialogListener(ReadComicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.getPresenter().addBookToShelf(activity.bookId);

    }

    @Override
    public void onCancel() {
        Navigator.toBookshelf();
    }
}
