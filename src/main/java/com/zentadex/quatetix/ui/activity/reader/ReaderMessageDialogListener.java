/*
 * Handles the reader's message dialog buttons: confirm closes the dialog and then asks the
 * activity's presenter to run confirmAction, while cancel does nothing.
 */
package com.zentadex.quatetix.ui.activity.reader;

import com.zentadex.quatetix.ui.dialog.MessageDialogFragment;

class ReaderMessageDialogListener implements MessageDialogFragment.MessageDialogListener {
    final ReaderActivity readerActivity;
    final MessageDialogFragment fragment;

    ReaderMessageDialogListener(ReaderActivity readerActivity, MessageDialogFragment fragment) {
        this.readerActivity = readerActivity;
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        // Dismissing first means the dialog is gone before the presenter's action runs.
        fragment.dismiss();
        readerActivity.getPresenter().confirmAction();
    }

    @Override
    public void onCancel() {

    }
}
