/*
 * Debounced click handler that sends a click to AuthorCreateActivity.onViewClicked(); the
 * DebouncingOnClickListener base filters out rapid repeat taps before doClick is reached.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AuthorCreateClickListener extends DebouncingOnClickListener {
  final AuthorCreateActivity_ViewBinding binding;

  final AuthorCreateActivity activity;

  AuthorCreateClickListener(AuthorCreateActivity_ViewBinding binding, AuthorCreateActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // The view argument is dropped because the target method takes no parameters.
    activity.onViewClicked();
  }
}
