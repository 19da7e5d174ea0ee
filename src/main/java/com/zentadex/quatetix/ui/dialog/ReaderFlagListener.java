/*
 * Keeps a reader switch and the reader controller in step: switching on or off sets the button's
 * checked state and then enables or disables the controller's flag to match.
 */
package com.zentadex.quatetix.ui.dialog;

import com.zentadex.quatetix.widget.SwitchButton;

class ReaderFlagListener implements SwitchButton.SwitchButtonListener {
    final ReaderSettingDialog dialog;

    ReaderFlagListener(ReaderSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSwitchOn(SwitchButton button) {
        button.setChecked(true);
        this.dialog.readerController.setFlagEnabled(true);
    }

    @Override
    public void onSwitchOff(SwitchButton button) {
        button.setChecked(false);
        this.dialog.readerController.setFlagEnabled(false);
    }
}
