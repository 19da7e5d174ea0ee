/*
 * Adapts a CallbackService, whose calls can throw RemoteException, to the local CallbackListener
 * interface so that callers never handle that checked exception. Each method forwards to the
 * wrapped target. On failure it prints the stack trace and returns a fallback.
 */
package com.ss.android.socialbase.downloader.ipc;

import android.os.RemoteException;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

import ipc.bridge.service.ipc.service.depend.CallbackListener;
import ipc.bridge.service.ipc.service.depend.CallbackService;

final class CallbackStub implements CallbackListener {
    final CallbackService target;

    CallbackStub(final CallbackService target) {
        this.target = target;
    }

    @Override
    public boolean checkFlag(final boolean b) {
        try {
            return this.target.checkFlag(b);
        } catch (RemoteException e) {
            e.printStackTrace();
            // A failed remote call reads as false, which callers cannot tell apart from a genuine
            // negative answer.
            return false;
        }
    }

    @Override
    public String getName() {
        try {
            return this.target.getName();
        } catch (final RemoteException ex) {
            ex.printStackTrace();
            // A failed call yields a null name, so callers of getName must allow for null.
            return null;
        }
    }

    @Override
    public void notifyEvent(final int n, final DownloadInfo downloadInfo, final String s, final String s2) {
        try {
            this.target.notifyEvent(n, downloadInfo, s, s2);
        } catch (final RemoteException ex) {
            ex.printStackTrace();
        }
    }
}
