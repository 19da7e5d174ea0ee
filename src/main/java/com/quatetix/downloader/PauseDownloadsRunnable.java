/*
 * Pauses the given track ids. Queued tasks are cancelled; running ones are paused, stopped and
 * marked STOPPED in memory. Only those stopped ids are moved from WAITING to STOPPED in the state
 * store before success is reported.
 */
package com.quatetix.downloader;

import com.quatetix.downloader.downloadutil.DownloadCallback;
import com.quatetix.downloader.downloadutil.DownloadState;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

class PauseDownloadsRunnable implements Runnable {
    final DownloadManager manager;
    final Collection trackIds;
    final DownloadCallback callback;

    PauseDownloadsRunnable(DownloadManager manager, Collection trackIds, DownloadCallback callback) {
        this.manager = manager;
        this.trackIds = trackIds;
        this.callback = callback;
    }

    @Override
    public void run() {
        ArrayList stoppedIds = new ArrayList();
        Iterator iterator = this.trackIds.iterator();

        while(iterator.hasNext()) {
            Long trackId = (Long)iterator.next();
            DownloadTask task = (DownloadTask)this.manager.tasks.get(trackId);
            // Ids with no entry in the manager's task map are skipped.
            if (task != null) {
                if (task.isQueued()) {
                    task.cancel();
                } else {
                    task.pause();
                    task.stop();
                    stoppedIds.add(trackId);
                    ((Track)this.manager.trackMap.get(trackId)).setDownloadStatus(DownloadState.STOPPED.value());
                }
            }
        }

        // The store update is skipped when nothing was stopped, for example when every id was
        // queued or had no task.
        if (!stoppedIds.isEmpty()) {
            this.manager.getStateStore().changeStates(DownloadState.WAITING, DownloadState.STOPPED, stoppedIds);
        }

        this.callback.onSuccess();
    }
}
