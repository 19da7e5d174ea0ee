/*
 * Passes the tapped card to GuardProductDialogFragment.onContentClicked rather than to
 * onViewClicked, so the card goes to the content handler.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click on the third duration card, forwarded to onContentClicked.
 */
class GuardView3ClickListener extends DebouncingOnClickListener {
  final GuardProductDialogFragment_ViewBinding binding;

  final GuardProductDialogFragment fragment;

  GuardView3ClickListener(GuardProductDialogFragment_ViewBinding binding, GuardProductDialogFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // Reached only after Butter Knife's debounce admits the click. A tap that arrives before
    // clicks are re-enabled never gets here.
    fragment.onContentClicked(view);
  }
}
