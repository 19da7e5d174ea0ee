/*
 * Process-wide singleton mapping task ids to one boolean flag. Both methods lock the instance, so
 * a setFlag is seen by any later getStatus. An id that was never set reads as 0, the same as
 * false.
 */
package com.ss.android.socialbase.downloader.downloader;

import android.util.SparseBooleanArray;

/**
 * Process-wide flag per task, kept apart from any engine. getStatus reads it as 1 (set) or 0.
 */
public class DownloadProcessManager {

    private static final DownloadProcessManager INSTANCE = new DownloadProcessManager();

    private final SparseBooleanArray flags = new SparseBooleanArray();

    private DownloadProcessManager() {
    }

    public static DownloadProcessManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setFlag(int taskId, boolean flag) {
        flags.put(taskId, flag);
    }

    public synchronized int getStatus(int taskId) {
        return flags.get(taskId) ? 1 : 0;
    }
}
