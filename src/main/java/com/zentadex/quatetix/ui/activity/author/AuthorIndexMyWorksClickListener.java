/*
 * Hands clicks on one bound view to AuthorIndexActivity once ButterKnife's debounce check has
 * passed.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced click, with its view, to AuthorIndexActivity's shared onViewClicked
 * handler.
 */
class AuthorIndexMyWorksClickListener extends DebouncingOnClickListener {
  final AuthorIndexActivity_ViewBinding binding;

  final AuthorIndexActivity activity;

  AuthorIndexMyWorksClickListener(AuthorIndexActivity_ViewBinding binding,
      AuthorIndexActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * The base onClick blocks further taps until a re-enable it posts to the view has run, and then
   * it calls this.
   */
  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
