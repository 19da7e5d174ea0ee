/*
 * Stops every download. It resets the manager's stop state, cancels queued tasks and stops the
 * rest, and marks every known track STOPPED in memory. It then moves WAITING entries to STOPPED in
 * the state store and reports success.
 */
package com.quatetix.downloader;

import com.quatetix.downloader.downloadutil.DownloadCallback;
import com.quatetix.downloader.downloadutil.DownloadState;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.Collection;
import java.util.Iterator;

class StopAllRunnable implements Runnable {
    final DownloadManager manager;
    final DownloadCallback callback;

    StopAllRunnable(DownloadManager manager, DownloadCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        this.manager.stopState.reset();
        Iterator taskIterator = this.manager.tasks.values().iterator();

        while(taskIterator.hasNext()) {
            DownloadTask task = (DownloadTask)taskIterator.next();
            if (task.isQueued()) {
                task.cancel();
            } else {
                task.stop();
            }
        }

        Collection tracks = this.manager.trackMap.values();
        int stoppedValue = DownloadState.STOPPED.value();
        // The loop locks trackMap because it walks a live values view, keeping out other code
        // synchronized on the map while statuses change.
        synchronized(this.manager.trackMap) {
            Iterator trackIterator = tracks.iterator();

            while(trackIterator.hasNext()) {
                Track track = (Track)trackIterator.next();
                track.setDownloadStatus(stoppedValue);
            }
        }

        // Called without an id list, unlike the per-id pause path.
        this.manager.getStateStore().changeStates(DownloadState.WAITING, DownloadState.STOPPED);
        this.callback.onSuccess();
    }
}
