/*
 * Sums the requested tracks' download sizes and rejects the batch if the download directory lacks
 * room or the manager's space cap would be exceeded. Otherwise it starts the downloads and posts a
 * success notice. That notice can fall back to a status listener carried with this request rather
 * than the manager's callback.
 */
package com.quatetix.downloader;

import com.quatetix.downloader.downloadutil.DownloadCallback;
import com.quatetix.downloader.downloadutil.DownloadStatusListener;
import com.quatetix.downloader.exception.AddDownloadException;
import com.quatetix.downloader.util.StorageUtils;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.Iterator;
import java.util.List;

/** 检查磁盘空间后添加下载 */
class DiskSpaceCheckRunnable implements Runnable {
    final DownloadManager manager;
    final List tracks;
    final DownloadCallback callback;
    final boolean autoStart;
    final DownloadStatusListener listener;

    DiskSpaceCheckRunnable(DownloadManager manager, List tracks, DownloadCallback callback, boolean autoStart, DownloadStatusListener listener) {
        this.manager = manager;
        this.tracks = tracks;
        this.callback = callback;
        this.autoStart = autoStart;
        this.listener = listener;
    }

    @Override
    public void run() {
        long totalSize = 0L;

        Track track;
        // The total is built in the for-update clause after each track is read; an empty list
        // gives 0 and passes on to the checks.
        for(Iterator iterator = this.tracks.iterator(); iterator.hasNext(); totalSize += track.getDownloadSize()) {
            track = (Track)iterator.next();
        }

        if (!StorageUtils.hasEnoughSpace(totalSize, this.manager.downloadDir)) {
            DownloadManager.notifyAddError(this.manager, AddDownloadException.CODE_DISK_OVER, "磁盘已满", this.callback);
            // After a full-disk error the manager's status listener is cleared; the cap error
            // below leaves it in place.
            this.manager.setStatusListener((DownloadStatusListener)null);
        } else if (this.manager.maxSpace != Long.MAX_VALUE && this.manager.getUsedSpace() + totalSize > this.manager.maxSpace) {
            DownloadManager.notifyAddError(this.manager, AddDownloadException.CODE_MAX_SPACE_OVER, "下载的音频所占空间已经超过了最大值", this.callback);
        } else {
            DownloadManager.startDownloads(this.manager, this.tracks, this.autoStart);
            this.manager.getExecutor().runOnMain(new DiskFullCallbackRunnable(this));
        }

    }
}
