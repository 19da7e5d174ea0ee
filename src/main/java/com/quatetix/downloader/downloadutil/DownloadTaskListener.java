/*
 * A single-method callback, onStop, for a track's removal from the downloads.
 */
package com.quatetix.downloader.downloadutil;

/**
 * Told when a track was removed from the downloads.
 */
public interface DownloadTaskListener {

    void onStop();
}
