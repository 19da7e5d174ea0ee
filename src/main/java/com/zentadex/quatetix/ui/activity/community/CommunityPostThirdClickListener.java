/*
 * Click forwarder on the debouncing base: it stores the post binding and activity, and doClick
 * hands the clicked view on to CommunityPostActivity.onViewClicked(View).
 */
package com.zentadex.quatetix.ui.activity.community;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CommunityPostThirdClickListener extends DebouncingOnClickListener {
  final CommunityPostActivity_ViewBinding binding;

  final CommunityPostActivity target;

  CommunityPostThirdClickListener(CommunityPostActivity_ViewBinding binding,
                                  CommunityPostActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onViewClicked(view);
  }
}
