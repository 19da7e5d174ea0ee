/*
 * Adapts a debounced tap to ListenSubscribeDialogFragment's no-argument onViewClicked, so the
 * tapped view is not passed on.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Empty area (empty_view) of ListenSubscribeDialogFragment; handled by its onViewClicked(), which closes the dialog.
 */
class ListenSubscribeEmptyClickListener extends DebouncingOnClickListener {
  final ListenSubscribeDialogFragment_ViewBinding binding;

  final ListenSubscribeDialogFragment dialog;

  ListenSubscribeEmptyClickListener(ListenSubscribeDialogFragment_ViewBinding binding, ListenSubscribeDialogFragment dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    // Butter Knife calls doClick only for a click that passes its debounce, so quick repeated taps
    // on the empty area lead to one call.
    dialog.onViewClicked();
  }
}
