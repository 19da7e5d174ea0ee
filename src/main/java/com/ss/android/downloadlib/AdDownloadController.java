/*
 * Keeps one download job per download-model key, reuses finished jobs from an idle pool, and fans
 * status events out to registered listeners on the main thread. bind reuses the active job for a
 * key, or else takes one from the idle pool through acquireJob, or else creates a new DownloadJob,
 * and both of those paths store the job under the key. onStatusChanged moves a job to the idle
 * pool when the job reports it is done, then periodically releases idle jobs that have gone
 * unused. The dispatch methods post tasks to a main-looper Handler, and each task walks the shared
 * listener list.
 */
package com.ss.android.downloadlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import sdk.core.download.api.base.model.AdModel;
import sdk.core.download.api.base.model.DownloadModel;
import sdk.core.download.api.base.model.DownloadOptions;
import com.ss.android.downloadad.ad.UriHandler;
import com.ss.android.downloadad.ad.StatusListener;

public class AdDownloadController implements DownloadHandler {

    private static volatile AdDownloadController instance;

    /**
     * Bound to the main looper, so every dispatch task runs on the UI thread whichever thread
     * called the dispatch method.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Keyed by DownloadModel.getKey(); read and written without a lock by bind, updateProgress,
     * onStatusChanged and setPaused, hence the concurrent map.
     */
    private final Map<String, AdJob> activeJobs = new ConcurrentHashMap<>();

    /**
     * Copy-on-write, so recycleIdleJobs can iterate a snapshot while onStatusChanged adds jobs.
     */
    private final List<AdJob> idleJobs = new CopyOnWriteArrayList<>();

    /**
     * Package-visible so the dispatch tasks in this package can iterate it when they run.
     */
    final CopyOnWriteArrayList<StatusListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Starts at 0, so the first status change passes the two-minute check in cleanupIfDue.
     */
    private long lastCleanupTime;

    private AdDownloadController() {
    }

    public static AdDownloadController getInstance() {
        if (instance == null) {
            synchronized (AdDownloadController.class) {
                if (instance == null) {
                    instance = new AdDownloadController();
                }
            }
        }
        return instance;
    }

    /**
     * A null model creates nothing; otherwise any existing entry under the same key is replaced.
     */
    private void createJob(Context context, int downloadStatus, AdModel adModel, DownloadModel downloadModel) {
        if (downloadModel == null) return;
        AdJob job = new DownloadJob();
        job.bindContext(context).setup(downloadStatus, adModel).setup(downloadModel).start();
        activeJobs.put(downloadModel.getKey(), job);
    }

    /**
     * Synchronized so two acquireJob calls cannot both pass the size check and contend for the
     * last pooled job; if the pool emptied after bind checked it, this falls back to createJob.
     */
    private synchronized void acquireJob(Context context, int downloadStatus, AdModel adModel, DownloadModel downloadModel) {
        if (idleJobs.size() <= 0) {
            createJob(context, downloadStatus, adModel, downloadModel);
        } else {
            // Takes the front entry, which is the job that joined the pool earliest.
            AdJob job = idleJobs.remove(0);
            job.bindContext(context).setup(downloadStatus, adModel).setup(downloadModel).start();
            activeJobs.put(downloadModel.getKey(), job);
        }
    }

    private void recycleIdleJobs() {
        final long now = System.currentTimeMillis();
        List<AdJob> expiredJobs = new ArrayList<>();
        for (AdJob job : idleJobs) {
            // Busy jobs stay pooled even if stale.
            if (job.isBusy()) continue;
            // Idle jobs unused for more than two minutes are released.
            if (now - job.lastUsedTime() > 120000) {
                // Example: a job last used 130000 ms ago exceeds 120000, so it is released and
                // dropped; one used 90000 ms ago stays.
                job.release();
                expiredJobs.add(job);
            }
        }
        // Removal is done in one removeAll after the loop rather than while iterating.
        if (!expiredJobs.isEmpty()) {
            idleJobs.removeAll(expiredJobs);
        }
    }

    @Override
    public void bind(Context context, int downloadStatus, AdModel adModel, DownloadModel downloadModel) {
        // A null model or an empty key is ignored, so nothing is tracked without a key.
        if (downloadModel == null || TextUtils.isEmpty(downloadModel.getKey())) return;
        AdJob job = activeJobs.get(downloadModel.getKey());
        if (job != null) {
            // An already active job for the key is reconfigured and restarted rather than
            // replaced.
            job.bindContext(context).setup(downloadStatus, adModel).setup(downloadModel).start();
        } else if (!idleJobs.isEmpty()) {
            acquireJob(context, downloadStatus, adModel, downloadModel);
        } else {
            createJob(context, downloadStatus, adModel, downloadModel);
        }
    }

    @Override
    public void addListener(StatusListener listener) {
        if (listener != null) listeners.add(listener);
    }

    @Override
    public void updateProgress(String key, long id, int downloadStatus) {
        updateProgress(key, id, downloadStatus, null, null);
    }

    @Override
    public void updateProgress(String key, long id, int downloadStatus, UriHandler handler, DownloadOptions listener) {
        // Progress for an empty key or a key with no active job is silently dropped.
        if (TextUtils.isEmpty(key)) return;
        AdJob job = activeJobs.get(key);
        if (job == null) return;
        job.withHandler(handler).withListener(listener).dispatch(id, downloadStatus);
    }

    @Override
    public void onStatusChanged(String key, int downloadStatus) {
        if (TextUtils.isEmpty(key)) return;
        AdJob job = activeJobs.get(key);
        if (job == null) return;
        // A true result from onStatus moves the job from active to idle; the cleanup check runs
        // after every status change either way.
        if (job.onStatus(downloadStatus)) {
            idleJobs.add(job);
            activeJobs.remove(key);
        }
        cleanupIfDue();
    }

    @Override
    public void setPaused(String id, boolean paused) {
        if (TextUtils.isEmpty(id)) return;
        AdJob job = activeJobs.get(id);
        if (job == null) return;
        job.setPaused(paused);
    }

    /**
     * Returns null when nothing is active, the id is empty, or the job is not a DownloadJob.
     */
    public DownloadJob getDownloadJob(String id) {
        if (activeJobs == null || activeJobs.size() == 0 || TextUtils.isEmpty(id)) return null;
        AdJob job = activeJobs.get(id);
        if(job instanceof DownloadJob) {
            return (DownloadJob) job;
        }
        return null;
    }

    // Runs the idle job cleanup at most once every two minutes.
    private void cleanupIfDue() {
        final long now = System.currentTimeMillis();
        // Example: last cleanup at 1000000 and now 1100000 gives 100000 < 120000, so nothing runs;
        // at 1125000 the 125000 gap passes.
        if (now - lastCleanupTime < 120000) return;
        lastCleanupTime = now;
        if (!idleJobs.isEmpty()) recycleIdleJobs();
    }

    /**
     * These dispatch methods only capture their arguments; the listeners are called later on the
     * main thread, not before the method returns.
     */
    public void dispatchEvent(DownloadModel model, @Nullable DownloadOptions supplier, @Nullable UriHandler handler) {
        mainHandler.post(new ListenerDispatchTask(this,model,supplier,handler));
    }

    public void dispatchProgress(DownloadInfo info, String key) {
        mainHandler.post(new ProgressEventDispatchTask(this,info,key));
    }

    public void dispatchStringEvent(DownloadInfo info, String key) {
        mainHandler.post(new StringEventDispatchTask(this,info,key));
    }

    public void dispatchDownloadEvent(DownloadInfo info, com.ss.android.socialbase.downloader.event.DownloadEvent supplier, String key) {
        mainHandler.post(new DownloadEventDispatchTask(this,info,supplier,key));
    }

    public void dispatchSingleEvent(DownloadInfo info) {
        mainHandler.post(new SingleEventDispatchTask(this,info));
    }

}
