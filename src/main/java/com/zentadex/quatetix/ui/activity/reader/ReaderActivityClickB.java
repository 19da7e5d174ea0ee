package com.zentadex.quatetix.ui.activity.reader;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Same debounced forwarding as binding A, for another bound view.
 */
class ReaderActivityClickB extends DebouncingOnClickListener {
  final ReaderActivity_ViewBinding binding;
  final ReaderActivity activity;

  ReaderActivityClickB(ReaderActivity_ViewBinding binding, ReaderActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
