/*
 * Passes debounced clicks on CommunityDetailActivity's bound views to its onViewClicked.
 * ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before doClick runs.
 */
package com.zentadex.quatetix.ui.activity.community;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CommunityDetailViewClickListener extends DebouncingOnClickListener {

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }

    final CommunityDetailActivity_ViewBinding binding;
    final CommunityDetailActivity activity;

    CommunityDetailViewClickListener(CommunityDetailActivity_ViewBinding binding, CommunityDetailActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }
}
