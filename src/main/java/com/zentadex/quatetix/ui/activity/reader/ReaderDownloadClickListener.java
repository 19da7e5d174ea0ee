/*
 * Forwards taps on btn_download, where the binding installs it. It stays reachable from that view
 * until unbind sets the listener to null.
 */
package com.zentadex.quatetix.ui.activity.reader;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Same debounced forwarding as ReaderNextChapterClickListener, for another bound view.
 */
class ReaderDownloadClickListener extends DebouncingOnClickListener {
  final ReaderActivity_ViewBinding binding;
  final ReaderActivity activity;

  ReaderDownloadClickListener(ReaderActivity_ViewBinding binding, ReaderActivity activity) {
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
