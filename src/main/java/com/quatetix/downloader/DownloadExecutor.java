/*
 * Manager jobs go to the main looper through execute or runOnMain and run one at a time in the
 * order posted, while DownloadTask runnables go to a fixed-size pool with a bounded wait queue
 * through submit and leave it through remove. A job given to execute never runs inside its caller,
 * so its effects come after the caller returns.
 */
package com.quatetix.downloader;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 下载线程调度。Manager state changes run one after another on the main thread; only the
 * transfers run on the download pool (DownloadLimits: 1 at a time, at most 500 waiting).
 */
class DownloadExecutor {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Core and maximum sizes are equal, so the pool never grows past the concurrency limit; the
     * bounded queue plus the default abort policy make execute throw once it is full, e.g. with 1
     * running and 500 waiting the next submit returns false.
     */
    private final ThreadPoolExecutor downloadPool = new ThreadPoolExecutor(
            DownloadLimits.MAX_CONCURRENT_DOWNLOADS, DownloadLimits.MAX_CONCURRENT_DOWNLOADS,
            0L, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>(DownloadLimits.MAX_QUEUE_SIZE),
            new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "audio-download");
                    // Daemon threads do not keep the process's JVM from exiting.
                    thread.setDaemon(true);
                    return thread;
                }
            });

    /**
     * Posts the job to the main thread, after any job already posted.
     */
    void execute(Runnable runnable) {
        // Posts even when called on the main thread, unlike runOnMain.
        mainHandler.post(runnable);
    }

    /**
     * Runs at once when called on the main thread, otherwise posts.
     */
    void runOnMain(Runnable runnable) {
        // Compares the calling thread's looper with the main one to decide.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * Returns false when the waiting queue is full.
     */
    boolean submit(DownloadTask task) {
        try {
            downloadPool.execute(task);
            return true;
        } catch (RejectedExecutionException e) {
            return false;
        }
    }

    /**
     * Takes a task that has not started yet out of the waiting queue.
     */
    boolean remove(DownloadTask task) {
        // ThreadPoolExecutor.remove only finds tasks still in the queue, so a task already running
        // gives false.
        return downloadPool.remove(task);
    }
}
