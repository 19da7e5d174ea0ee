/*
 * Click handler for the set-now button; through butterknife's debouncing base, which drops rapid
 * repeat clicks, it passes each click to the activity's onViewClicked.
 */
package com.zentadex.quatetix.ui.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SetNowClickListener extends DebouncingOnClickListener {
  final AvatarDressActivity_ViewBinding binding;
  final AvatarDressActivity activity;

  SetNowClickListener(AvatarDressActivity_ViewBinding binding, AvatarDressActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
