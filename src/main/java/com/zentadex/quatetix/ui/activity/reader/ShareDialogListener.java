package com.zentadex.quatetix.ui.activity.reader;

import com.zentadex.quatetix.ui.dialog.ShareDialogFragment;

class ShareDialogListener implements ShareDialogFragment.ShareListener {
    final ReaderActivity activity;
    ShareDialogListener(ReaderActivity activity){
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // A confirmed share makes the page widget redraw its page.
        activity.mReadPageWidget.requestPageRefresh(false);
    }

    @Override
    public void onCancel() {

    }
}
