/*
 * Installed by the binding on tv_next_chapter. It stays reachable from that view until unbind sets
 * the listener to null.
 */
package com.zentadex.quatetix.ui.activity.reader;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced binding; a tap burst on its view gives one onViewClicked call.
 */
class ReaderNextChapterClickListener extends DebouncingOnClickListener {
  final ReaderActivity_ViewBinding binding;
  final ReaderActivity activity;

  ReaderNextChapterClickListener(ReaderActivity_ViewBinding binding, ReaderActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * Called by the base class after its debounce check. It passes on the tapped view unchanged.
   */
  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
