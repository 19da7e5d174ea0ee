/*
 * Forwards a click from the binding to the VIP fragment's onViewClicked together with the tapped
 * view. Quick successive taps are filtered out by the ButterKnife debouncing base class.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VipDialogSecondaryClickListener extends DebouncingOnClickListener {
  final VipDialogFragment_ViewBinding binding;

  final VipDialogFragment fragment;

  VipDialogSecondaryClickListener(VipDialogFragment_ViewBinding binding, VipDialogFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
