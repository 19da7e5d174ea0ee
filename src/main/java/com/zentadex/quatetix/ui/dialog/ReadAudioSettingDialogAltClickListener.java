/*
 * Forwards a click from the view binding to the audio-setting dialog's onViewClicked with the
 * tapped view. The ButterKnife debouncing base class drops rapid repeat taps.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReadAudioSettingDialogAltClickListener extends DebouncingOnClickListener {
  final ReadAudioSettingDialog_ViewBinding binding;

  final ReadAudioSettingDialog dialog;

  ReadAudioSettingDialogAltClickListener(ReadAudioSettingDialog_ViewBinding binding,
      ReadAudioSettingDialog dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    dialog.onViewClicked(view);
  }
}
