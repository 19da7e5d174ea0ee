/*
 * Passes a click from the binding to the consumption-center fragment's onViewClicked along with
 * the tapped view. Rapid repeat taps are dropped by the ButterKnife debouncing base class.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ConsumCenterDialogAltClickListener extends DebouncingOnClickListener {
  final ConsumCenterDialogFragment_ViewBinding binding;

  final ConsumCenterDialogFragment fragment;

  ConsumCenterDialogAltClickListener(ConsumCenterDialogFragment_ViewBinding binding,
      ConsumCenterDialogFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
