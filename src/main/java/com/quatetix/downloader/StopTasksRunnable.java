/*
 * Notifies listeners after a track is removed: each task listener gets onStop, then each state
 * listener gets onDownloadsChanged. Both collections are read from the manager at run time.
 */
package com.quatetix.downloader;

import com.quatetix.downloader.downloadutil.DownloadStateListener;
import com.quatetix.downloader.downloadutil.DownloadTaskListener;

import java.util.Iterator;

class StopTasksRunnable implements Runnable {
    final RemoveTrackRunnable removeTrack;

    StopTasksRunnable(RemoveTrackRunnable removeTrack) {
        this.removeTrack = removeTrack;
    }

    @Override
    public void run() {
        Iterator iterator = this.removeTrack.manager.getTaskListeners().iterator();

        while(iterator.hasNext()) {
            DownloadTaskListener taskListener = (DownloadTaskListener)iterator.next();
            taskListener.onStop();
        }

        // State listeners are told only after every task listener has run.
        iterator = this.removeTrack.manager.stateListeners.iterator();

        while(iterator.hasNext()) {
            DownloadStateListener stateListener = (DownloadStateListener)iterator.next();
            stateListener.onDownloadsChanged();
        }

    }
}
