/*
 * Debounced forwarder for the post bar: each accepted click calls the activity's no-argument
 * onViewClicked, which starts a reply to the first-level reply.
 */
package com.zentadex.quatetix.ui.activity.community;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReplyMoreViewClickListener extends DebouncingOnClickListener {
  final CommunityReplyMoreActivity_ViewBinding binding;

  final CommunityReplyMoreActivity target;

  ReplyMoreViewClickListener(CommunityReplyMoreActivity_ViewBinding binding,
                             CommunityReplyMoreActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onViewClicked();
  }
}
