/*
 * Butter Knife click handler: the debouncing base drops rapid repeat clicks, and each accepted
 * click reaches the fragment's onContentClicked with the clicked view, so the fragment can tell it
 * from other sources.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click on the dimmed background, which closes the dialog, forwarded to onContentClicked.
 */
class BgClickListener extends DebouncingOnClickListener {
  final GuardProductDialogFragment_ViewBinding binding;

  final GuardProductDialogFragment fragment;

  BgClickListener(GuardProductDialogFragment_ViewBinding binding, GuardProductDialogFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onContentClicked(view);
  }
}
