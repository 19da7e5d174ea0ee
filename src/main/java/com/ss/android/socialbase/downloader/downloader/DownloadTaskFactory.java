package com.ss.android.socialbase.downloader.downloader;

/**
 * Makes the runnable tasks for a DownloadConfig.
 */
public interface DownloadTaskFactory {
}
