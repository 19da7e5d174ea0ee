/*
 * Carries accepted taps from one ButterKnife-bound view into WorkCreateActivity.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The view goes along so WorkCreateActivity's one onViewClicked handler can tell several bound
 * views apart.
 */
class WorkCreateChannelClickListener extends DebouncingOnClickListener {
  final WorkCreateActivity_ViewBinding binding;

  final WorkCreateActivity activity;

  WorkCreateChannelClickListener(WorkCreateActivity_ViewBinding binding, WorkCreateActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * Passes on the exact tapped view, and the activity reference was fixed at construction.
   */
  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
