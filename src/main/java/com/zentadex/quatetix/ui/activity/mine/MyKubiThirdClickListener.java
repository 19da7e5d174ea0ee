/*
 * Debounced click handler for MyKubiActivity. Its doClick passes the clicked view straight through
 * to the activity's onViewClicked.
 */
package com.zentadex.quatetix.ui.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyKubiThirdClickListener extends DebouncingOnClickListener {
  final MyKubiActivity_ViewBinding viewBinding;

  final MyKubiActivity target;

  MyKubiThirdClickListener(MyKubiActivity_ViewBinding viewBinding, MyKubiActivity target) {
    this.viewBinding = viewBinding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onViewClicked(view);
  }
}
