/*
 * Saves the volume-key option in ReadSettings whenever the switch is toggled, writing the setting
 * first and then updating the switch's checked state to match.
 */
package com.zentadex.quatetix.ui.dialog;

import com.zentadex.quatetix.repository.manager.ReadSettings;
import com.zentadex.quatetix.widget.SwitchButton;

class ReaderOptionListener implements SwitchButton.SwitchButtonListener {
    final ReaderSettingDialog dialog;

    ReaderOptionListener(ReaderSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSwitchOn(SwitchButton button) {
        ReadSettings.getInstance().setVolumeKeyEnabled(true);
        button.setChecked(true);
    }

    @Override
    public void onSwitchOff(SwitchButton button) {
        ReadSettings.getInstance().setVolumeKeyEnabled(false);
        button.setChecked(false);
    }
}
