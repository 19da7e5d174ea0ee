/*
 * When a tab is selected, switches the ranking activity's data type to that tab's label and starts
 * a refresh; reselecting a tab does nothing.
 */
package com.zentadex.quatetix.ui.activity.look;

import com.flyco.tablayout.listener.OnTabSelectListener;

class BookRankingTabListener implements OnTabSelectListener {

    final BookRankingDetailActivity activity;

    BookRankingTabListener(BookRankingDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onTabSelect(int position) {
        // Ignores positions past the label list, e.g. position 3 with three labels leaves dataType
        // unchanged and starts no refresh.
        if (position >= activity.section.getMulti_labels().size())
            return;
        activity.dataType = activity.section.getMulti_labels().get(position).getData_type();
        // dataType is assigned before the refresh starts.
        activity.getRefreshLayout().autoRefresh();
    }

    @Override
    public void onTabReselect(int position) {

    }

}
