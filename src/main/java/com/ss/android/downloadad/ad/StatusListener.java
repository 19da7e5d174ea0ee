/*
 * Callback contract with one status-change hook and five event hooks, fed a download model,
 * download info, string key or download event; every method returns void, so implementations
 * report nothing back to the caller.
 */
package com.ss.android.downloadad.ad;

import com.ss.android.socialbase.downloader.event.DownloadEvent;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import sdk.core.download.api.base.model.DownloadModel;
import sdk.core.download.api.base.model.DownloadOptions;

public interface StatusListener {
    void onStatusChanged(int newStatus);

    void onAdEvent(DownloadModel model, DownloadOptions options, UriHandler handler);

    void onSingleEvent(DownloadInfo info);

    void onStringEvent(DownloadInfo info, String key);

    void onProgressEvent(DownloadInfo info, String key);

    void onDownloadEvent(DownloadInfo info, DownloadEvent event, String key);
}
