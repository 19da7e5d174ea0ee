package com.zentadex.quatetix.ui.activity.reader;

import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.ui.base.dialog.BaseCommonDialogFragment;

/**
 * Confirm buys the track with the activity's trackId. Cancel leaves the player screen.
 */
class ListenDialogListener implements BaseCommonDialogFragment.DialogActionListener {
    final ListenAudioPlayerActivity activity;
    ListenDialogListener(ListenAudioPlayerActivity activity){
        this.activity = activity;
    }
    @Override
    public void onConfirm() {
        activity.getPresenter().purchaseTrack(activity.trackId);
    }

    @Override
    public void onCancel() {
        Navigator.back();
    }
}
