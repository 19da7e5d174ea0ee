/*
 * Calls the work-sign fragment's no-argument onViewClicked on each bound click, so the fragment
 * cannot tell which view was tapped. ButterKnife's base class debounces rapid repeat taps.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WorkSignDialogClickListener extends DebouncingOnClickListener {
  final WorkSignDialogFragment_ViewBinding binding;

  final WorkSignDialogFragment fragment;

  WorkSignDialogClickListener(WorkSignDialogFragment_ViewBinding binding,
      WorkSignDialogFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked();
  }
}
