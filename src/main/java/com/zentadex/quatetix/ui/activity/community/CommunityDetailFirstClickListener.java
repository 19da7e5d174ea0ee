/*
 * Click listener built on ButterKnife's debouncing base, which drops rapid repeat clicks; each
 * accepted click passes the clicked view to the community detail activity's onViewClicked(View).
 */
package com.zentadex.quatetix.ui.activity.community;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CommunityDetailFirstClickListener extends DebouncingOnClickListener {
  final CommunityDetailActivity_ViewBinding binding;

  final CommunityDetailActivity target;

  CommunityDetailFirstClickListener(CommunityDetailActivity_ViewBinding binding,
                                   CommunityDetailActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onViewClicked(view);
  }
}
