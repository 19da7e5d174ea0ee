/*
 * One int for the whole process; every flag reads false until setFlags runs.
 */
package com.ss.android.socialbase.downloader.ipc;

/**
 * Feature bits of the downloader, set once from the download config (DownloaderInitializer).
 */
public final class DownloadFlags {

    private static volatile int flags;

    private DownloadFlags() {
    }

    public static void setFlags(int value) {
        flags = value;
    }

    public static boolean hasFlag(int flag) {
        // True if any bit of the mask is set: with flags 0b0101, hasFlag(0b0110) is true.
        return (flags & flag) != 0;
    }
}
