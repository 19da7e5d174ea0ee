/*
 * Debounced click listener for a CreateFanCoilActivity view that only delegates to onViewClicked,
 * passing the tapped view through so the activity can branch on it.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CreateFanCoilViewClickListener extends DebouncingOnClickListener {
  final CreateFanCoilActivity_ViewBinding binding;

  final CreateFanCoilActivity activity;

  CreateFanCoilViewClickListener(CreateFanCoilActivity_ViewBinding binding,
      CreateFanCoilActivity activity) {
    this.binding=binding;
    this.activity=activity;
  }

  @Override
  public void doClick(View p) {
    activity.onViewClicked(p);
  }
}
