package com.ss.android.downloadlib.impl;

/**
 * The download handler DownloadAdManager sets on AppDownloader.
 */
public class AppDownloadHandler {
}
