/*
 * Receives the result of a batch track request and passes it back to the manager. Failures go
 * through the add-error path; successes go to handleBatchTracks with the original ids, the start
 * flag and both callbacks.
 */
package com.quatetix.downloader;

import com.quatetix.downloader.downloadutil.DownloadCallback;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.track.BatchTrackList;

import java.util.List;

/** 批量请求回调 */
class BatchTrackCallback implements IDataCallBack<BatchTrackList> {
    final DownloadManager manager;
    final DownloadCallback callback;
    final List trackIds;
    final boolean autoStart;

    BatchTrackCallback(DownloadManager manager, DownloadCallback callback, List trackIds, boolean autoStart) {
        this.manager = manager;
        this.callback = callback;
        this.trackIds = trackIds;
        this.autoStart = autoStart;
    }

    @Override
    public void onError(int code, String message) {
        DownloadManager.notifyAddError(this.manager, code, message, this.callback);
    }

    @Override
    public void onSuccess(BatchTrackList batchTrackList) {
        DownloadManager downloadManager = this.manager;
        // The manager's own callback is read when the result arrives, not when this object was
        // built.
        downloadManager.handleBatchTracks(batchTrackList, this.callback, this.trackIds, this.autoStart, downloadManager.callback);
    }
}
