/*
 * Keeps the in-memory download records in two insertion-ordered maps keyed by the track's data id:
 * one for tracks still downloading and one for finished tracks. saveFinished moves a record from
 * the first map to the second, and changeStates rewrites the status of downloading records only.
 * Every method holds the object's lock. The stored Track objects are the same ones callers hold,
 * so a status change made here shows in every list that shares them.
 */
package com.quatetix.downloader;

import com.quatetix.downloader.downloadutil.DownloadState;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 下载记录（内存）：下载中的和已完成的分开保存，按加入顺序。
 */
class DownloadStore {
    private final Map<Long, Track> downloading = new LinkedHashMap<>();
    private final Map<Long, Track> finished = new LinkedHashMap<>();

    synchronized void saveDownloading(Track track) {
        // Saving an id that is already present replaces the track but keeps its original place in
        // the order.
        downloading.put(track.getDataId(), track);
    }

    /**
     * Moves the track from the downloading records to the finished ones.
     */
    synchronized void saveFinished(Track track) {
        downloading.remove(track.getDataId());
        finished.put(track.getDataId(), track);
    }

    synchronized Track getFinished(long trackId) {
        return finished.get(trackId);
    }

    synchronized List<Track> getFinishedTracks() {
        // Returns a new list, so callers can iterate it without holding the lock; the tracks
        // inside it are still shared.
        return new ArrayList<>(finished.values());
    }

    synchronized void deleteTrack(long trackId, boolean isFinished) {
        if (isFinished) {
            finished.remove(trackId);
        } else {
            downloading.remove(trackId);
        }
    }

    synchronized void deleteTracks(Collection<Long> trackIds, boolean isFinished) {
        // The lock is reentrant, so the whole batch runs as one step against other callers.
        for (Long trackId : trackIds) {
            deleteTrack(trackId, isFinished);
        }
    }

    /**
     * Downloading records of the given ids that are in state from move to state to.
     */
    synchronized void changeStates(DownloadState from, DownloadState to, Collection<Long> trackIds) {
        for (Long trackId : trackIds) {
            Track track = downloading.get(trackId);
            if (track != null && track.getDownloadStatus() == from.value()) {
                track.setDownloadStatus(to.value());
            }
        }
    }

    /**
     * Every downloading record in state from moves to state to.
     */
    synchronized void changeStates(DownloadState from, DownloadState to) {
        changeStates(from, to, new ArrayList<>(downloading.keySet()));
    }

    synchronized void release() {
        downloading.clear();
        finished.clear();
    }
}
