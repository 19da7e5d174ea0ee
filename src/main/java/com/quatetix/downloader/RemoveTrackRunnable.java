/*
 * Drops one track from the manager's track map and, if it was there, from the task map and the
 * database. It then schedules StopTasksRunnable to notify the task and state listeners.
 */
package com.quatetix.downloader;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.track.Track;

/** 移除单个音频并通知监听器 */
class RemoveTrackRunnable implements Runnable {
    final DownloadManager manager;
    final Track track;

    RemoveTrackRunnable(DownloadManager manager, Track track) {
        this.manager = manager;
        this.track = track;
    }

    @Override
    public void run() {
        PlayableModel model = (Track)this.manager.trackMap.remove(this.track.getDataId());
        if (model != null) {
            this.manager.tasks.remove(model.getDataId());
            this.manager.dbHelper.deleteTrack(model.getDataId(), false);
        }

        this.manager.getExecutor().execute(new StopTasksRunnable(this));
    }
}
