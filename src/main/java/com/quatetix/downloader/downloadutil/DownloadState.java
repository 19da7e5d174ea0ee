/*
 * Pairs each download state with the int stored on a Track and a label shown to the user;
 * valueOf(int) turns a stored int back into a state by a linear scan.
 */
package com.quatetix.downloader.downloadutil;

/**
 * 下载状态，value 是保存在 Track.downloadStatus 里的值
 */
public enum DownloadState {
    NOADD(-1, "未下载"),
    WAITING(0, "等待中"),
    STARTED(1, "下载中"),
    STOPPED(2, "已暂停"),
    FINISHED(3, "已完成"),
    ERROR(4, "下载失败");

    private final int value;
    private final String label;

    DownloadState(int value, String label) {
        this.value = value;
        this.label = label;
    }

    public int value() {
        return value;
    }

    /**
     * An unknown value gives NOADD.
     */
    public static DownloadState valueOf(int value) {
        // Overloads the enum's built-in valueOf(String) and matches the int value instead: 3 gives
        // FINISHED and 7 gives NOADD.
        for (DownloadState state : values()) {
            if (state.value == value) {
                return state;
            }
        }
        return NOADD;
    }

    /**
     * The label shown to the user, e.g. "下载中".
     */
    @Override
    public String toString() {
        return label;
    }
}
