/*
 * Debounced click listener built with the work-status view binding and its target activity. It
 * forwards accepted clicks to that activity.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WorkStatusClickListener1 extends DebouncingOnClickListener {
  final WorkStatusActivity_ViewBinding binding;

  final WorkStatusActivity activity;

  WorkStatusClickListener1(WorkStatusActivity_ViewBinding binding,
      WorkStatusActivity target) {
    this.binding = binding;

    this.activity = target;
  }

  @Override
  public void doClick(View view) {
    // This runs only when DebouncingOnClickListener accepts the click. onViewClicked receives the
    // view so that it can tell controls apart.
    activity.onViewClicked(view);
  }
}
