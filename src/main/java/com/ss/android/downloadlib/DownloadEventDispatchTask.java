/*
 * Carries one download event to the controller's listeners. The owner, info, event and key are
 * fixed when the task is built, so a later event cannot change what this run reports.
 */
package com.ss.android.downloadlib;

import com.ss.android.socialbase.downloader.event.DownloadEvent;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import com.ss.android.downloadad.ad.StatusListener;

/**
 * Posted by dispatchDownloadEvent. It gives the info, event and key to each listener on the main
 * thread.
 */
class DownloadEventDispatchTask implements Runnable {

    final AdDownloadController owner;
    final DownloadInfo downloadInfo;
    final DownloadEvent event;
    final String key;

    DownloadEventDispatchTask(AdDownloadController owner, DownloadInfo info, DownloadEvent event, String key) {
        this.owner = owner;
        this.downloadInfo = info;
        this.event = event;
        this.key = key;
    }

    @Override
    public void run() {
        // Every listener gets the same info object, event and key, in the order of
        // owner.listeners.
        for (StatusListener listener : owner.listeners) {
            listener.onDownloadEvent(downloadInfo, event, key);
        }
    }
}
