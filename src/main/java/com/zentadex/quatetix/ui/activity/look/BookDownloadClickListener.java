/*
 * Debounced click handler for a view bound by BookDownloadActivity_ViewBinding. It passes the
 * tapped view to BookDownloadActivity.onViewClicked, which must tell views apart by id; the
 * binding field is not read.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BookDownloadClickListener extends DebouncingOnClickListener {
  final BookDownloadActivity_ViewBinding binding;
  final BookDownloadActivity activity;

  BookDownloadClickListener(BookDownloadActivity_ViewBinding binding,
                       BookDownloadActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
