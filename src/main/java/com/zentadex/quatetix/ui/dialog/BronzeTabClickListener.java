/*
 * Butter Knife click handler: the debouncing base drops rapid repeat clicks, and each accepted
 * click reaches onViewClicked with the bronze tab view, letting the fragment tell it from other
 * sources.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click on the bronze tier tab, forwarded to onViewClicked.
 */
class BronzeTabClickListener extends DebouncingOnClickListener {
  final GuardProductDialogFragment_ViewBinding binding;

  final GuardProductDialogFragment fragment;

  BronzeTabClickListener(GuardProductDialogFragment_ViewBinding binding, GuardProductDialogFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
