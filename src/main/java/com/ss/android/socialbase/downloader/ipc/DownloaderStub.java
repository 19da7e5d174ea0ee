/*
 * Lets code that expects a local StatusLookup query a StatusProvider, forwarding each status
 * request and hiding RemoteException.
 */
package com.ss.android.socialbase.downloader.ipc;

import android.os.RemoteException;

import com.ss.android.socialbase.downloader.downloader.StatusLookup;

import ipc.bridge.service.ipc.service.depend.StatusProvider;

final class DownloaderStub
        implements StatusLookup {
    final StatusProvider target;

    DownloaderStub(final StatusProvider target) {
        this.target = target;
    }

    @Override
    public int getStatus(final long n) {
        try {
            return this.target.getStatus(n);
        } catch (final RemoteException ex) {
            ex.printStackTrace();
            // The fallback when the remote call fails. Callers cannot tell it from a real status
            // of 0.
            return 0;
        }
    }
}
