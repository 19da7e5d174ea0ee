/*
 * Debounced click handler for DownloadMultiDeleteActivity. It forwards the clicked view to
 * onViewClicked, and ButterKnife's debouncing drops further clicks that come in before the first
 * one has been handled.
 */
package com.zentadex.quatetix.ui.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DownloadMultiDeleteClickListener extends DebouncingOnClickListener {
  final DownloadMultiDeleteActivity_ViewBinding viewBinding;

  final DownloadMultiDeleteActivity target;

  DownloadMultiDeleteClickListener(DownloadMultiDeleteActivity_ViewBinding viewBinding, DownloadMultiDeleteActivity target) {
    this.viewBinding = viewBinding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onViewClicked(view);
  }
}
