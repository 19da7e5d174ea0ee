/*
 * Holds the download number, chunk number and current byte offset of one range, plus an optional
 * list of sub-chunks. Only the offset changes after construction. The sub-chunk list is stored as
 * given.
 */
package com.ss.android.socialbase.downloader.model;

import java.util.List;

/**
 * One byte range of a download. getIndex() names the download the chunk belongs to and getId() the
 * chunk's own number within it (the stores look chunks up that way). A chunk may be split into
 * sub-chunks.
 */
public class DownloadChunk {

    private final int index;
    private final int id;
    /**
     * Volatile so an offset written by one thread is seen by threads reading progress.
     */
    private volatile long currentOffset;
    private final List<DownloadChunk> subChunks;

    public DownloadChunk(int index, int id, long currentOffset, List<DownloadChunk> subChunks) {
        this.index = index;
        this.id = id;
        this.currentOffset = currentOffset;
        this.subChunks = subChunks;
    }

    public int getIndex() {
        return index;
    }

    public int getId() {
        return id;
    }

    public long getCurrentOffset() {
        return currentOffset;
    }

    public void setCurrentOffset(long currentOffset) {
        this.currentOffset = currentOffset;
    }

    public boolean hasSubChunks() {
        // Null and empty lists both count as having no sub-chunks.
        return subChunks != null && !subChunks.isEmpty();
    }

    public List<DownloadChunk> getSubChunks() {
        return subChunks;
    }
}
