/*
 * Receives per-track download events (waiting, started, progress, success, cancellation or error)
 * plus a signal that the download list as a whole changed.
 */
package com.quatetix.downloader.downloadutil;

import com.quatetix.downloader.task.Callback;
import com.ximalaya.ting.android.opensdk.model.track.Track;

/**
 * 下载状态监听，全部在主线程回调
 */
public interface DownloadStateListener {

    /** 下载列表有变化（如有音频被移除） */
    void onDownloadsChanged();

    void onDownloadStarted(Track track);

    void onDownloadWaiting(Track track);

    /**
     * @param total   the track's full size in bytes
     * @param current bytes downloaded so far
     */
    void onDownloadProgress(Track track, long total, long current);

    void onDownloadSuccess(Track track);

    /** Stopped or removed; a removal passes a Callback.RemovedException. */
    void onDownloadCancelled(Track track, Callback.CancelledException e);

    void onDownloadError(Track track, Throwable ex);
}
