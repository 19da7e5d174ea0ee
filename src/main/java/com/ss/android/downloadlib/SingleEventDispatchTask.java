/*
 * Posted by dispatchSingleEvent onto the main thread; it passes the captured DownloadInfo to
 * onSingleEvent of every listener registered with the owning controller, in registration order.
 */
package com.ss.android.downloadlib;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

import com.ss.android.downloadad.ad.StatusListener;

class SingleEventDispatchTask implements Runnable {

    final AdDownloadController owner;
    final DownloadInfo downloadInfo;

    SingleEventDispatchTask(AdDownloadController owner, DownloadInfo info) {
        this.owner = owner;
        this.downloadInfo = info;
    }

    @Override
    public void run() {
        for (StatusListener listener : owner.listeners) {
            listener.onSingleEvent(downloadInfo);
        }
    }
}
