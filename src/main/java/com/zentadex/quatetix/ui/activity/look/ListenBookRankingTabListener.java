/*
 * Switches ListenBookRankingActivity to the tab the user selects by storing its index and
 * reloading the data. Reselecting a tab does nothing.
 */
package com.zentadex.quatetix.ui.activity.look;

import com.flyco.tablayout.listener.OnTabSelectListener;

class ListenBookRankingTabListener implements OnTabSelectListener {
    final ListenBookRankingActivity activity;

    ListenBookRankingTabListener(ListenBookRankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelect(int position) {
        // The index is stored before loadData is called, so it is already updated when the load
        // starts.
        activity.currentTab = position;
        activity.loadData(false);
    }

    @Override
    public void onTabReselect(int position) {

    }
}
