/*
 * Deletes tracks from the database, then removes their files from disk, then schedules
 * CleanupRunnable to reset the manager and report success.
 */
package com.quatetix.downloader;

import com.quatetix.downloader.downloadutil.DownloadCallback;
import com.quatetix.downloader.util.FileDeleter;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.Iterator;
import java.util.List;

class DeleteFilesRunnable implements Runnable {
    final DownloadManager manager;
    final List trackIds;
    final DownloadCallback callback;

    DeleteFilesRunnable(DownloadManager manager, List trackIds, DownloadCallback callback) {
        this.manager = manager;
        this.trackIds = trackIds;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The database delete holds the DownloadManager class lock, so it cannot interleave with
        // other code synchronized on that class.
        synchronized(DownloadManager.class) {
            this.manager.dbHelper.deleteTracks(this.trackIds, true);
        }

        Iterator iterator = this.trackIds.iterator();

        while(iterator.hasNext()) {
            Long trackId = (Long)iterator.next();
            // Only ids found in deletedTracks have a file to delete. Removing the entry means a
            // repeated id in the list finds null the second time.
            Track track = (Track)this.manager.deletedTracks.remove(trackId);
            if (track != null) {
                FileDeleter.deleteFile(track.getDownloadedSaveFilePath());
            }
        }

        this.manager.getExecutor().execute(new CleanupRunnable(this));
    }
}
