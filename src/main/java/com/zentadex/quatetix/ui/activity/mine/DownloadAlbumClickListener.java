/*
 * Debounced click listener that hands each clicked view to DownloadAlbumActivity.onViewClicked, so
 * repeat taps arriving before the previous click is handled are dropped.
 */
package com.zentadex.quatetix.ui.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DownloadAlbumClickListener extends DebouncingOnClickListener {
  final DownloadAlbumActivity_ViewBinding binding;
  final DownloadAlbumActivity activity;

  DownloadAlbumClickListener(DownloadAlbumActivity_ViewBinding binding, DownloadAlbumActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
