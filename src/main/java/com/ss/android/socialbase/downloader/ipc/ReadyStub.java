/*
 * Exposes a local RunState through ReadyCheck.Stub so a binder caller can ask whether it is
 * running. The call is forwarded directly.
 */
package com.ss.android.socialbase.downloader.ipc;

import android.os.RemoteException;

import ipc.bridge.service.ipc.service.depend.RunState;

final class ReadyStub
        extends ipc.bridge.service.ipc.service.depend.ReadyCheck.Stub {
    final RunState target;

    ReadyStub(final RunState target) {
        this.target = target;
    }

    @Override
    public boolean isRunning() throws RemoteException {
        return this.target.isRunning();
    }
}
