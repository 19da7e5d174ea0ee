/*
 * Click listener that ends reading by calling exitReading on its ReadComicActivity, whichever view
 * was clicked.
 */
package com.zentadex.quatetix.ui.activity.reader;

import android.view.View;

class ComicClickListener implements View.OnClickListener {
    final ReadComicActivity readerActivity;

    ComicClickListener(ReadComicActivity activity) {
        this.readerActivity = activity;
    }

    @Override
    public void onClick(View v) {
        readerActivity.exitReading();
    }
}
