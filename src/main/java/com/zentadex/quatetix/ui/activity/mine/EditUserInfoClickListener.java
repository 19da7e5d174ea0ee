/*
 * Debounced click handler from EditUserInfoActivity's view binding. doClick ignores which view was
 * tapped and calls the activity's parameterless onViewClicked.
 */
package com.zentadex.quatetix.ui.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditUserInfoClickListener extends DebouncingOnClickListener {
  final EditUserInfoActivity_ViewBinding viewBinding;

  final EditUserInfoActivity target;

  EditUserInfoClickListener(EditUserInfoActivity_ViewBinding viewBinding, EditUserInfoActivity target) {
    this.viewBinding = viewBinding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onViewClicked();
  }
}
