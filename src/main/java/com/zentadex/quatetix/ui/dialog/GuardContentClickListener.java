/*
 * Forwards each debounced tap to GuardProductDialogFragment.onContentClicked with the tapped view.
 * The binding passed in is stored but not read here, and repeated taps are filtered by
 * DebouncingOnClickListener.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GuardContentClickListener extends DebouncingOnClickListener {
  final GuardProductDialogFragment fragment;

  final GuardProductDialogFragment_ViewBinding binding;

  GuardContentClickListener(GuardProductDialogFragment_ViewBinding binding, GuardProductDialogFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View p0) {
    fragment.onContentClicked(p0);
  }
}
