/*
 * Updates the listen player screen from the audio player's status callbacks. Play, pause, stop and
 * completion drive the cover rotation and the toggle icon, and buffering shows or hides loading.
 * Progress moves the seek bar and time text, and a track switch refreshes the chapter title and
 * currentIndex. Most callbacks first test one view field and return when it is null, which is the
 * state the view binding leaves after unbind. The isPrepared flag, shared with the seek bar
 * listener, stops automatic bar updates while the user drags.
 */
package com.zentadex.quatetix.ui.activity.reader;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.utils.ToastUtils;
import com.zentadex.quatetix.utils.DateUtils;
import com.quatetix.mediaplayer.MediaPlayerManager;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;

class ListenAudioPlayerStatusListener implements IXmPlayerStatusListener {
    final ListenAudioPlayerActivity playerActivity;

    ListenAudioPlayerStatusListener(ListenAudioPlayerActivity playerActivity) {
        this.playerActivity = playerActivity;
    }

    @Override
    public void onPlayStart() {
        if (playerActivity.mShadowIv == null) {
            return;
        }
        playerActivity.mShadowIv.startRotate();
        // Playing shows the pause image, so the toggle button offers the opposite action.
        playerActivity.mPlayToggleBtn.setImageResource(R.mipmap.ic_read_audio_pause);
        playerActivity.hideLoading();
    }

    @Override
    public void onPlayPause() {
        if (playerActivity.mShadowIv == null) {
            return;
        }
        playerActivity.mShadowIv.pauseRotate();
        playerActivity.mPlayToggleBtn.setImageResource(R.mipmap.ic_read_audio_play);
    }

    @Override
    public void onPlayStop() {
        if (playerActivity.mShadowIv == null) {
            return;
        }
        playerActivity.mShadowIv.pauseRotate();
        playerActivity.mPlayToggleBtn.setImageResource(R.mipmap.ic_read_audio_play);
    }

    @Override
    public void onSoundPlayComplete() {
        if (playerActivity.mShadowIv == null) {
            return;
        }
        // Completion calls stopRotate, while pause and stop call pauseRotate; the toast appears
        // only when the activity reports the whole book as played.
        playerActivity.mShadowIv.stopRotate();
        playerActivity.mPlayToggleBtn.setImageResource(R.mipmap.ic_read_audio_play);
        if (playerActivity.isPlaybackFinished()) {
            ToastUtils.show("本书已听完");
        }
    }

    @Override
    public void onSoundPrepared() {
        if (playerActivity.mDurationTv == null) {
            return;
        }
        // The duration is read from the media player manager whenever a sound is prepared.
        playerActivity.mDurationTv.setText(DateUtils.formatTime(MediaPlayerManager.getInstance(playerActivity).getDuration()));
    }

    @Override
    public void onSoundSwitch(PlayableModel lastModel, PlayableModel curModel) {
        // With no current sound, the title and index are kept but resetPlayerUi still runs; if the
        // chapter title view is gone, the method returns before resetting.
        Track sound = (Track) MediaPlayerManager.getInstance(playerActivity).getCurrSound();
        if (sound != null) {
            String title = sound.getTrackTitle();
            if (playerActivity.mChpaterNameTv == null) {
                return;
            }
            playerActivity.mChpaterNameTv.setText(title);
            // currentIndex follows the order position of the track now playing.
            playerActivity.currentIndex = sound.getOrderPositon();
        }
        playerActivity.resetPlayerUi();
    }

    @Override
    public void onBufferingStart() {
        if (playerActivity.mSeekBar == null) {
            return;
        }
        playerActivity.showLoading();
    }

    @Override
    public void onBufferingStop() {
        if (playerActivity.mSeekBar == null) {
            return;
        }
        playerActivity.hideLoading();
    }

    @Override
    public void onBufferProgress(int i) {
        if (playerActivity.mSeekBar == null) {
            return;
        }
        // The buffered amount is passed to the seek bar unchanged, so it is taken on the bar's own
        // scale.
        playerActivity.mSeekBar.setSecondaryProgress(i);
    }

    @Override
    public void onPlayProgress(int i, int i1) {
        if (playerActivity.mProgressTv == null) {
            return;
        }
        playerActivity.mProgressTv.setText(DateUtils.formatTime(i));
        // While the user drags the seek bar, isPrepared is true, so only the time text updates and
        // the thumb stays where the finger put it.
        if (playerActivity.isPrepared) {
            return;
        }
        // Scales the played fraction to the bar: 30000 of 120000 with a max of 100 gives 0.25
        // times 100, which is progress 25.
        float f = i / (float) i1;
        f *= playerActivity.mSeekBar.getMax();
        playerActivity.mSeekBar.setProgress((int) f);

    }

    @Override
    public boolean onError(XmPlayerException e) {
        // Shows the exception message and clears the loading indicator so it does not stay visible
        // after a failure.
        ToastUtils.show(e.getMessage());
        playerActivity.hideLoading();
        return false;
    }
}
