/*
 * Copies each hour the PickerView selects into the hour field of ChapterReleaseSettingActivity.
 */
package com.zentadex.quatetix.ui.activity.author;

import com.zentadex.quatetix.widget.PickerView;

/**
 * Keeps the screen's hour in step with the hour picker.
 */
class ChapterReleaseHourSelectListener implements PickerView.OnSelectListener {
  final ChapterReleaseSettingActivity activity;

  ChapterReleaseHourSelectListener(ChapterReleaseSettingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSelect(String text) {
    // The picker's text is stored without being parsed, so hour keeps whatever string the picker
    // shows.
    activity.hour = text;
  }
}
