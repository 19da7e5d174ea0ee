/*
 * Wires the silver tier tab of the guard product dialog to its click handler, passing each
 * debounced click with its view to the fragment's onViewClicked.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click on the silver tier tab, forwarded to onViewClicked.
 */
class SliverTabClickListener extends DebouncingOnClickListener {
  /**
   * Held beside the fragment; doClick never reads it.
   */
  final GuardProductDialogFragment_ViewBinding binding;

  final GuardProductDialogFragment fragment;

  SliverTabClickListener(GuardProductDialogFragment_ViewBinding binding, GuardProductDialogFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // The shared handler tells this tab apart from the others by the view's id.
    fragment.onViewClicked(view);
  }
}
