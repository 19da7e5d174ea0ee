/*
 * Applies the brightness chosen on the dialog's seek bar only when the user lets go, ignoring the
 * progress reported while dragging. On release it deselects the auto-brightness button, applies
 * the value to the dialog's activity, and saves it with auto brightness off; for example,
 * releasing at 120 sets brightness 120 and stores 120.
 */
package com.zentadex.quatetix.ui.dialog;

import android.widget.SeekBar;

import com.zentadex.quatetix.repository.manager.ReadSettings;
import com.zentadex.quatetix.utils.BrightnessUtils;

class ReaderSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final ReaderSettingDialog dialog;

    ReaderSeekBarListener(ReaderSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        if (this.dialog.autoBrightnessButton.isSelected()) {
            this.dialog.autoBrightnessButton.setSelected(false);
        }
        BrightnessUtils.setBrightness(this.dialog.activity, progress);
        ReadSettings.getInstance().setBrightnessProgress(progress);
        ReadSettings.getInstance().setAutoBrightness(false);
    }
}
