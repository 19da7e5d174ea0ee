/*
 * Reacts to the profile screen's app bar expanding or collapsing. The toolbar title is shown only
 * when the bar is fully collapsed, and the toolbar's start content inset is adjusted to match.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;

import com.zentadex.quatetix.event.AppBarStateChangeEvent;
import com.zentadex.quatetix.utils.DisplayUtils;
import com.google.android.material.appbar.AppBarLayout;

class ProfileInfoAppBarListener extends AppBarStateChangeEvent {
    final ProfileInfoActivity activity;

    ProfileInfoAppBarListener(ProfileInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(AppBarLayout appBarLayout, State state, int offset) {
        // The expanded and in-between states share one layout: title hidden and a 15dp start
        // inset. Only the collapsed state shows the title and widens the start inset to 150dp.
        // Each dp value is converted to pixels with DisplayUtils.dp2px before it is applied.
        if (state == State.EXPANDED) {
            //展开状态
            activity.mTitleTv.setVisibility(View.GONE);
            activity.mToolbar.setContentInsetsRelative(DisplayUtils.dp2px(activity, 15.0F), 0);
        } else if (state == State.COLLAPSED) {
            //折叠状态
            activity.mTitleTv.setVisibility(View.VISIBLE);
            activity.mToolbar.setContentInsetsRelative(DisplayUtils.dp2px(activity, 150.0F), 0);

        } else {
            //中间状态
            activity.mTitleTv.setVisibility(View.GONE);
            activity.mToolbar.setContentInsetsRelative(DisplayUtils.dp2px(activity, 15.0F), 0);

        }
    }
}
