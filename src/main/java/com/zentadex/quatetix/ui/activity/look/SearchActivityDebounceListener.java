/*
 * Passes a debounced click to SearchActivity.onViewClicked with the clicked view, in the same way
 * SearchActivityClickListener does.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchActivityDebounceListener extends DebouncingOnClickListener {
  final SearchActivity_ViewBinding binding;

  final SearchActivity activity;

  SearchActivityDebounceListener(SearchActivity_ViewBinding binding, SearchActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
