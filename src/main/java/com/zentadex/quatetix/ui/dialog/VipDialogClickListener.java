/*
 * Relays a bound click to the VIP fragment's onViewClicked, including the clicked view. The
 * ButterKnife base class ignores taps that follow too closely.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VipDialogClickListener extends DebouncingOnClickListener {
  final VipDialogFragment_ViewBinding binding;

  final VipDialogFragment fragment;

  VipDialogClickListener(VipDialogFragment_ViewBinding binding, VipDialogFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
