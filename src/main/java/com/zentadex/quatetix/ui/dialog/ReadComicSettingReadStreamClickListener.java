/*
 * Forwards the stream-mode tap, with its view, to the same onViewClicked(View) that the page-mode
 * listener uses.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Stream-mode (read_stream) button of ReadComicSettingDialog; handled by its onViewClicked(view).
 */
class ReadComicSettingReadStreamClickListener extends DebouncingOnClickListener {
  final ReadComicSettingDialog_ViewBinding binding;

  final ReadComicSettingDialog dialog;

  ReadComicSettingReadStreamClickListener(ReadComicSettingDialog_ViewBinding binding,
      ReadComicSettingDialog dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    // Only clicks that pass Butter Knife's debounce get here.
    dialog.onViewClicked(view);
  }
}
