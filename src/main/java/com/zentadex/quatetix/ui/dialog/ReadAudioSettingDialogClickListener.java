/*
 * Relays a bound click to the audio-setting dialog's onViewClicked along with the clicked view.
 * Quick successive taps are filtered out by ButterKnife's debouncing base class.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReadAudioSettingDialogClickListener extends DebouncingOnClickListener {
  final ReadAudioSettingDialog_ViewBinding binding;

  final ReadAudioSettingDialog dialog;

  ReadAudioSettingDialogClickListener(ReadAudioSettingDialog_ViewBinding binding,
      ReadAudioSettingDialog dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    dialog.onViewClicked(view);
  }
}
