/*
 * Adapts a TaskService, whose calls can throw RemoteException, to the local TaskValidator
 * interface. Each DownloadInfo check is forwarded, and remote failures are swallowed.
 */
package com.ss.android.socialbase.downloader.ipc;

import android.os.RemoteException;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

import ipc.bridge.service.ipc.service.depend.TaskService;
import ipc.bridge.service.ipc.service.depend.TaskValidator;

final class TaskCheckStub
        implements TaskValidator {
    final TaskService target;

    TaskCheckStub(final TaskService target) {
        this.target = target;
    }

    @Override
    public boolean isTaskPaused(final DownloadInfo downloadInfo) {
        try {
            return this.target.isTaskPaused(downloadInfo);
        } catch (final RemoteException ex) {
            ex.printStackTrace();
            // A failed remote call reports the task as not paused.
            return false;
        }
    }

    @Override
    public boolean isTaskValid(final DownloadInfo downloadInfo) {
        try {
            return this.target.isTaskValid(downloadInfo);
        } catch (final RemoteException ex) {
            ex.printStackTrace();
            // A failed call reports the task as invalid, so callers treat it the same as a
            // rejected task.
            return false;
        }
    }
}
