package com.zentadex.quatetix.ui.activity.reader;

import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.ui.base.dialog.BaseCommonDialogFragment;

/**
 * Confirm follows the book (adds it to the shelf). Cancel leaves the player screen.
 */
class ListenDialogListener implements BaseCommonDialogFragment.DialogActionListener {
    final ListenAudioPlayerActivity activity;
    ListenDialogListener(ListenAudioPlayerActivity activity){
        this.activity = activity;
    }
    @Override
    public void onConfirm() {
        activity.getPresenter().addBookshelf(activity.bookId);
    }

    @Override
    public void onCancel() {
        Navigator.back();
    }
}
