/*
 * Debounced click handler that passes the tapped view to DownloadAlbumActivity.onViewClicked;
 * ButterKnife's DebouncingOnClickListener lets only the first click of a rapid burst reach
 * doClick.
 */
package com.zentadex.quatetix.ui.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DownloadAlbumClickAction extends DebouncingOnClickListener {
  final DownloadAlbumActivity_ViewBinding viewBinding;

  final DownloadAlbumActivity target;

  DownloadAlbumClickAction(DownloadAlbumActivity_ViewBinding viewBinding, DownloadAlbumActivity target) {
    this.viewBinding = viewBinding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onViewClicked(view);
  }
}
