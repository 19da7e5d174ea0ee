/*
 * Runnable that hands one progress event to every StatusListener of the owning
 * AdDownloadController, in list order, with the same DownloadInfo and key for each.
 */
package com.ss.android.downloadlib;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

import com.ss.android.downloadad.ad.StatusListener;

/**
 * Posted by dispatchProgress. It gives the info and key to each listener on the main thread.
 */
class ProgressEventDispatchTask implements Runnable {

    final AdDownloadController owner;
    final DownloadInfo downloadInfo;
    final String key;

    ProgressEventDispatchTask(AdDownloadController owner, DownloadInfo info, String key) {
        this.owner = owner;
        this.downloadInfo = info;
        this.key = key;
    }

    @Override
    public void run() {
        // The listeners field is read when run executes, not when the task is built, so listeners
        // added after posting still get the event.
        for (StatusListener listener : owner.listeners) {
            listener.onProgressEvent(downloadInfo, key);
        }
    }
}
