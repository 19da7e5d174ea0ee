/*
 * A job is set up through the chained calls and started once. After that, its callers keep it up
 * to date through dispatch, onStatus and setPaused, while a separate watcher thread polls the
 * engine. The volatile fields are the state those two sides share: the watcher reads paused and
 * taskId, and its final status comes back through the controller. taskId ties the job to its
 * engine entry, so it is set before the watcher starts and zeroed on release. Binding the same
 * file again while its task is still running starts no second watcher.
 */
package com.ss.android.downloadlib;

import android.content.Context;
import android.text.TextUtils;

import com.ss.android.downloadad.ad.UriHandler;
import com.ss.android.socialbase.downloader.constants.TaskStatusUtils;
import com.ss.android.socialbase.downloader.downloader.DownloadEngine;
import com.ss.android.socialbase.downloader.downloader.OkHttpClientProvider;
import com.ss.android.socialbase.downloader.impls.DownloaderProxy;
import com.ss.android.socialbase.downloader.impls.HeadRequestFactory;
import com.ss.android.socialbase.downloader.impls.TaskIdGenerator;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.network.ConnectionResponse;

import sdk.core.download.api.base.model.AdModel;
import sdk.core.download.api.base.model.DownloadModel;
import sdk.core.download.api.base.model.DownloadOptions;

/**
 * The job AdDownloadController makes for a model. start and dispatch send the model, options and
 * handler to the controller's listeners (onAdEvent, on the main thread). It is busy from start
 * until a status that ends the download (TaskStatusUtils.isFinishedStatus).
 * <p>
 * A model with a download URL is also downloaded: start asks the server for the size (HEAD,
 * HeadRequestFactory), then the in-process engine (DownloaderProxy) fetches the file (GET,
 * GetRequestFactory) into its store; progress goes to the listeners (onProgressEvent) and the end
 * to onStatusChanged and onSingleEvent. setPaused pauses and resumes it, status -4 (cancelled)
 * removes it from the engine.
 */
public class DownloadJob implements AdJob {

    private Context context;
    private AdModel adModel;
    private DownloadModel downloadModel;
    private UriHandler uriHandler;
    private DownloadOptions options;
    private volatile int downloadStatus;
    private volatile long id;
    /**
     * The watcher reads paused before it starts the engine task, so the flag must be visible
     * across threads.
     */
    private volatile boolean paused;
    private volatile boolean busy;
    /**
     * Set when the job is created, then refreshed by start, dispatch, onStatus and setPaused.
     */
    private volatile long lastUsedTime = System.currentTimeMillis();
    /** The engine's id for this job's file; 0 while there is none. */
    private volatile int taskId;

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
        // The shared cache ignores a null model or one without a key.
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
        // busy is set before any event goes out and stays set until a finished status reaches
        // onStatus or release runs, even when no file is downloaded.
        busy = true;
        // Starting clears any pause left over from before.
        paused = false;
        lastUsedTime = System.currentTimeMillis();
        AdDownloadController.getInstance().dispatchEvent(downloadModel, options, uriHandler);
        startDownload();
    }

    private void startDownload() {
        final DownloadModel model = downloadModel;
        // A model without a download URL only gets the event; no engine task or watcher is made.
        if (model == null || TextUtils.isEmpty(model.getDownloadUrl())) return;
        final DownloadEngine engine = DownloaderProxy.getDownloader(false);
        // The task id is built from the URL and file path, and the check below compares it with
        // the id this job last used.
        final DownloadInfo info = new DownloadInfo(new TaskIdGenerator().getTaskId(model.getDownloadUrl(), model.getFilePath()),
                model.getDownloadUrl(), model.getFileName(), model.getFilePath());
        // bound again while its file has not ended yet: the running watcher goes on reporting
        if (!engine.addInfoIfAbsent(info) && taskId == info.getId()
                && !TaskStatusUtils.isFinishedStatus(engine.getTaskStatus(info.getId()))) return;
        // Recorded before the watcher runs, so setPaused and a -4 status can reach the engine task
        // at once.
        taskId = info.getId();
        OkHttpClientProvider.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // The engine's stored info is watched rather than the new one, so an entry already
                // present keeps its status and size.
                watch(engine, engine.findInfoById(info.getId()), model.getKey());
            }
        });
    }

    /**
     * Runs off the main thread: HEAD for the size, GET through the engine, then reports progress
     * until the download ends (a paused one is waited for).
     */
    private void watch(DownloadEngine engine, DownloadInfo info, String key) {
        AdDownloadController controller = AdDownloadController.getInstance();
        // An entry already at status -3 is neither measured nor started; the loop below only
        // reports it.
        if (info.getStatus() != -3) {
            try {
                ConnectionResponse head = new HeadRequestFactory().connect(info.getUrl(), null);
                // Only a 2xx answer with a length sets the size; e.g. a Content-Length of "
                // 1048576" gives 1048576 after trim, while a non-number throws and is swallowed
                // like any other failure.
                if (head.getStatusCode() >= 200 && head.getStatusCode() < 300
                        && !TextUtils.isEmpty(head.getHeader("Content-Length"))) {
                    info.setTotalBytes(Long.parseLong(head.getHeader("Content-Length").trim()));
                }
                head.cancel();
            } catch (Exception ignored) {
                // no size known: the GET decides
            }
            // A paused job leaves the task unstarted here; the engine hears about the pause state
            // again through setPaused.
            if (!paused) engine.startTask(info.getId());
        }
        int status = engine.getTaskStatus(info.getId());
        // Polls every 50 ms, reporting progress each time, until the status is finished or the
        // task was removed, e.g. by a -4 status.
        while (!TaskStatusUtils.isFinishedStatus(status) && !engine.isTaskDeleted(info.getId())) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupted watcher stops without sending the final status or the single
                // event.
                return;
            }
            controller.dispatchProgress(info, key);
            status = engine.getTaskStatus(info.getId());
        }
        // The last polled status goes to the controller under the model key, followed by the
        // single event for the info.
        controller.onStatusChanged(key, status);
        controller.dispatchSingleEvent(info);
    }

    @Override
    public void dispatch(long id, int downloadStatus) {
        // Only records the values and sends the event again; no download is started.
        this.id = id;
        this.downloadStatus = downloadStatus;
        lastUsedTime = System.currentTimeMillis();
        AdDownloadController.getInstance().dispatchEvent(downloadModel, options, uriHandler);
    }

    @Override
    public boolean onStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
        lastUsedTime = System.currentTimeMillis();
        // A cancel removes the engine task, which also ends a running watch through isTaskDeleted.
        if (downloadStatus == -4 && taskId != 0) {
            DownloaderProxy.getDownloader(false).removeTask(taskId);
        }
        if (TaskStatusUtils.isFinishedStatus(downloadStatus)) {
            // A finished status frees the job; true tells the caller the job can be reused.
            busy = false;
            return true;
        }
        return false;
    }

    @Override
    public void setPaused(boolean paused) {
        this.paused = paused;
        lastUsedTime = System.currentTimeMillis();
        // Before a task exists only the flag is kept, and the watcher reads it before starting the
        // task.
        if (taskId != 0) {
            DownloaderProxy.getDownloader(false).setTaskPaused(taskId, paused);
        }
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
        // With taskId at 0, later setPaused and cancel calls no longer touch the engine entry.
        taskId = 0;
        context = null;
        adModel = null;
        downloadModel = null;
        uriHandler = null;
        options = null;
    }
}
