package com.ss.android.downloadlib;

import android.content.Context;

import com.ss.android.downloadad.ad.UriHandler;
import com.ss.android.socialbase.downloader.constants.TaskStatusUtils;

import sdk.core.download.api.base.model.AdModel;
import sdk.core.download.api.base.model.DownloadModel;
import sdk.core.download.api.base.model.DownloadOptions;

/**
 * The job AdDownloadController makes for a model. start and dispatch send the model, options and
 * handler to the controller's listeners (onAdEvent, on the main thread). It is busy from start
 * until a status that ends the download (TaskStatusUtils.isFinishedStatus).
 */
public class DownloadJob implements AdJob {

    private Context context;
    private AdModel adModel;
    private DownloadModel downloadModel;
    private UriHandler uriHandler;
    private DownloadOptions options;
    private volatile int downloadStatus;
    private volatile long id;
    private volatile boolean paused;
    private volatile boolean busy;
    private volatile long lastUsedTime = System.currentTimeMillis();

    @Override
    public AdJob bindContext(Context context) {
        this.context = context;
        return this;
    }

    @Override
    public AdJob setup(int downloadStatus, AdModel adModel) {
        this.downloadStatus = downloadStatus;
        this.adModel = adModel;
        return this;
    }

    @Override
    public AdJob setup(DownloadModel downloadModel) {
        this.downloadModel = downloadModel;
        DownloadCache.getInstance().put(downloadModel);
        return this;
    }

    @Override
    public AdJob withHandler(UriHandler handler) {
        this.uriHandler = handler;
        return this;
    }

    @Override
    public AdJob withListener(DownloadOptions options) {
        this.options = options;
        return this;
    }

    @Override
    public void start() {
        busy = true;
        paused = false;
        lastUsedTime = System.currentTimeMillis();
        AdDownloadController.getInstance().dispatchEvent(downloadModel, options, uriHandler);
    }

    @Override
    public void dispatch(long id, int downloadStatus) {
        this.id = id;
        this.downloadStatus = downloadStatus;
        lastUsedTime = System.currentTimeMillis();
        AdDownloadController.getInstance().dispatchEvent(downloadModel, options, uriHandler);
    }

    @Override
    public boolean onStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
        lastUsedTime = System.currentTimeMillis();
        if (TaskStatusUtils.isFinishedStatus(downloadStatus)) {
            busy = false;
            return true;
        }
        return false;
    }

    @Override
    public void setPaused(boolean paused) {
        this.paused = paused;
        lastUsedTime = System.currentTimeMillis();
    }

    @Override
    public boolean isBusy() {
        return busy;
    }

    @Override
    public long lastUsedTime() {
        return lastUsedTime;
    }

    /**
     * Lets go of the context, models, handler and options.
     */
    @Override
    public void release() {
        busy = false;
        context = null;
        adModel = null;
        downloadModel = null;
        uriHandler = null;
        options = null;
    }
}
