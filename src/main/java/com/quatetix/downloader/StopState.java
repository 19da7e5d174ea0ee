/*
 * Holds the shared pause marks: DownloadTask.pause adds an id, enqueue removes it, and a running
 * task checks isMarked between chunks. Every access is synchronized because these calls come from
 * different threads.
 */
package com.quatetix.downloader;

import java.util.HashSet;
import java.util.Set;

/**
 * Ids of tracks the user paused. A running task whose id is here ends as stopped.
 */
class StopState {
    private final Set<Long> pausedIds = new HashSet<>();

    synchronized void mark(long trackId) {
        pausedIds.add(trackId);
    }

    synchronized void unmark(long trackId) {
        pausedIds.remove(trackId);
    }

    synchronized boolean isMarked(long trackId) {
        return pausedIds.contains(trackId);
    }

    synchronized void reset() {
        pausedIds.clear();
    }
}
