/*
 * Fields set once at construction identify the download. The status and the two byte counts change
 * while it runs. fileName, eTag, retryTimes and the notified and hidden flags are plain fields
 * changed through setters. notified and hidden have setters only, with no getter here. Nothing
 * checks that downloadedBytes stays within totalBytes or that status holds any particular value.
 */
package com.ss.android.socialbase.downloader.model;

/**
 * One download record: where it comes from (url), where it goes (savePath plus fileName, or name
 * while no file name is known), its status and its byte counts. The id is fixed at construction;
 * TaskIdGenerator gives one from the url and the save path.
 */
public class DownloadInfo {

    private final int id;
    private final String url;
    private final String name;
    private final String savePath;
    private String fileName;
    private String eTag;
    /**
     * Status and both byte counts are volatile, so progress written on a download thread is seen
     * by readers on others; the other mutable fields are not.
     */
    private volatile int status;
    private volatile long totalBytes;
    private volatile long downloadedBytes;
    private int retryTimes;
    private boolean notified;
    private boolean hidden;

    public DownloadInfo(int id, String url, String name, String savePath) {
        this.id = id;
        this.url = url;
        this.name = name;
        this.savePath = savePath;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getSavePath() {
        return savePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setETag(String eTag) {
        this.eTag = eTag;
    }

    public String getETag() {
        return eTag;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public long getDownloadedBytes() {
        return downloadedBytes;
    }

    /**
     * With add set, bytes is added to the current count; otherwise it replaces it.
     */
    public void setDownloadedBytes(long bytes, boolean add) {
        // With 100 bytes counted, (50, true) gives 150 and (50, false) gives 50.
        downloadedBytes = add ? downloadedBytes + bytes : bytes;
    }

    public int getRetryTimes() {
        return retryTimes;
    }

    public void setRetryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
    }

    public void setNotified(boolean notified) {
        this.notified = notified;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }
}
