/*
 * Sends a bound click to the consumption-center fragment's onViewClilced method along with the
 * clicked view. The ButterKnife base class ignores taps that arrive in quick succession.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ConsumCenterDialogClickListener extends DebouncingOnClickListener {
  final ConsumCenterDialogFragment_ViewBinding binding;

  final ConsumCenterDialogFragment fragment;

  ConsumCenterDialogClickListener(ConsumCenterDialogFragment_ViewBinding binding,
      ConsumCenterDialogFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClilced(view);
  }
}
