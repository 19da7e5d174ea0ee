/*
 * Forwards clicks on bound views of the MyKubi screen to the activity's onViewClicked, with
 * ButterKnife's DebouncingOnClickListener ignoring further clicks until the first has been
 * handled.
 */
package com.zentadex.quatetix.ui.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyKubiActivityClickListener extends DebouncingOnClickListener {
  final MyKubiActivity_ViewBinding binding;
  final MyKubiActivity activity;

  MyKubiActivityClickListener(MyKubiActivity_ViewBinding binding, MyKubiActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
