/*
 * Handles a message dialog on the audio player. Confirming starts playback of the activity's track
 * list from its current index and then dismisses the dialog; cancelling runs no code.
 */
package com.zentadex.quatetix.ui.activity.reader;

import com.zentadex.quatetix.ui.dialog.MessageDialogFragment;
import com.quatetix.mediaplayer.MediaPlayerManager;

class PlayListConfirmListener implements MessageDialogFragment.MessageDialogListener {
    final ListenAudioPlayerActivity activity;
    final MessageDialogFragment fragment;
    PlayListConfirmListener(ListenAudioPlayerActivity activity, MessageDialogFragment fragment){
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        // tracks and currentIndex are read when the user confirms, not when the listener was
        // built, so later changes in the activity are used.
        MediaPlayerManager.getInstance(activity).playList(activity.tracks, activity.currentIndex);
        fragment.dismiss();
    }
    @Override
    public void onCancel() {

    }
}
