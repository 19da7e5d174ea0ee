/*
 * Extends the download info store with a bulk restore that fills caller-supplied sparse arrays of
 * infos and chunk lists, keyed by int id, and reports through a RestoreCallback.
 */
package com.ss.android.socialbase.downloader.downloader;

import android.util.SparseArray;

import java.util.List;

import core.sdk.download.core.download.core.RestoreCallback;

import com.ss.android.socialbase.downloader.model.DownloadChunk;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface BatchDownloadInfoStore extends DownloadInfoStore {
    void restore(SparseArray<DownloadInfo> infos, SparseArray<List<DownloadChunk>> chunks, RestoreCallback callback);
}
