/*
 * Keeps the year, month and day fields of ChapterReleaseSettingActivity in step with a DatePicker
 * by writing them on every change.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.widget.DatePicker;

/**
 * Writes the picked date back to the screen's year, month and day. DatePicker months are 0-based,
 * the screen's month is 1-based.
 */
class ChapterReleaseDateChangedListener implements DatePicker.OnDateChangedListener {
  final ChapterReleaseSettingActivity activity;

  ChapterReleaseDateChangedListener(ChapterReleaseSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
    activity.year = year;
    // Picking March gives monthOfYear 2, which is stored as 3, and December gives 11, which is
    // stored as 12.
    activity.month = monthOfYear + 1;
    activity.day = dayOfMonth;
  }
}
