/*
 * Maps a long id to an int status.
 */
package com.ss.android.socialbase.downloader.downloader;

/**
 * Answers the status of an id.
 */
public interface StatusLookup {
    int getStatus(long id);
}
