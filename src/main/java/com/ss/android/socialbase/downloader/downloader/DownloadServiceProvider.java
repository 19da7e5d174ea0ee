package com.ss.android.socialbase.downloader.downloader;

/**
 * Supplies the download service a DownloadConfig runs against.
 */
public interface DownloadServiceProvider {
}
