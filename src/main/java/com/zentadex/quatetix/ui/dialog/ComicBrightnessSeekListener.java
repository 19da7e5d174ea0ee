/*
 * Acts only when the drag ends, so intermediate progress is not applied. The order is: untick auto
 * brightness, apply the value to the dialog's activity, then store it in ReadSettings.
 */
package com.zentadex.quatetix.ui.dialog;

import android.widget.SeekBar;

import com.zentadex.quatetix.repository.manager.ReadSettings;
import com.zentadex.quatetix.utils.BrightnessUtils;

/**
 * Comic brightness bar: the value is applied and saved when the drag ends. A manual value turns the
 * auto checkbox off first, as the minus and plus buttons do.
 */
class ComicBrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    final ReadComicSettingDialog dialog;

    ComicBrightnessSeekListener(ReadComicSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        // Unticked only when ticked, so an already manual setting triggers no checkbox change.
        if (dialog.mBrightnessAutoCb.isChecked()) {
            dialog.mBrightnessAutoCb.setChecked(false);
        }
        BrightnessUtils.setBrightness(dialog.activity, progress);
        // Stores the same raw progress value that was applied.
        ReadSettings.getInstance().setBrightness(progress);
    }
}
