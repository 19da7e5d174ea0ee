/*
 * Calls the channel-manage fragment's no-argument onViewClicked whenever a bound view is tapped,
 * so the fragment cannot tell which view was clicked. The ButterKnife base class debounces
 * repeats.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChanelManageDialogClickListener extends DebouncingOnClickListener {
  final ChanelManageDialogFragment_ViewBinding binding;

  final ChanelManageDialogFragment fragment;

  ChanelManageDialogClickListener(ChanelManageDialogFragment_ViewBinding binding,
      ChanelManageDialogFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked();
  }
}
