/*
 * Passes the tapped view on to GuardProductDialogFragment.onViewClicked, so the handler sees which
 * view was tapped.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click on the gold tier tab, forwarded to onViewClicked.
 */
class GoldTabClickListener extends DebouncingOnClickListener {
  final GuardProductDialogFragment_ViewBinding binding;

  final GuardProductDialogFragment fragment;

  GoldTabClickListener(GuardProductDialogFragment_ViewBinding binding, GuardProductDialogFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // Butter Knife calls doClick only for a click that passes its shared debounce, so a rapid
    // second tap is dropped.
    fragment.onViewClicked(view);
  }
}
