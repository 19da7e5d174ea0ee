/*
 * Debounced click handler created by MyKubiActivity's view binding. It hands the clicked view
 * itself to the activity's onViewClicked.
 */
package com.zentadex.quatetix.ui.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyKubiClickListener extends DebouncingOnClickListener {
  final MyKubiActivity_ViewBinding viewBinding;

  final MyKubiActivity target;

  MyKubiClickListener(MyKubiActivity_ViewBinding viewBinding, MyKubiActivity target) {
    this.viewBinding = viewBinding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onViewClicked(view);
  }
}
