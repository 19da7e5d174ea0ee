/*
 * Moves the detail screen's header at half the pager's scroll speed, which gives a parallax
 * effect.
 */
package com.zentadex.quatetix.ui.activity.look;

import com.lzy.widget.HeaderViewPager;

class DetailHeaderScrollListener implements HeaderViewPager.OnScrollListener {
  final FanCoilDetailActivity activity;

  DetailHeaderScrollListener(FanCoilDetailActivity activity) {
    super();

    this.activity = activity;
  }

  /**
   * Integer division halves the offset and rounds toward zero: scrollY 101 moves the header 50
   * pixels. maxY is not used.
   */
  @Override
  public void onScroll(int scrollY, int maxY) {
    activity.mHeadView.setTranslationY((scrollY / 2));
  }
}
