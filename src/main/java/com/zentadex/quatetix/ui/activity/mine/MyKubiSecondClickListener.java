/*
 * Debounced click handler built by MyKubiActivity's binding. Clicks that survive debouncing reach
 * the activity's onViewClicked along with their view.
 */
package com.zentadex.quatetix.ui.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyKubiSecondClickListener extends DebouncingOnClickListener {
  final MyKubiActivity_ViewBinding viewBinding;

  final MyKubiActivity target;

  MyKubiSecondClickListener(MyKubiActivity_ViewBinding viewBinding, MyKubiActivity target) {
    this.viewBinding = viewBinding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onViewClicked(view);
  }
}
