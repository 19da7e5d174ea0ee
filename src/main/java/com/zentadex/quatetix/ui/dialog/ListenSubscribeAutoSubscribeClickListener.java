/*
 * Passes the tapped view to the dialog's onViewClicked(View), which the open-member and operate
 * listeners also call.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Auto-subscribe toggle of ListenSubscribeDialogFragment; handled by its onViewClicked(view).
 */
class ListenSubscribeAutoSubscribeClickListener extends DebouncingOnClickListener {
  final ListenSubscribeDialogFragment_ViewBinding binding;

  final ListenSubscribeDialogFragment dialog;

  ListenSubscribeAutoSubscribeClickListener(ListenSubscribeDialogFragment_ViewBinding binding, ListenSubscribeDialogFragment dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    // Reached only for clicks that the debounce lets through, so a fast double tap produces one
    // call.
    dialog.onViewClicked(view);
  }
}
