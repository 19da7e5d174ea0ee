/*
 * Returns an int task id for a url and path pair.
 */
package com.ss.android.socialbase.downloader.downloader;

/**
 * Gives the task id for a url and save path.
 */
public interface TaskIdentifier {
    int getTaskId(String url, String path);
}
