/*
 * Forwards each page selection from a ViewPager to the activity's updateMyInfo, passing the newly
 * selected page index.
 */
package com.zentadex.quatetix.ui.activity.look;

import androidx.viewpager.widget.ViewPager;

class BookActivenessPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
  final BookActivenessActivity activity;

  BookActivenessPageChangeListener(BookActivenessActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageSelected(int position) {
    activity.updateMyInfo(position);
  }
}
