/*
 * Seeks the audio player to the point where the user releases the seek bar. It holds isPrepared
 * true during the drag so the status progress callbacks leave the bar alone.
 */
package com.zentadex.quatetix.ui.activity.reader;

import android.widget.SeekBar;

import com.quatetix.mediaplayer.MediaPlayerManager;

class ListenAudioSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final ListenAudioPlayerActivity playerActivity;

	ListenAudioSeekBarListener(ListenAudioPlayerActivity playerActivity) {
		this.playerActivity = playerActivity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		playerActivity.isPrepared = true;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Multiplies the bar fraction by the track duration: progress 50 of max 100 with duration
		// 200000 seeks to 100000.
		float p = seekBar.getProgress() / (float) seekBar.getMax();
		MediaPlayerManager.getInstance(playerActivity).seekTo((int) (p * MediaPlayerManager.getInstance(playerActivity).getDuration()));
		playerActivity.isPrepared = false;
	}
}
