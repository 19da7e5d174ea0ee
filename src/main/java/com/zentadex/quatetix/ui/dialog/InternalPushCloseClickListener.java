/*
 * Behaves the same as InternalPushImageClickListener: the handler, not this class, decides what a
 * tap does, from the view it is given.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced listener that forwards a click to InternalPushDialogFragment.onViewClicked with the
 * tapped view.
 */
class InternalPushCloseClickListener extends DebouncingOnClickListener {
  final InternalPushDialogFragment_ViewBinding binding;

  final InternalPushDialogFragment target;

  InternalPushCloseClickListener(InternalPushDialogFragment_ViewBinding binding,
      InternalPushDialogFragment target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    // Runs only for clicks that the debounce lets through. A quick repeat tap is dropped.
    target.onViewClicked(view);
  }
}
