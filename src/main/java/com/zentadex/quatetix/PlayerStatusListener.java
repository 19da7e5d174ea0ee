/*
 * Listens to the player's status events and acts on two of them. When a sound completes it stops
 * the player, and when the playing sound changes it saves the new chapter position as that book's
 * reading record. All other events are ignored.
 */
package com.zentadex.quatetix;

import com.zentadex.quatetix.model.bean.BookRecordBean;
import com.zentadex.quatetix.repository.local.BookRepository;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;

class PlayerStatusListener implements IXmPlayerStatusListener {
	final QuateTixApplication application;

	PlayerStatusListener(QuateTixApplication application) {
		this.application = application;
	}

	@Override
	public void onPlayStart() {

	}

	@Override
	public void onPlayPause() {

	}

	@Override
	public void onPlayStop() {

	}

	@Override
	public void onSoundPlayComplete() {
		// Every completed sound leads to a stop call on the shared player manager.
		application.playerManager.stop();
	}

	@Override
	public void onSoundPrepared() {

	}

	@Override
	public void onSoundSwitch(PlayableModel lastModel, PlayableModel curModel) {
		// 保存阅读记录
		PlayableModel sound = application.playerManager.getCurrSound();
		// The sound is read back from the player manager instead of from curModel. Only Track
		// sounds carry a book id and an order position, so other models are skipped.
		if (sound != null && sound instanceof Track) {
			Track track = (Track) sound;
			// Loads the stored record for the book so its other fields are carried over, or starts
			// a new record when none is stored.
			BookRecordBean bookRecord = BookRepository.getInstance().getBookRecord(track.getBookId());
			if (bookRecord == null) {
				bookRecord = new BookRecordBean();
			}
			bookRecord.setBookId(track.getBookId());
			// For example, switching to the track at order position 5 saves 5 as chapterPos for
			// that book, replacing the earlier value.
			bookRecord.setChapterPos(track.getOrderPositon());
			BookRepository.getInstance().saveBookRecord(bookRecord);
		}
	}

	@Override
	public boolean onError(XmPlayerException e) {
		// Returns false for every error, with no other handling.
		return false;
	}

	@Override
	public void onBufferingStart() {

	}

	@Override
	public void onBufferingStop() {

	}

	@Override
	public void onBufferProgress(int i) {

	}

	@Override
	public void onPlayProgress(int i, int i1) {

	}
}
