package com.ss.android.socialbase.downloader.event;

/**
 * An event about one download, handed to the ad listeners with the record and the model key.
 */
public class DownloadEvent {
}
