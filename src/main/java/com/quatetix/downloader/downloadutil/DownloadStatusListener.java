package com.quatetix.downloader.downloadutil;

/**
 * The listener type the app passes to DownloadManager operations; it is a DownloadCallback.
 */
public interface DownloadStatusListener extends DownloadCallback {
}
