package com.ss.android.downloadlib;

/**
 * The callback DownloadAdManager gives AppDownloader at init.
 */
public class AppDownloaderCallback {
}
