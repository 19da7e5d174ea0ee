/*
 * Bridges a single bound view to AuthorIndexActivity's click handler and relies on the ButterKnife
 * base class for debouncing.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The clicked view goes to AuthorIndexActivity's onViewClicked, so one handler can serve several
 * views.
 */
class AuthorIndexWorkNoticeClickListener extends DebouncingOnClickListener {
  final AuthorIndexActivity_ViewBinding binding;

  final AuthorIndexActivity activity;

  AuthorIndexWorkNoticeClickListener(AuthorIndexActivity_ViewBinding binding,
      AuthorIndexActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * The activity reference is fixed at construction, so every click goes to the same activity
   * instance.
   */
  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
