/*
 * Connects one bound view to the no-argument onViewClicked of CommunityAddBookActivity, after
 * ButterKnife's debounce check.
 */
package com.zentadex.quatetix.ui.activity.community;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click on the complete button, forwarded to CommunityAddBookActivity.onViewClicked().
 */
class AddBookCompleteClickListener extends DebouncingOnClickListener {
  final CommunityAddBookActivity_ViewBinding binding;

  final CommunityAddBookActivity target;

  AddBookCompleteClickListener(CommunityAddBookActivity_ViewBinding binding,
                               CommunityAddBookActivity target) {
    this.binding = binding;
    this.target = target;
  }

  /**
   * The view is not passed on, so the activity's handler cannot tell which view was tapped.
   */
  @Override
  public void doClick(View view) {
    target.onViewClicked();
  }
}
