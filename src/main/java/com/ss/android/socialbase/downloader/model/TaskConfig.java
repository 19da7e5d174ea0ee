/*
 * Wraps one DownloadInfo; AidlConverter builds it from a DownloadTaskData, holding that same
 * record object.
 */
package com.ss.android.socialbase.downloader.model;

/**
 * What an engine needs to run one task: its download record.
 */
public class TaskConfig {

    private final DownloadInfo downloadInfo;

    public TaskConfig(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }
}
