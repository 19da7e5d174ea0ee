/*
 * Adapts a debounced tap to ListenAudioCategoryDialogFragment's no-argument onViewClicked, so the
 * tapped view is not passed on.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Empty area (empty_view) of ListenAudioCategoryDialogFragment; handled by its onViewClicked(), which closes the dialog.
 */
class ListenAudioCategoryEmptyClickListener extends DebouncingOnClickListener {
  final ListenAudioCategoryDialogFragment_ViewBinding binding;

  final ListenAudioCategoryDialogFragment dialog;

  ListenAudioCategoryEmptyClickListener(ListenAudioCategoryDialogFragment_ViewBinding binding, ListenAudioCategoryDialogFragment dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    // Butter Knife calls doClick only for a click that passes its debounce, so quick repeated taps
    // on the empty area lead to a single call.
    dialog.onViewClicked();
  }
}
