/*
 * Exposes a local StatusLookup through StatusProvider.Stub, the reverse direction of
 * DownloaderStub. Each status query for a long value is forwarded as is.
 */
package com.ss.android.socialbase.downloader.ipc;

import android.os.RemoteException;

import com.ss.android.socialbase.downloader.downloader.StatusLookup;

final class StatusStub
        extends ipc.bridge.service.ipc.service.depend.StatusProvider.Stub {
    final StatusLookup target;

    StatusStub(final StatusLookup target) {
        this.target = target;
    }

    @Override
    public int getStatus(final long n) throws RemoteException {
        return this.target.getStatus(n);
    }
}
