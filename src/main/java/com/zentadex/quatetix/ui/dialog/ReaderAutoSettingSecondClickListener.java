/*
 * Click listener that passes each debounced click on its view to the dialog's onViewClicked, with
 * the view, so one handler can tell the controls apart.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReaderAutoSettingSecondClickListener extends DebouncingOnClickListener {
  final ReaderAutoSettingDialog_ViewBinding binding;

  final ReaderAutoSettingDialog dialog;

  ReaderAutoSettingSecondClickListener(ReaderAutoSettingDialog_ViewBinding binding,
      ReaderAutoSettingDialog dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  /**
   * Only the dialog is used here; the binding is stored but unused.
   */
  @Override
  public void doClick(View view) {
    dialog.onViewClicked(view);
  }
}
