/*
 * Debounced click handler for a view bound by BookCategoryActivity_ViewBinding. It passes the
 * tapped view to BookCategoryActivity.onViewClicked, which must tell views apart by id; the
 * binding field is not read.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BookCategoryClickListener extends DebouncingOnClickListener {
  final BookCategoryActivity_ViewBinding binding;
  final BookCategoryActivity activity;

  BookCategoryClickListener(BookCategoryActivity_ViewBinding binding,
                       BookCategoryActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
