/*
 * Passes a click from the view binding to the VIP fragment's onViewClicked with the tapped view.
 * Rapid repeat taps are dropped by ButterKnife's debouncing base class.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VipDialogAltClickListener extends DebouncingOnClickListener {
  final VipDialogFragment_ViewBinding binding;

  final VipDialogFragment fragment;

  VipDialogAltClickListener(VipDialogFragment_ViewBinding binding, VipDialogFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
