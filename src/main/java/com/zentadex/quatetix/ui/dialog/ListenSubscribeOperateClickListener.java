/*
 * Passes the tapped view to the dialog's onViewClicked(View), which the auto-subscribe and
 * open-member listeners also call.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Operate button (buy, subscribe or top up) of ListenSubscribeDialogFragment; handled by its onViewClicked(view).
 */
class ListenSubscribeOperateClickListener extends DebouncingOnClickListener {
  final ListenSubscribeDialogFragment_ViewBinding binding;

  final ListenSubscribeDialogFragment dialog;

  ListenSubscribeOperateClickListener(ListenSubscribeDialogFragment_ViewBinding binding, ListenSubscribeDialogFragment dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    // Reached only for clicks that the debounce lets through, so a fast double tap on the button
    // produces one call.
    dialog.onViewClicked(view);
  }
}
