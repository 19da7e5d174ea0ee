/*
 * Error for a track that cannot be added to the downloads; code 1001 means the disk is full and
 * 1002 means the download space limit is exceeded.
 */
package com.quatetix.downloader.exception;

/**
 * 添加下载失败
 */
public class AddDownloadException extends BaseRuntimeException {
    /** 磁盘空间不足 */
    public static final int CODE_DISK_OVER = 1001;
    /** 已下载内容超过允许的最大空间 */
    public static final int CODE_MAX_SPACE_OVER = 1002;

    public AddDownloadException(int code, String message) {
        super(code, message);
    }
}
