/*
 * Delivers a click from the binding to the new-version fragment's onViewClicked together with the
 * tapped view. The ButterKnife debouncing base class drops taps that follow too closely.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NewVersionDialogSecondaryClickListener extends DebouncingOnClickListener {
  final NewVersionDialogFragment_ViewBinding binding;

  final NewVersionDialogFragment fragment;

  NewVersionDialogSecondaryClickListener(NewVersionDialogFragment_ViewBinding binding,
      NewVersionDialogFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
