/*
 * Exposes a local EventListener through IEventListener.Stub so that download events arriving over
 * the binder reach it.
 */
package com.ss.android.socialbase.downloader.ipc;

import android.os.RemoteException;

import com.ss.android.socialbase.downloader.event.DownloadEventData;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import ipc.bridge.service.ipc.service.depend.EventListener;

final class EventStub
        extends ipc.bridge.service.ipc.service.depend.IEventListener.Stub {
    final EventListener target;

    EventStub(final EventListener eventListener) {
        this.target = eventListener;
    }

    @Override
    public void onEvent(final DownloadInfo downloadInfo, final DownloadEventData eventData, final int n) throws RemoteException {
        // The info, event data and int are passed through unchanged, with no checks or conversion.
        this.target.onEvent(downloadInfo, eventData, n);
    }
}
