/*
 * Links one bound view's clicks to AuthorIndexActivity, sending each click through ButterKnife's
 * debounce gate first.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes debounced clicks and the clicked view to AuthorIndexActivity, so one handler serves
 * several views.
 */
class AuthorIndexBecomeAuthorClickListener extends DebouncingOnClickListener {
  final AuthorIndexActivity_ViewBinding binding;

  final AuthorIndexActivity activity;

  AuthorIndexBecomeAuthorClickListener(AuthorIndexActivity_ViewBinding binding,
      AuthorIndexActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * Runs only when the base onClick lets the tap through, and the activity decides what to do by
   * inspecting view.
   */
  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
