/*
 * Wraps one DownloadConfig in a package-private final field for classes of this package.
 */
package com.ss.android.socialbase.downloader.downloader;

/**
 * The parts of one download run, read from the DownloadConfig it was made from.
 */
public class DownloadComponents {

    final DownloadConfig config;

    DownloadComponents(DownloadConfig config) {
        this.config = config;
    }
}
