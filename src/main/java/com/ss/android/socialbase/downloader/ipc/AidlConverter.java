/*
 * Moves listener objects between the engine's types and their binder types by wrapping them in one
 * Bridge class that implements all six interfaces. No method unwraps a Bridge, so only the target
 * field reaches the original object. A DownloadTaskData becomes a TaskConfig that holds the same
 * DownloadInfo object.
 */
package com.ss.android.socialbase.downloader.ipc;

import com.ss.android.socialbase.downloader.model.DownloadTaskData;
import com.ss.android.socialbase.downloader.model.TaskConfig;

import core.sdk.download.core.download.listener.DownloadCallback;
import core.sdk.download.core.download.listener.DownloadMonitor;
import core.sdk.download.core.download.listener.SegmentCallback;
import core.sdk.download.core.download.listener.TaskCallback;
import core.sdk.download.core.download.listener.TaskListener;
import core.shared.download.core.download.aidl.AidlDownloadListener;
import core.shared.download.core.download.aidl.AidlTaskCallback;
import core.shared.download.core.download.aidl.AidlTaskFilter;
import core.shared.download.core.download.aidl.AidlTaskInterceptor;
import core.shared.download.core.download.aidl.AidlTaskMonitor;

/**
 * Turns the engine's listener types into their binder forms and back. Each result wraps the object
 * it came from (Bridge.target); null stays null.
 */
public final class AidlConverter {

    private AidlConverter() {
    }

    /**
     * The overloads are chosen by the argument's static type, so a bare null argument must be cast
     * to pick one.
     */
    public static AidlTaskCallback convert(TaskCallback callback) {
        return callback == null ? null : new Bridge(callback);
    }

    public static AidlTaskMonitor convert(DownloadMonitor monitor) {
        return monitor == null ? null : new Bridge(monitor);
    }

    public static AidlTaskInterceptor convert(TaskListener listener) {
        return listener == null ? null : new Bridge(listener);
    }

    public static DownloadCallback convert(AidlTaskFilter filter) {
        return filter == null ? null : new Bridge(filter);
    }

    public static SegmentCallback convert(AidlDownloadListener listener) {
        return listener == null ? null : new Bridge(listener);
    }

    public static TaskListener convert(AidlTaskCallback callback) {
        // Converting a Bridge again gives a new Bridge around it, not the first target; two round
        // trips nest two wrappers.
        return callback == null ? null : new Bridge(callback);
    }

    public static TaskConfig convert(DownloadTaskData task) {
        // A DownloadTaskData whose DownloadInfo is null still gives a TaskConfig, one holding
        // null.
        return task == null ? null : new TaskConfig(task.getDownloadInfo());
    }

    /**
     * Holds the converted object, seen through the type on the other side.
     */
    static final class Bridge implements AidlTaskCallback, AidlTaskMonitor, AidlTaskInterceptor,
            DownloadCallback, SegmentCallback, TaskListener {
        /**
         * Kept as Object because one Bridge class serves every conversion; the caller must know
         * the target's real type.
         */
        final Object target;

        Bridge(Object target) {
            this.target = target;
        }
    }
}
