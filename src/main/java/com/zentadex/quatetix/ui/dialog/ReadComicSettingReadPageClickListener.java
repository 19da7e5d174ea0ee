/*
 * Forwards the page-mode tap, with its view, to the same onViewClicked(View) that the stream-mode
 * listener uses.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Page-mode (read_page) button of ReadComicSettingDialog; handled by its onViewClicked(view).
 */
class ReadComicSettingReadPageClickListener extends DebouncingOnClickListener {
  final ReadComicSettingDialog_ViewBinding binding;

  final ReadComicSettingDialog dialog;

  ReadComicSettingReadPageClickListener(ReadComicSettingDialog_ViewBinding binding,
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
