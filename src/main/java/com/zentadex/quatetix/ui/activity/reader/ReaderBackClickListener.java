/*
 * Click listener that calls onBackClicked on its ReaderActivity, whichever view was clicked.
 */
package com.zentadex.quatetix.ui.activity.reader;

import android.view.View;

class ReaderBackClickListener implements View.OnClickListener {
    final ReaderActivity readerActivity;

    ReaderBackClickListener(ReaderActivity activity) {
        this.readerActivity = activity;

    }

    @Override
    public void onClick(View v) {
        readerActivity.onBackClicked();
    }
}
