/*
 * The contract for a reusable download job. A job is configured through chained calls (context,
 * status and ad model, download model, Uri handler, options) and then started. After that,
 * statuses arrive through dispatch and onStatus, and isBusy and lastUsedTime report whether the
 * job is in use and when it was last touched. release empties the job so it can be reused.
 */
package com.ss.android.downloadlib;

import android.content.Context;

import com.ss.android.downloadad.ad.UriHandler;

import sdk.core.download.api.base.model.AdModel;
import sdk.core.download.api.base.model.DownloadModel;
import sdk.core.download.api.base.model.DownloadOptions;

/**
 * One model's download as AdDownloadController keeps it. The set-up calls return the job for
 * chaining.
 */
interface AdJob {
    AdJob bindContext(Context context);

    AdJob setup(int downloadStatus, AdModel adModel);

    AdJob setup(DownloadModel downloadModel);

    AdJob withHandler(UriHandler handler);

    AdJob withListener(DownloadOptions options);

    void start();

    void dispatch(long id, int downloadStatus);

    /**
     * Takes a new status; true when it ends the download, so the job can go back to the pool.
     */
    boolean onStatus(int downloadStatus);

    void setPaused(boolean paused);

    boolean isBusy();

    long lastUsedTime();

    void release();
}
