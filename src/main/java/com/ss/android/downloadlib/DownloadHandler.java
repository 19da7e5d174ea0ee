/*
 * Lets DownloadAdManager drive downloads through its controller. bind registers a model,
 * updateProgress and onStatusChanged pass new statuses for a key, and setPaused pauses or resumes
 * one download. The longer updateProgress also supplies the Uri handler and the options.
 */
package com.ss.android.downloadlib;

import android.content.Context;

import com.ss.android.downloadad.ad.StatusListener;
import com.ss.android.downloadad.ad.UriHandler;

import sdk.core.download.api.base.model.AdModel;
import sdk.core.download.api.base.model.DownloadModel;
import sdk.core.download.api.base.model.DownloadOptions;

/**
 * What DownloadAdManager asks of its controller; downloads are named by their model key.
 */
public interface DownloadHandler {
    void bind(Context context, int downloadStatus, AdModel adModel, DownloadModel downloadModel);

    void addListener(StatusListener listener);

    void updateProgress(String key, long id, int downloadStatus);

    void updateProgress(String key, long id, int downloadStatus, UriHandler handler, DownloadOptions listener);

    void onStatusChanged(String key, int downloadStatus);

    void setPaused(String id, boolean paused);
}
