/*
 * Keeps the reader settings dialog's two indicator dots in step with its pager, selecting the dot
 * for the newly current page and ignoring scroll events.
 */
package com.zentadex.quatetix.ui.dialog;

import androidx.viewpager.widget.ViewPager;

class ReaderPageChangeListener implements ViewPager.OnPageChangeListener {
  final ReaderSettingDialog dialog;

  ReaderPageChangeListener(final ReaderSettingDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onPageScrollStateChanged(final int p0) {
  }

  @Override
  public void onPageScrolled(final int p0, final float p1, final int p2) {
  }

  @Override
  public void onPageSelected(final int position) {
    // Only positions 0 and 1 light a dot; any other position leaves both dots unselected.
    this.dialog.mDotOneView.setSelected(position == 0);
    this.dialog.mDotTwoView.setSelected(position == 1);
  }
}
