package com.zentadex.quatetix.ui.activity.reader;

import com.zentadex.quatetix.ui.dialog.ShareDialogFragment;

class ShareDialogListener implements ShareDialogFragment.ShareListener {
    final ReaderActivity activity;
    ShareDialogListener(ReaderActivity activity){
        this.activity = activity;
    }

    @Override
    public void onShareFinished() {
        // Redraws the current page once sharing finishes.
        activity.mReadPageWidget.refreshPage();
    }

    @Override
    public void onShareStart() {

    }
}
