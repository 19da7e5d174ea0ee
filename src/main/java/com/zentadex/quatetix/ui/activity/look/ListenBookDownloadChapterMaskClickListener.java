/*
 * Bridges a debounced click from the download screen to ListenBookDownloadActivity.onViewClicked,
 * which decides by view id what to do. The listener itself does not depend on which view it is
 * attached to.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a click on a download-screen view to the activity's shared onViewClicked handler.
 */
class ListenBookDownloadChapterMaskClickListener extends DebouncingOnClickListener {
  /**
   * Stored with the activity, but doClick uses only the activity.
   */
  final ListenBookDownloadActivity_ViewBinding binding;

  final ListenBookDownloadActivity activity;

  ListenBookDownloadChapterMaskClickListener(ListenBookDownloadActivity_ViewBinding binding,
      ListenBookDownloadActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * Only reached through the debouncing base class, so rapid repeat taps are dropped first.
   */
  @Override
  public void doClick(View view) {
    // Passes the tapped view on unchanged, so its id is what selects the action.
    activity.onViewClicked(view);
  }
}
