/*
 * Posted by dispatchStringEvent onto the main thread; it passes the captured DownloadInfo and key
 * string to onStringEvent of every listener registered with the owning controller, in registration
 * order.
 */
package com.ss.android.downloadlib;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

import com.ss.android.downloadad.ad.StatusListener;

class StringEventDispatchTask implements Runnable {

    final AdDownloadController owner;
    final DownloadInfo downloadInfo;
    final String key;

    StringEventDispatchTask(AdDownloadController owner, DownloadInfo info, String key) {
        this.owner = owner;
        this.downloadInfo = info;
        this.key = key;
    }

    @Override
    public void run() {
        for (StatusListener listener : owner.listeners) {
            listener.onStringEvent(downloadInfo, key);
        }
    }
}
