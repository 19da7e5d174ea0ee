/*
 * Routes a bound click to the new-version fragment's onViewClicked, passing the clicked view so
 * the fragment can branch on it. Quick repeat taps are debounced by the ButterKnife base class.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NewVersionDialogClickListener extends DebouncingOnClickListener {
  final NewVersionDialogFragment_ViewBinding binding;

  final NewVersionDialogFragment fragment;

  NewVersionDialogClickListener(NewVersionDialogFragment_ViewBinding binding,
      NewVersionDialogFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
