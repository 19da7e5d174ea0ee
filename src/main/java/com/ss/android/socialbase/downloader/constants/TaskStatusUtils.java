/*
 * Static predicates over the integer status codes: positive codes are runs in flight, negative
 * codes are stopped runs. Paused (-2) is not finished, so the engine's clearFinished keeps paused
 * records.
 */
package com.ss.android.socialbase.downloader.constants;

/**
 * Status codes the stores and engines write into DownloadInfo: 1 waiting, 2 preparing, 3 connected,
 * 4 downloading, 5 retrying, -1 failed, -2 paused, -3 succeeded, -4 cancelled, -7 invalid; 0 is a
 * record that was never started.
 */
public final class TaskStatusUtils {

    private TaskStatusUtils() {
    }

    /**
     * True once the run has ended for good: failed, succeeded or cancelled.
     */
    public static boolean isFinishedStatus(int status) {
        return status == -1 || status == -3 || status == -4;
    }

    /**
     * True for every status a started record can have, except invalid.
     */
    public static boolean isValidStatus(int status) {
        // Only 0 and -7 are rejected, so paused, retrying and any unlisted code all pass.
        return status != 0 && status != -7;
    }
}
