/*
 * Passed with segment callbacks to DownloadEngine's startSegment and resumeSegment.
 */
package com.ss.android.socialbase.downloader.constants;

/**
 * Which listener list of a task a segment callback goes to.
 */
public enum SegmentType {
    MAIN,
    SUB,
    NOTIFICATION
}
