/*
 * Reports the seek bar's final position to the audio-setting dialog's listener only when the user
 * lifts their finger. Intermediate progress changes and touch starts do nothing.
 */
package com.zentadex.quatetix.ui.dialog;

import android.widget.SeekBar;

class ReadAudioSettingSeekBarListener implements SeekBar.OnSeekBarChangeListener {
  final ReadAudioSettingDialog dialog;

  ReadAudioSettingSeekBarListener(ReadAudioSettingDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
    int progress = seekBar.getProgress();
    // With no listener set, the chosen progress is dropped without any effect.
    if (dialog.listener == null) {
      return;
    }
    dialog.listener.onProgressSelected(progress);
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
  }
}
