/*
 * Removes downloads for the given ids in one pass. Tasks are dequeued or stopped, and tracks
 * without tasks lose their saved file. The ids collected along the way are deleted from the state
 * store in one call before success is reported.
 */
package com.quatetix.downloader;

import com.quatetix.downloader.downloadutil.DownloadCallback;
import com.quatetix.downloader.task.Callback;
import com.quatetix.downloader.util.FileDeleter;
import com.quatetix.downloader.util.FileUtils;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** 移除下载任务 */
class RemoveTasksRunnable implements Runnable {
    final DownloadManager manager;
    final List trackIds;
    final DownloadCallback callback;

    RemoveTasksRunnable(DownloadManager manager, List trackIds, DownloadCallback callback) {
        this.manager = manager;
        this.trackIds = trackIds;
        this.callback = callback;
    }

    @Override
    public void run() {
        // A lone id with no task is routed through onTrackRemoved instead of the batch delete.
        boolean single = this.trackIds.size() == 1;
        ArrayList removedIds = new ArrayList();
        Iterator iterator = this.trackIds.iterator();

        while(iterator.hasNext()) {
            Long trackId = (Long)iterator.next();
            DownloadTask task = (DownloadTask)this.manager.tasks.get(trackId);
            if (task != null) {
                // Queued tasks are only taken off the queue; they are neither added to removedIds
                // nor dropped from trackMap here.
                if (task.isQueued()) {
                    task.removeFromQueue();
                } else {
                    task.pause();
                    task.stop();
                    removedIds.add(trackId);
                    this.manager.trackMap.remove(trackId);
                }
            } else {
                // No task exists, so the saved file is deleted directly before the record is
                // removed.
                Track track = (Track)this.manager.trackMap.get(trackId);
                if (track != null) {
                    FileDeleter.deleteFile(FileUtils.toFile(track.getDownloadedSaveFilePath()));
                    if (single) {
                        this.manager.onTrackRemoved(track, new Callback.RemovedException("removed by user"));
                    } else {
                        this.manager.trackMap.remove(trackId);
                        removedIds.add(trackId);
                    }
                }
            }
        }

        // Skipped when nothing was collected, for example when a single task-less id was handled
        // by onTrackRemoved.
        if (!removedIds.isEmpty()) {
            this.manager.getStateStore().deleteTracks(removedIds, false);
        }

        this.callback.onSuccess();
    }
}
