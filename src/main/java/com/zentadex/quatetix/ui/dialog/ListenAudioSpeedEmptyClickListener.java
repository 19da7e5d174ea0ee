/*
 * Adapts a debounced tap to ListenAudioSpeedDialogFragment's no-argument onViewClicked, so the
 * tapped view is not passed on.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Empty area (empty_view) of ListenAudioSpeedDialogFragment; handled by its onViewClicked(), which closes the dialog.
 */
class ListenAudioSpeedEmptyClickListener extends DebouncingOnClickListener {
  final ListenAudioSpeedDialogFragment_ViewBinding binding;

  final ListenAudioSpeedDialogFragment dialog;

  ListenAudioSpeedEmptyClickListener(ListenAudioSpeedDialogFragment_ViewBinding binding, ListenAudioSpeedDialogFragment dialog) {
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
