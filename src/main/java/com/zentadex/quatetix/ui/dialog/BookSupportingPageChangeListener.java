/*
 * Keeps the dialog's selected tab in step with the pager. selectedPos is updated before
 * onVisible(true), so the load uses the new tab. Page 0 hides the top-three bar and page 2 shows
 * it.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A page change makes the new page the selected tab and loads that tab's data. The top-three bar
 * is hidden on the recommend tab (index 0), as in initTabPages.
 */
class BookSupportingPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
  final BookSupportingDialogFragment fragment;

  BookSupportingPageChangeListener(BookSupportingDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onPageSelected(int position) {
    fragment.selectedPos = position;
    if (fragment.mRankTopView != null) {
      fragment.mRankTopView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
    }
    fragment.onVisible(true);
  }
}
