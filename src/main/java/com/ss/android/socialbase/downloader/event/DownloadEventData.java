package com.ss.android.socialbase.downloader.event;

/**
 * Data sent with a download event across the downloader binder.
 */
public class DownloadEventData {
}
