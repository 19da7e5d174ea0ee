/*
 * Forwards a click on a bound view to SearchActivity.onViewClicked with the clicked view, once
 * DebouncingOnClickListener has filtered out rapid repeat clicks.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SearchActivityClickListener extends DebouncingOnClickListener {
  final SearchActivity_ViewBinding binding;

  final SearchActivity activity;

  SearchActivityClickListener(SearchActivity_ViewBinding binding, SearchActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
