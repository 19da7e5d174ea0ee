/*
 * Connects one view on AuthorIndexActivity to its onViewClicked, and ButterKnife filters out
 * repeat taps on the way.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced clicks reach AuthorIndexActivity.onViewClicked with the view, so one handler can tell
 * sources apart.
 */
class AuthorIndexCreateWorkClickListener extends DebouncingOnClickListener {
  final AuthorIndexActivity_ViewBinding binding;

  final AuthorIndexActivity activity;

  AuthorIndexCreateWorkClickListener(AuthorIndexActivity_ViewBinding binding,
      AuthorIndexActivity activity) {
    super();
    this.binding = binding;
    this.activity = activity;
  }

  /**
   * Called from the base class onClick after the debounce check passes; nothing here filters or
   * changes the view.
   */
  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
