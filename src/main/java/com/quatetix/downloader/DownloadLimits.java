package com.quatetix.downloader;

/**
 * 下载限制配置
 */
public class DownloadLimits {

    /** 最大并发下载数 */
    public static final int MAX_CONCURRENT_DOWNLOADS = 1;

    /** 最大队列大小 */
    public static final int MAX_QUEUE_SIZE = 500;

    /** 每页大小 */
    public static final int PAGE_SIZE = 50;

    /** 最大重试次数 */
    public static final int MAX_RETRY_COUNT = 3;
}
