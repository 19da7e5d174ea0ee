/*
 * Another debounced relay into ListenBookDownloadingActivity.onViewClicked, built from the
 * screen's view binding and its activity.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click relay for ListenBookDownloadingActivity; the view is passed on so onViewClicked
 * can tell targets apart.
 */
class ListenBookDownloadingOptionClickListener extends DebouncingOnClickListener {
  final ListenBookDownloadingActivity_ViewBinding binding;
  final ListenBookDownloadingActivity activity;

  /**
   * The binding is stored next to the activity, but doClick reads only the activity.
   */
  ListenBookDownloadingOptionClickListener(ListenBookDownloadingActivity_ViewBinding binding,
                       ListenBookDownloadingActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
