/*
 * Carries only the DownloadInfo; AidlConverter.convert passes that same object on to a new
 * TaskConfig.
 */
package com.ss.android.socialbase.downloader.model;

/**
 * A task as it arrives over the downloader binder; AidlConverter turns it into a TaskConfig.
 */
public class DownloadTaskData {

    private final DownloadInfo downloadInfo;

    public DownloadTaskData(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }
}
