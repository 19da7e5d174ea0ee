/*
 * Status listener that, on success, releases the database helper, empties the task, track and
 * deleted-track collections and nulls the static instance field; begin and error do nothing.
 */
package com.quatetix.downloader;

import com.quatetix.downloader.downloadutil.DownloadStatusListener;
import com.quatetix.downloader.exception.BaseRuntimeException;

class ClearStateListener implements DownloadStatusListener {
    final DownloadManager manager;

    ClearStateListener(DownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess() {
        this.manager.dbHelper.release();
        this.manager.tasks.clear();
        this.manager.trackMap.clear();
        this.manager.deletedTracks.clear();
        DownloadManager.instance = null;
    }

    @Override
    public void begin() {
    }

    @Override
    public void onError(BaseRuntimeException e) {
    }
}
