/*
 * Downloads one track's audio on a worker thread and reports each stage back through
 * DownloadManager. enqueue submits the task as WAITING. run marks it STARTED, calls download up to
 * 1 + MAX_RETRY_COUNT times, and then posts a TaskEndRunnable that chooses stopped, error or
 * finished. A task can be stopped in two ways: stop sets a flag and cancels the live HTTP call,
 * while pause marks the id in manager.stopState; both are checked between chunks. Every call to
 * download resumes from the length of the file already on disk.
 */
package com.quatetix.downloader;

import android.os.SystemClock;
import android.text.TextUtils;

import com.quatetix.downloader.downloadutil.DownloadState;
import com.quatetix.downloader.exception.BaseRuntimeException;
import com.quatetix.downloader.task.Callback;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 单个音频的下载任务。It lives in DownloadManager.tasks only while it waits in the queue or runs;
 * a partly written file is resumed with a Range request the next time the track starts.
 */
class DownloadTask implements Runnable {
    /** Progress is reported at most this often. */
    private static final long PROGRESS_INTERVAL_MS = 500;

    final DownloadManager manager;
    final Track track;
    private volatile boolean queued;
    private volatile boolean stopped;
    /**
     * Set only while download has a request in flight, so that stop can cancel it from another
     * thread.
     */
    private volatile Call call;

    DownloadTask(DownloadManager manager, Track track) {
        this.manager = manager;
        this.track = track;
    }

    boolean isQueued() {
        return queued;
    }

    /**
     * Puts the task in the download queue as WAITING. A full queue ends it as ERROR.
     */
    void enqueue() {
        stopped = false;
        manager.stopState.unmark(track.getDataId());
        track.setDownloadStatus(DownloadState.WAITING.value());
        // Set before submit because the executor may start run at once and run clears it; setting
        // it afterwards could leave a running or finished task marked as queued.
        queued = true;
        // A false result means the executor took nothing, so the task ends at once with error code
        // DownloadLimits.MAX_QUEUE_SIZE.
        if (!manager.getExecutor().submit(this)) {
            queued = false;
            manager.onTaskError(this, new BaseRuntimeException(DownloadLimits.MAX_QUEUE_SIZE, "下载队列已满"));
            return;
        }
        manager.notifyWaiting(track);
    }

    /**
     * Takes a waiting task out of the queue and leaves its track stopped.
     */
    void cancel() {
        manager.getExecutor().remove(this);
        queued = false;
        manager.onTaskStopped(this);
    }

    /**
     * Takes a waiting task out of the queue and removes its track from the downloads.
     */
    void removeFromQueue() {
        manager.getExecutor().remove(this);
        queued = false;
        manager.onTrackRemoved(track, new Callback.RemovedException("removed by user"));
    }

    /**
     * Marks the track as paused by the user.
     */
    void pause() {
        // Only marks the id; the transfer ends when the copy loop next checks isStopRequested,
        // which happens after the next chunk arrives.
        manager.stopState.mark(track.getDataId());
    }

    /**
     * Ends a running transfer; the task then reports itself stopped.
     */
    void stop() {
        // The flag is written before call is read, and download writes call before reading the
        // flag, so whichever side runs second sees the other's write and the request gets
        // cancelled.
        stopped = true;
        Call running = call;
        if (running != null) {
            running.cancel();
        }
    }

    private boolean isStopRequested() {
        return stopped || manager.stopState.isMarked(track.getDataId());
    }

    @Override
    public void run() {
        queued = false;
        // A task paused or stopped while it waited never opens a connection; its end runnable
        // carries no error and therefore reports it stopped.
        if (isStopRequested()) {
            manager.getExecutor().runOnMain(new TaskEndRunnable(this, null));
            return;
        }
        track.setDownloadStatus(DownloadState.STARTED.value());
        manager.getExecutor().runOnMain(new TaskStartRunnable(this));

        Throwable error = null;
        // One try plus MAX_RETRY_COUNT retries; a stop ends the loop at once.
        for (int attempt = 0; attempt <= DownloadLimits.MAX_RETRY_COUNT; attempt++) {
            try {
                download();
                error = null;
                break;
            } catch (Throwable e) {
                error = e;
                // A failure caused by a stop (a cancelled call or the loop's own "stopped"
                // exception) is not retried. Any other failure is retried, and the next try
                // resumes from the bytes already written.
                if (isStopRequested()) {
                    break;
                }
            }
        }
        manager.getExecutor().runOnMain(new TaskEndRunnable(this, error));
    }

    private void download() throws IOException {
        String url = track.getDownloadUrl();
        if (TextUtils.isEmpty(url)) {
            throw new IOException("没有下载地址");
        }
        File file = manager.getTrackFile(track);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        track.setDownloadedSaveFilePath(file.getAbsolutePath());

        // This is the resume point: a 1000-byte partial file sends Range bytes=1000-.
        long done = file.exists() ? file.length() : 0;
        Request.Builder builder = new Request.Builder().url(url);
        if (done > 0) {
            builder.header("Range", "bytes=" + done + "-");
        }
        Call current = manager.httpClient.newCall(builder.build());
        call = current;
        // Covers a stop that arrived before call was assigned.
        if (isStopRequested()) {
            current.cancel();
        }
        try (Response response = current.execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            // A server that ignores the Range header sends the whole file again.
            boolean append = done > 0 && response.code() == 206;
            // With a 200 reply the file is rewritten from the start: done drops to 0 and the
            // stream opens without append, which truncates the file.
            if (!append) {
                done = 0;
            }
            ResponseBody body = response.body();
            if (body == null) {
                throw new IOException("empty body");
            }
            // A 206 reply to bytes=1000- with a 4000-byte body gives a total of 5000. An unknown
            // length (-1) falls back to the size already stored on the track.
            long total = body.contentLength() >= 0 ? done + body.contentLength() : track.getDownloadSize();
            if (total > 0) {
                track.setDownloadSize(total);
            }
            // Starting at 0 lets the first chunk be reported at once; later reports wait at least
            // 500 ms, and the last bytes may go unreported until the end callback.
            long lastReport = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, append)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // Checked before writing, so a stopped task leaves only whole chunks on disk.
                    // The thrown IOException reaches run's retry loop, which then ends.
                    if (isStopRequested()) {
                        throw new IOException("stopped");
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    track.setDownloadedSize(done);
                    long now = SystemClock.uptimeMillis();
                    if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                        lastReport = now;
                        manager.getExecutor().runOnMain(new TaskProgressRunnable(this, total, done));
                    }
                }
            }
            // When neither the response nor the track gave a size, the number of bytes read
            // becomes the size.
            if (total <= 0) {
                track.setDownloadSize(done);
            }
        } finally {
            // Cleared on every exit, so a later stop does not cancel a call that has already
            // ended.
            call = null;
        }
    }

    boolean wasStopped() {
        return isStopRequested();
    }

    static class TaskStartRunnable implements Runnable {
        final DownloadTask task;

        TaskStartRunnable(DownloadTask task) {
            this.task = task;
        }

        @Override
        public void run() {
            task.manager.notifyStarted(task.track);
        }
    }

    static class TaskProgressRunnable implements Runnable {
        final DownloadTask task;
        final long total;
        final long current;

        TaskProgressRunnable(DownloadTask task, long total, long current) {
            this.task = task;
            this.total = total;
            this.current = current;
        }

        @Override
        public void run() {
            task.manager.notifyProgress(task.track, total, current);
        }
    }

    /**
     * A stop wins over an error; no error and no stop means the file is complete.
     */
    static class TaskEndRunnable implements Runnable {
        final DownloadTask task;
        final Throwable error;

        TaskEndRunnable(DownloadTask task, Throwable error) {
            this.task = task;
            this.error = error;
        }

        @Override
        public void run() {
            // The check runs when this runnable runs, so a stop that lands after the last byte but
            // before this point still reports the task as stopped.
            if (task.wasStopped()) {
                task.manager.onTaskStopped(task);
            } else if (error != null) {
                task.manager.onTaskError(task, error);
            } else {
                task.manager.onTaskFinished(task);
            }
        }
    }
}
