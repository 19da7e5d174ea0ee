/*
 * Copies the date chosen in the picker into BookRankingEmgActivity's year and month fields.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.widget.DatePicker;

class BookRankingEmgDateListener implements DatePicker.OnDateChangedListener {
    final BookRankingEmgActivity activity;

    BookRankingEmgDateListener(BookRankingEmgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        activity.year = year;
        // DatePicker months are zero-based, so adding one stores 1–12; for example, March arrives
        // as 2 and is stored as 3.
        activity.month = monthOfYear + 1;
    }
}
