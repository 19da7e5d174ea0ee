/*
 * One of several debounced click handlers for MyKubiActivity. Each click that passes the debounce
 * forwards its view to onViewClicked.
 */
package com.zentadex.quatetix.ui.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyKubiFifthClickListener extends DebouncingOnClickListener {
  final MyKubiActivity_ViewBinding viewBinding;

  final MyKubiActivity target;

  MyKubiFifthClickListener(MyKubiActivity_ViewBinding viewBinding, MyKubiActivity target) {
    this.viewBinding = viewBinding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onViewClicked(view);
  }
}
