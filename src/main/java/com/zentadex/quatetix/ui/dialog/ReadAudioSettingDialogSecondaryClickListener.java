/*
 * Passes a click from the binding to the audio-setting dialog's onViewClicked, including the
 * tapped view. The ButterKnife base class debounces, so a rapid second tap is ignored.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReadAudioSettingDialogSecondaryClickListener extends DebouncingOnClickListener {
  final ReadAudioSettingDialog_ViewBinding binding;

  final ReadAudioSettingDialog dialog;

  ReadAudioSettingDialogSecondaryClickListener(ReadAudioSettingDialog_ViewBinding binding,
      ReadAudioSettingDialog dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    dialog.onViewClicked(view);
  }
}
