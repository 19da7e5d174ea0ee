/*
 * On tab select, stores "365" in the activity's days field for tab 0 and "30" for any other tab,
 * then starts an auto-refresh. Reselecting a tab does nothing.
 */
package com.zentadex.quatetix.ui.activity.mine;

import com.flyco.tablayout.listener.OnTabSelectListener;

class HistoryRecordTabListener implements OnTabSelectListener {
  final HistroyRecordActivity target;

  HistoryRecordTabListener(HistroyRecordActivity target) {
    this.target = target;
  }

  @Override
  public void onTabSelect(int position) {
    target.days=position==0?"365":"30";
    target.getRefreshLayout().autoRefresh();
  }

  @Override
  public void onTabReselect(int position) {
  }
}
