/*
 * Debounced click handler for MyKubiActivity. It calls onViewClicked with the tapped view, the
 * same way as the other MyKubi listeners.
 */
package com.zentadex.quatetix.ui.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyKubiFourthClickListener extends DebouncingOnClickListener {
  final MyKubiActivity_ViewBinding viewBinding;

  final MyKubiActivity target;

  MyKubiFourthClickListener(MyKubiActivity_ViewBinding viewBinding, MyKubiActivity target) {
    this.viewBinding = viewBinding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onViewClicked(view);
  }
}
