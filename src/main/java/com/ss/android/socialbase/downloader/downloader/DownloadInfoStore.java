/*
 * Declares a store of download infos and their chunk lists keyed by int id. It offers lookups by
 * directory, file name, path and url, and several id-based finders that also take a time, offset,
 * size or a size plus two strings. It inserts and updates infos and chunks, as one chunk or as a
 * list per id, and supports fine-grained range, segment and progress updates. closeStore ends use
 * of the store.
 */
package com.ss.android.socialbase.downloader.downloader;

import java.util.List;

import com.ss.android.socialbase.downloader.model.DownloadChunk;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface DownloadInfoStore {
    void closeStore();

    void deleteInfo(int id);

    List<DownloadInfo> findInfosByDir(String dir);

    List<DownloadInfo> findInfosByFileName(String name);

    List<DownloadInfo> findInfosByPath(String path);

    List<DownloadInfo> findInfosByUrl(String url);

    List<DownloadChunk> getSegments(int id);

    DownloadInfo getInfo(int id);

    DownloadInfo findInfoById(int id);

    DownloadInfo findInfoByKey(int id);

    DownloadInfo findInfoByIdAndTime(int id, long time);

    DownloadInfo findInfoByIdAndOffset(int id, long offset);

    DownloadInfo findInfoByIdAndSize(int id, long size);

    DownloadInfo findInfoBySize(int id, long size);

    DownloadInfo findInfoByParams(int id, long size, String first, String second);

    DownloadInfo findInfoByTag(int id);

    /**
     * Returns a DownloadInfo, unlike the void updateInfo, and removeInfo below does the same.
     * deleteInfo by contrast returns nothing.
     */
    DownloadInfo updateInfoStatus(int id, int status);

    DownloadInfo removeInfo(int id);

    boolean hasChunks(int id);

    boolean hasInfo(int id);

    boolean hasPendingTasks();

    boolean insertInfo(DownloadInfo info);

    boolean isAllCompleted();

    void insertChunk(DownloadChunk chunk);

    void insertChunks(int id, List<DownloadChunk> chunks);

    void updateInfo(DownloadInfo info);

    void updateChunk(DownloadChunk chunk);

    void updateChunks(int id, List<DownloadChunk> chunks);

    /**
     * Range updates address a chunk by id and index. Segment and progress updates add a subIndex,
     * with a long offset or an int value.
     */
    void updateRange(int id, int index, long offset);

    void updateSegment(int id, int index, int subIndex, long offset);

    void updateProgress(int id, int index, int subIndex, int value);
}
