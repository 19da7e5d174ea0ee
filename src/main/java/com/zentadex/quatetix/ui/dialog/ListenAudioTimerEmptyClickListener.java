/*
 * Adapts a debounced tap to ListenAudioTimerDialogFragment's no-argument onViewClicked, so the
 * tapped view is not passed on.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Empty area (empty_view) of ListenAudioTimerDialogFragment; handled by its onViewClicked(), which closes the dialog.
 */
class ListenAudioTimerEmptyClickListener extends DebouncingOnClickListener {
  final ListenAudioTimerDialogFragment_ViewBinding binding;

  final ListenAudioTimerDialogFragment dialog;

  ListenAudioTimerEmptyClickListener(ListenAudioTimerDialogFragment_ViewBinding binding, ListenAudioTimerDialogFragment dialog) {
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
