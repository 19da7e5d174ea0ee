/*
 * Debounced click handler built by DownloadMultiDeleteActivity's view binding. Each click that
 * passes the debounce calls the activity's onViewClicked with the clicked view as its argument.
 */
package com.zentadex.quatetix.ui.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DownloadMultiDeleteViewClickListener extends DebouncingOnClickListener {
  final DownloadMultiDeleteActivity_ViewBinding viewBinding;

  final DownloadMultiDeleteActivity target;

  DownloadMultiDeleteViewClickListener(DownloadMultiDeleteActivity_ViewBinding viewBinding, DownloadMultiDeleteActivity target) {
    this.viewBinding = viewBinding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onViewClicked(view);
  }
}
