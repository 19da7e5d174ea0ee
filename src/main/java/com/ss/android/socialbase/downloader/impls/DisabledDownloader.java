/*
 * Implements DownloadEngine in memory and on the local file system. startTask registers a
 * DownloadRun in running and submits it to the shared executor. The run connects through the
 * StreamConnector, streams to targetFile, reports each block to the store, and removes itself from
 * running in its finally block. Pause, stop and remove only set a stop status on the run, which
 * its read loop checks between blocks. After a failure the run itself decides whether to retry and
 * goes back through retryTask.
 */
package com.ss.android.socialbase.downloader.impls;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.ss.android.socialbase.downloader.constants.SegmentType;
import com.ss.android.socialbase.downloader.constants.TaskStatusUtils;
import com.ss.android.socialbase.downloader.downloader.DownloadEngine;
import com.ss.android.socialbase.downloader.downloader.OkHttpClientProvider;
import com.ss.android.socialbase.downloader.model.DownloadChunk;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.HttpHeader;
import com.ss.android.socialbase.downloader.model.TaskConfig;
import com.ss.android.socialbase.downloader.network.StreamConnection;
import com.ss.android.socialbase.downloader.network.StreamConnector;

import core.sdk.download.core.download.listener.DownloadCallback;
import core.sdk.download.core.download.listener.DownloadMonitor;
import core.sdk.download.core.download.listener.SegmentCallback;
import core.sdk.download.core.download.listener.TaskCallback;
import core.sdk.download.core.download.listener.TaskListener;

/**
 * The in-process engine. Records and chunks live in an in-memory DownloadInfoStore. A started task
 * is one GET (GetRequestFactory) on the OkHttpClientProvider executor, written to
 * savePath/fileName (name while no file name is known); a task started again after a pause asks
 * for the rest with a Range header and appends. Status codes are those listed in TaskStatusUtils.
 */
public class DisabledDownloader implements DownloadEngine {

    /**
     * Compared with the record's retry count in shouldRetry: a record whose count has reached 3 is
     * not retried again.
     */
    private static final int MAX_AUTO_RETRIES = 3;

    private final boolean serviceReady;
    private final DownloadInfoStore store = new DownloadInfoStore();
    private final StreamConnector connector = new GetRequestFactory();
    /**
     * One entry per queued or executing download. Being here is what isTaskRunning and isIdle
     * report, and what makes startTask refuse a second run for the same id.
     */
    private final Map<Integer, DownloadRun> running = new ConcurrentHashMap<>();
    /**
     * TaskConfig per record id, replaced by addTaskConfig and updateTaskConfig and dropped by
     * forget and release.
     */
    private final Map<Integer, TaskConfig> configs = new ConcurrentHashMap<>();
    /**
     * SparseArray is not thread-safe, so every access to this and the next three arrays locks the
     * array itself.
     */
    private final SparseArray<TaskListener> taskListeners = new SparseArray<>();
    private final SparseArray<List<SegmentCallback>> segmentCallbacks = new SparseArray<>();
    /**
     * Per-task override of the retry default. An id missing here falls back to flagsEnabled &&
     * retryByDefault in shouldRetry.
     */
    private final SparseBooleanArray autoRetry = new SparseBooleanArray();
    /**
     * Stored inverted, so an id that was never set reads false and counts as enabled.
     */
    private final SparseBooleanArray disabled = new SparseBooleanArray();
    private volatile DownloadCallback downloadCallback;
    private volatile boolean flagsEnabled;
    private volatile boolean retryByDefault;
    /**
     * Set once by release and never cleared.
     */
    private volatile boolean released;

    public DisabledDownloader() {
        this(false);
    }

    /**
     * serviceReady is what isServiceReady reports: true for the engine that runs inside the
     * download service.
     */
    public DisabledDownloader(boolean serviceReady) {
        this.serviceReady = serviceReady;
    }

    /**
     * Stores the record; true when no record had that id before.
     */
    @Override
    public boolean addInfo(DownloadInfo info) {
        if (info == null) return false;
        return !store.insertInfo(info);
    }

    @Override
    public boolean addInfoIfAbsent(DownloadInfo info) {
        // Checking first means an existing record is never overwritten by this method.
        if (info == null || store.findInfoById(info.getId()) != null) return false;
        return addInfo(info);
    }

    @Override
    public void addChunks(int id, List<DownloadChunk> chunks) {
        store.insertChunks(id, chunks);
    }

    /**
     * Stores the config's record and starts it.
     */
    @Override
    public void addTaskConfig(TaskConfig config) {
        if (config == null || config.getDownloadInfo() == null) return;
        DownloadInfo info = config.getDownloadInfo();
        // The record is written to the store before startTask, which looks the id up in the store
        // and would return early without it.
        configs.put(info.getId(), config);
        store.updateInfo(info);
        startTask(info.getId());
    }

    @Override
    public void updateTaskConfig(TaskConfig config) {
        if (config == null || config.getDownloadInfo() == null) return;
        configs.put(config.getDownloadInfo().getId(), config);
        store.updateInfo(config.getDownloadInfo());
    }

    /**
     * Drops every record whose run has ended (failed, succeeded or cancelled), with its chunks.
     */
    @Override
    public void clearFinished() {
        // select copies its matches into a new list, so forget can change the store while this
        // loop runs.
        for (DownloadInfo info : select(new Filter() {
            @Override
            public boolean accept(DownloadInfo info) {
                return TaskStatusUtils.isFinishedStatus(info.getStatus());
            }
        })) {
            forget(info.getId());
        }
    }

    @Override
    public int countByUrlAndPath(final String url, final String path) {
        return select(new Filter() {
            @Override
            public boolean accept(DownloadInfo info) {
                // TextUtils.equals treats two nulls as equal, so a null url or path matches
                // records where that field is also null.
                return TextUtils.equals(url, info.getUrl()) && TextUtils.equals(path, info.getSavePath());
            }
        }).size();
    }

    @Override
    public List<DownloadInfo> findInfosByDir(final String dir) {
        return select(new Filter() {
            @Override
            public boolean accept(DownloadInfo info) {
                // Unlike countByUrlAndPath, a null dir matches nothing.
                return dir != null && dir.equals(info.getSavePath());
            }
        });
    }

    @Override
    public DownloadInfo findInfoByUrlAndPath(final String url, final String path) {
        List<DownloadInfo> found = select(new Filter() {
            @Override
            public boolean accept(DownloadInfo info) {
                return url != null && url.equals(info.getUrl()) && TextUtils.equals(path, info.getSavePath());
            }
        });
        // SparseArray keeps its keys sorted, so when several records share url and path the one
        // with the lowest id is returned.
        return found.isEmpty() ? null : found.get(0);
    }

    @Override
    public DownloadInfo findInfoById(int id) {
        return store.findInfoById(id);
    }

    @Override
    public List<DownloadInfo> findInfosByName(final String name) {
        return select(new Filter() {
            @Override
            public boolean accept(DownloadInfo info) {
                return name != null && name.equals(info.getName());
            }
        });
    }

    @Override
    public List<DownloadInfo> findInfosByFileName(final String name) {
        return select(new Filter() {
            @Override
            public boolean accept(DownloadInfo info) {
                return name != null && name.equals(info.getFileName());
            }
        });
    }

    /**
     * Records whose target file (save path plus file name) is that path.
     */
    @Override
    public List<DownloadInfo> findInfosByPath(final String path) {
        return select(new Filter() {
            @Override
            public boolean accept(DownloadInfo info) {
                // Compares against the same file the run writes to. Example: save path dir, empty
                // file name and name a.apk give dir/a.apk.
                return path != null && path.equals(targetFile(info).getPath());
            }
        });
    }

    @Override
    public List<DownloadInfo> findInfosByUrlList(String url) {
        return store.findInfosByUrl(url);
    }

    @Override
    public List<DownloadChunk> getTaskChunks(int id) {
        return store.getSegments(id);
    }

    /**
     * This engine keeps no monitor per task.
     */
    @Override
    public DownloadMonitor getTaskHeadConnector(int id) {
        return null;
    }

    /**
     * Total size from the server's Content-Length; -1 while unknown, 0 without a record.
     */
    @Override
    public long getTaskTotalSize(int id) {
        DownloadInfo info = store.findInfoById(id);
        return info == null ? 0 : info.getTotalBytes();
    }

    /**
     * Percent downloaded, 0 while the total size is unknown.
     */
    @Override
    public int getTaskProgress(int id) {
        DownloadInfo info = store.findInfoById(id);
        if (info == null || info.getTotalBytes() <= 0) return 0;
        // Multiplying before dividing keeps the precision: 512 of 2048 bytes gives 51200 / 2048 =
        // 25.
        return (int) (info.getDownloadedBytes() * 100 / info.getTotalBytes());
    }

    @Override
    public int getTaskStatus(int id) {
        DownloadInfo info = store.findInfoById(id);
        // An unknown id reads 0, the same code as a record that was never started.
        return info == null ? 0 : info.getStatus();
    }

    @Override
    public TaskListener getTaskListener(int id) {
        synchronized (taskListeners) {
            return taskListeners.get(id);
        }
    }

    /**
     * This engine keeps one engine-wide DownloadCallback (setTaskCallback) and no callback per task.
     */
    @Override
    public TaskCallback getTaskCallback(int id) {
        return null;
    }

    /**
     * True while some record is waiting, connecting or downloading.
     */
    @Override
    public boolean hasActiveTasks() {
        return !select(new Filter() {
            @Override
            public boolean accept(DownloadInfo info) {
                // Positive codes run from 1 (waiting) to 5 (retrying), so paused, failed,
                // succeeded and cancelled records don't count.
                return info.getStatus() > 0;
            }
        }).isEmpty();
    }

    /**
     * True when no download is running on the executor.
     */
    @Override
    public boolean isIdle() {
        // Looks at runs, not record status, so a record still at a positive status with no run
        // reads as idle.
        return running.isEmpty();
    }

    /**
     * True until release.
     */
    @Override
    public boolean isRunning() {
        return !released;
    }

    @Override
    public boolean isServiceReady() {
        return serviceReady;
    }

    @Override
    public boolean isTaskCompleted(int id) {
        return getTaskStatus(id) == -3;
    }

    /**
     * True when there is no record with that id.
     */
    @Override
    public boolean isTaskDeleted(int id) {
        return store.findInfoById(id) == null;
    }

    @Override
    public boolean isTaskFinished(int id) {
        return TaskStatusUtils.isFinishedStatus(getTaskStatus(id));
    }

    @Override
    public boolean isTaskPaused(int id) {
        return getTaskStatus(id) == -2;
    }

    @Override
    public boolean isTaskRunning(int id) {
        return running.containsKey(id);
    }

    @Override
    public void pauseAll() {
        // Iterates a snapshot of the ids, so runs that remove themselves don't change what is
        // visited.
        for (Integer id : new ArrayList<>(running.keySet())) {
            pauseTask(id);
        }
    }

    /**
     * Stops a running download after the block being written; the bytes so far stay on disk.
     */
    @Override
    public void pauseTask(int id) {
        DownloadRun run = running.get(id);
        if (run != null) {
            // The run reads -2 in its loop and in its finally block, which passes the bytes
            // reached to the store.
            run.stop(-2);
        }
        DownloadInfo info = store.findInfoById(id);
        // Also reaches records with no live run. A record that ended keeps its status; any other
        // record gets the store's findInfoByIdAndOffset with its current byte count.
        if (info != null && !TaskStatusUtils.isFinishedStatus(info.getStatus())) {
            store.findInfoByIdAndOffset(id, info.getDownloadedBytes());
        }
    }

    /**
     * Pauses everything and drops all records; later starts are refused.
     */
    @Override
    public void release() {
        // Set before pausing, so any startTask from here on returns early instead of queuing a new
        // run.
        released = true;
        pauseAll();
        store.closeStore();
        configs.clear();
    }

    /**
     * Stops the download and drops its record and chunks; the file stays.
     */
    @Override
    public void removeTask(int id) {
        DownloadRun run = running.get(id);
        if (run != null) {
            // -4 makes the run end as cancelled rather than paused.
            run.stop(-4);
        }
        forget(id);
    }

    @Override
    public void removeUrls(final List<String> urls) {
        if (urls == null || urls.isEmpty()) return;
        for (DownloadInfo info : select(new Filter() {
            @Override
            public boolean accept(DownloadInfo info) {
                // List.contains compares with equals, so a null entry in urls matches records that
                // have no url.
                return urls.contains(info.getUrl());
            }
        })) {
            removeTask(info.getId());
        }
    }

    /**
     * Takes the segment callback off the task's list.
     */
    @Override
    public void resumeSegment(int id, int index, SegmentCallback callback, SegmentType type, boolean enabled) {
        if (callback == null) return;
        synchronized (segmentCallbacks) {
            // remove uses equals and does nothing when the callback is absent; the list stays in
            // place even when empty.
            List<SegmentCallback> callbacks = segmentCallbacks.get(id);
            if (callbacks != null) {
                callbacks.remove(callback);
            }
        }
    }

    /**
     * Puts the segment callback on the task's list, once.
     */
    @Override
    public void startSegment(int id, int index, SegmentCallback callback, SegmentType type, boolean enabled) {
        if (callback == null) return;
        synchronized (segmentCallbacks) {
            List<SegmentCallback> callbacks = segmentCallbacks.get(id);
            if (callbacks == null) {
                callbacks = new ArrayList<>();
                segmentCallbacks.put(id, callbacks);
            }
            // The contains check keeps duplicates out: a callback registered twice is stored once.
            if (!callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }
    }

    /**
     * Starts a paused or failed task again from the bytes already on disk.
     */
    @Override
    public void resumeTask(int id) {
        startTask(id);
    }

    /**
     * Counts one more retry on the record and starts it again.
     */
    @Override
    public void retryTask(int id) {
        DownloadInfo info = store.findInfoById(id);
        // Nothing happens while a run for the id is still registered. The run removes itself
        // before calling retryTask, which is what lets its own retry through.
        if (info == null || running.containsKey(id)) return;
        store.updateInfoStatus(id, info.getRetryTimes() + 1);
        startTask(id);
    }

    @Override
    public void showNotification(int id, Notification notification) {
        Context context = OkHttpClientProvider.getContext();
        // Nothing is shown before DownloaderInitializer has set a context. The task id is also the
        // notification id, so a later notify for the same id replaces the earlier notification.
        if (context == null || notification == null) return;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.notify(id, notification);
        }
    }

    /**
     * first turns the engine-wide defaults on; second then makes failed downloads retry (up to
     * three times) unless setTaskAutoRetry said otherwise for the task.
     */
    @Override
    public void setDownloadFlags(boolean first, boolean second) {
        // Written separately but read together in shouldRetry. With first false and second true,
        // tasks without an override do not retry.
        flagsEnabled = first;
        retryByDefault = second;
    }

    @Override
    public void setTaskListener(int id, TaskListener listener) {
        synchronized (taskListeners) {
            taskListeners.put(id, listener);
        }
    }

    @Override
    public void setTaskAutoRetry(int id, boolean enabled) {
        synchronized (autoRetry) {
            autoRetry.put(id, enabled);
        }
    }

    @Override
    public void setTaskCallback(DownloadCallback callback) {
        downloadCallback = callback;
    }

    /**
     * A disabled task is not started.
     */
    @Override
    public void setTaskEnabled(int id, boolean enabled) {
        synchronized (disabled) {
            // Disabling does not stop a run already under way; it only blocks later startTask
            // calls.
            disabled.put(id, !enabled);
        }
    }

    @Override
    public void setTaskPaused(int id, boolean paused) {
        if (paused) {
            pauseTask(id);
        } else {
            resumeTask(id);
        }
    }

    /**
     * Queues the download of the record (status 1, waiting) unless it is running, disabled,
     * already succeeded, or the engine was released.
     */
    @Override
    public void startTask(int id) {
        DownloadInfo info = store.findInfoById(id);
        // A succeeded record (-3) or an empty url is never started. Paused, failed and cancelled
        // records may start again.
        if (info == null || released || info.getStatus() == -3 || TextUtils.isEmpty(info.getUrl())) return;
        synchronized (disabled) {
            if (disabled.get(id)) return;
        }
        DownloadRun run = new DownloadRun(info);
        // putIfAbsent checks and registers in one atomic step, so two concurrent startTask calls
        // queue at most one run; the losing DownloadRun is dropped without running.
        if (running.putIfAbsent(id, run) != null) return;
        // Called only after this run holds the id and before it is submitted.
        store.findInfoByKey(id);
        // With the default cached pool, each submitted run gets a thread at once.
        OkHttpClientProvider.getExecutor().execute(run);
    }

    /**
     * Cancels the download (status -4); the record stays.
     */
    @Override
    public void stopTask(int id) {
        DownloadRun run = running.get(id);
        if (run != null) {
            run.stop(-4);
        }
        DownloadInfo info = store.findInfoById(id);
        // A succeeded record keeps -3. Any other record is marked cancelled right away, before the
        // run notices its stop status.
        if (info != null && info.getStatus() != -3) {
            info.setStatus(-4);
        }
    }

    @Override
    public void updateChunk(DownloadChunk chunk) {
        store.updateChunk(chunk);
    }

    @Override
    public void updateChunks(int id, List<DownloadChunk> chunks) {
        store.updateChunks(id, chunks);
    }

    @Override
    public boolean updateInfo(DownloadInfo info) {
        if (info == null) return false;
        // Returns true for any non-null record, whatever the store did with it.
        store.updateInfo(info);
        return true;
    }

    @Override
    public void updateTaskProgress(int id, int index, int subIndex, int value) {
        store.updateProgress(id, index, subIndex, value);
    }

    @Override
    public void updateStatus(int id, int status) {
        DownloadInfo info = store.findInfoById(id);
        if (info != null) {
            // Sets the status on the stored object directly; no run is started or stopped.
            info.setStatus(status);
        }
    }

    @Override
    public void updateTaskRange(int id, int index, long offset) {
        store.updateRange(id, index, offset);
    }

    @Override
    public void updateTaskSegment(int id, int index, int subIndex, long offset) {
        store.updateSegment(id, index, subIndex, offset);
    }

    private void forget(int id) {
        // The config goes first, then the store call.
        configs.remove(id);
        // The store's hasInfo drops the record and its chunks.
        store.hasInfo(id);
    }

    private static File targetFile(DownloadInfo info) {
        // Falls back to the display name while fileName is empty, so the run and findInfosByPath
        // agree on one path.
        String name = TextUtils.isEmpty(info.getFileName()) ? info.getName() : info.getFileName();
        return new File(info.getSavePath(), name);
    }

    private boolean shouldRetry(DownloadInfo info) {
        boolean enabled;
        synchronized (autoRetry) {
            // A per-task setting wins; otherwise both engine flags must be on. Example: no
            // override with both flags true, retry count 2 → retry; count 3 → no retry.
            enabled = autoRetry.get(info.getId(), flagsEnabled && retryByDefault);
        }
        return enabled && info.getRetryTimes() < MAX_AUTO_RETRIES;
    }

    private List<DownloadInfo> select(Filter filter) {
        List<DownloadInfo> found = new ArrayList<>();
        SparseArray<DownloadInfo> infos = store.getInfoMap();
        // Matches are copied into a fresh list under the map's lock, and callers iterate the copy
        // after the lock is released.
        synchronized (infos) {
            for (int i = 0; i < infos.size(); i++) {
                DownloadInfo info = infos.valueAt(i);
                if (info != null && filter.accept(info)) {
                    found.add(info);
                }
            }
        }
        return found;
    }

    private interface Filter {
        boolean accept(DownloadInfo info);
    }

    /**
     * One GET of one record. stop() ends it after the current block, with the status given.
     */
    private final class DownloadRun implements Runnable {
        final DownloadInfo info;
        /**
         * 0 means keep going; pause sets -2, stop and remove set -4. Volatile so the executor
         * thread sees a change made from another thread.
         */
        volatile int stopStatus;

        DownloadRun(DownloadInfo info) {
            this.info = info;
        }

        void stop(int status) {
            stopStatus = status;
        }

        @Override
        public void run() {
            final int id = info.getId();
            StreamConnection connection = null;
            long downloaded = 0;
            boolean retry = false;
            try {
                File file = targetFile(info);
                File dir = file.getParentFile();
                // A failure to create directories becomes an IOException and takes the normal
                // failure path, retry included.
                if (dir != null && !dir.exists() && !dir.mkdirs()) {
                    throw new IOException("can't create " + dir);
                }
                // Bytes on disk count only when the record shows some were downloaded, so a
                // leftover file with a zero count is written again from the start. Example: 4096
                // bytes on disk send Range: bytes=4096-.
                long onDisk = file.exists() && info.getDownloadedBytes() > 0 ? file.length() : 0;
                List<HttpHeader> headers = onDisk > 0
                        ? Collections.singletonList(new HttpHeader("Range", "bytes=" + onDisk + "-"))
                        : null;
                connection = connector.connect(id, info.getUrl(), headers);
                if (connection == null) {
                    throw new IOException("empty response");
                }
                int code = connection.getStatusCode();
                // Any code outside 200–299 fails the run as an IOException, for example 416 when
                // the range starts at the end of the file.
                if (code < 200 || code >= 300) {
                    throw new IOException("HTTP " + code);
                }
                // Appends only on 206 Partial Content. A 200 means the server ignored the range
                // and sent the whole body, so the file is overwritten from byte 0.
                boolean append = onDisk > 0 && code == 206;
                downloaded = append ? onDisk : 0;
                long length = parseLength(connection.getHeader("Content-Length"));
                // On a 206, Content-Length covers only the rest, so the bytes already on disk are
                // added back: 4096 on disk plus Content-Length 6144 gives a total of 10240. A
                // missing or unparsable length gives -1.
                store.findInfoByParams(id, length < 0 ? -1 : downloaded + length, connection.getHeader("ETag"), null);
                InputStream in = connection.getInputStream();
                // The file is opened only after the response has been checked, so a failed request
                // leaves the file untouched.
                OutputStream out = new FileOutputStream(file, append);
                try {
                    byte[] buffer = new byte[8192];
                    int read;
                    // stopStatus is checked before each read, so a pause or stop takes effect
                    // after at most one more 8 KB block.
                    while (stopStatus == 0 && (read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        downloaded += read;
                        store.findInfoByIdAndTime(id, downloaded);
                    }
                } finally {
                    // Closing in finally releases the file even when a read or write throws.
                    out.close();
                }
                if (stopStatus == 0) {
                    // When the record's total is still negative at the end of the stream, the
                    // bytes received become the total.
                    if (info.getTotalBytes() < 0) {
                        info.setTotalBytes(downloaded);
                    }
                    store.findInfoBySize(id, downloaded);
                }
            } catch (IOException e) {
                // After a stop, an exception is not reported as a failure; the stop status decides
                // the outcome.
                if (stopStatus == 0) {
                    store.findInfoByIdAndSize(id, downloaded);
                    // The retry is only decided here. It is acted on after the finally block has
                    // freed the id, because retryTask refuses ids still in running.
                    retry = shouldRetry(info);
                }
            } finally {
                if (connection != null) {
                    connection.close();
                }
                // A paused run passes the bytes it reached to the store. A cancelled run sets them
                // and -4 on the record object directly.
                if (stopStatus == -2) {
                    store.findInfoByIdAndOffset(id, downloaded);
                } else if (stopStatus == -4) {
                    info.setDownloadedBytes(downloaded, false);
                    info.setStatus(-4);
                }
                // The two-argument remove drops the entry only while it still maps to this run, so
                // another run registered for the id is never removed.
                running.remove(id, this);
            }
            if (retry) {
                // Runs on this executor thread once the id is free, and queues a new DownloadRun
                // instead of looping here.
                retryTask(id);
            }
        }
    }

    private static long parseLength(String value) {
        // An empty or missing header and an unparsable value both give -1, the unknown-size marker
        // used for the total.
        if (TextUtils.isEmpty(value)) return -1;
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
