/*
 * A Butter Knife debounced click listener that hands each accepted click on its view to
 * DownloadAlbumActivity.
 */
package com.zentadex.quatetix.ui.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes the clicked view to DownloadAlbumActivity.onViewClicked, so one handler can tell the
 * bound views apart.
 */
class DownloadAlbumDeleteClickListener extends DebouncingOnClickListener {
  final DownloadAlbumActivity_ViewBinding viewBinding;

  final DownloadAlbumActivity target;

  /**
   * Both references are final, so one listener serves one binding and one activity for its whole
   * life.
   */
  DownloadAlbumDeleteClickListener(DownloadAlbumActivity_ViewBinding viewBinding, DownloadAlbumActivity target) {
    this.viewBinding = viewBinding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onViewClicked(view);
  }
}
