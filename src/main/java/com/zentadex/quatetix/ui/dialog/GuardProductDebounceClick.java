/*
 * Debounced click listener that hands the clicked view to the fragment's onContentClicked. The
 * DebouncingOnClickListener base drops rapid repeat clicks before doClick runs.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GuardProductDebounceClick extends DebouncingOnClickListener {
  final GuardProductDialogFragment_ViewBinding binding;

  final GuardProductDialogFragment fragment;

  GuardProductDebounceClick(GuardProductDialogFragment_ViewBinding binding,
      GuardProductDialogFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onContentClicked(view);
  }
}
