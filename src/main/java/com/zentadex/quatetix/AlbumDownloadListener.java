/*
 * Acts on the download manager's per-track events only when a track finishes; every other state
 * change is ignored. On success it rebuilds the downloaded-album summary for that track's book,
 * stores it through the book repository, and then announces the change on the event bus.
 */
package com.zentadex.quatetix;

import com.zentadex.quatetix.model.bean.DownloadAlbumBean;
import com.zentadex.quatetix.repository.local.BookRepository;
import com.zentadex.quatetix.rx.RxBus;
import com.zentadex.quatetix.rx.RxEvent;
import com.quatetix.downloader.DownloadManager;
import com.quatetix.downloader.downloadutil.DownloadStateListener;
import com.quatetix.downloader.task.Callback;
import com.ximalaya.ting.android.opensdk.model.track.Track;

class AlbumDownloadListener implements DownloadStateListener {
	final QuateTixApplication application;

	AlbumDownloadListener(QuateTixApplication application) {
		this.application = application;
	}

	@Override
	public void onDownloadsChanged() {

	}

	@Override
	public void onDownloadStarted(Track track) {

	}

	@Override
	public void onDownloadWaiting(Track track) {

	}

	@Override
	public void onDownloadProgress(Track track, long count, long current) {

	}

	@Override
	public void onDownloadSuccess(Track track) {
		// 本地数据处理
		DownloadAlbumBean downloadAlbumBean = new DownloadAlbumBean();
		// A fresh bean is built on each success, and it takes the book id, name, cover and author
		// from the finished track.
		downloadAlbumBean.setBookId(track.getBookId());
		downloadAlbumBean.setBookName(track.getBookName());
		downloadAlbumBean.setBookCover(track.getBookCover());
		downloadAlbumBean.setAuthor(track.getAuthorName());
		// The count is queried again from the download manager after each success instead of being
		// incremented, so a repeated event yields the same total. Long.parseLong throws
		// NumberFormatException if the book id is not numeric.
		downloadAlbumBean.setCount(DownloadManager.getInstance().getDownloadedCount(Long.parseLong(track.getBookId()), true));

		BookRepository.getInstance().updateOrSaveDownloadAlbum(downloadAlbumBean);

		// The event is posted only after the repository call returns, so there is one post per
		// finished track.
		RxBus.getInstance().post(new RxEvent(13));
	}

	@Override
	public void onDownloadCancelled(Track track, Callback.CancelledException e) {

	}

	@Override
	public void onDownloadError(Track track, Throwable ex) {

	}
}
