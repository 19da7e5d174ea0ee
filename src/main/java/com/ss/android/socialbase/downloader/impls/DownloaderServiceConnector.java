/*
 * Keeps the download service bound across process deaths. startProcess binds with this connector
 * as the connection. onServiceConnected then clears restarting and links a ServiceDeathRecipient
 * to the service binder. The static restart counters are shared by every connector in the process;
 * serviceConnection and restarting belong to one instance.
 */
package com.ss.android.socialbase.downloader.impls;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.ss.android.socialbase.downloader.downloader.DownloadService;
import com.ss.android.socialbase.downloader.downloader.OkHttpClientProvider;

import core.shared.download.core.download.log.Logger2;

/**
 * Binds the DownloadService and watches its binder: when the service process dies,
 * ServiceDeathRecipient binds it again (restartCount and lastRestartTime throttle that for the
 * whole process).
 */
public class DownloaderServiceConnector implements ServiceConnection {

    static final String TAG = "DownloaderServiceConnector";

    static int restartCount;
    static long lastRestartTime;

    final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The connection of the last bind.
     */
    ServiceConnection serviceConnection;

    /**
     * Set while a bind after the service's death is under way.
     */
    volatile boolean restarting;

    /**
     * Binds the DownloadService with conn; a missing context binds nothing.
     */
    void bind(Context context, ServiceConnection conn) {
        if (context == null) return;
        // Recorded before bindService, whose result is not checked, so it holds conn even if the
        // bind fails; a null context leaves the previous value.
        serviceConnection = conn;
        // BIND_AUTO_CREATE has the system create the service if it is not running.
        context.bindService(new Intent(context, DownloadService.class), conn, Context.BIND_AUTO_CREATE);
    }

    /**
     * Binds the service with this connector, from the OkHttpClientProvider context.
     */
    void startProcess() {
        bind(OkHttpClientProvider.getContext(), this);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        restarting = false;
        try {
            // linkToDeath throws RemoteException when the service process has already died; then
            // only a warning is logged and nothing watches this binder.
            service.linkToDeath(new ServiceDeathRecipient(this), 0);
        } catch (RemoteException e) {
            Logger2.warn(TAG, "onServiceConnected: linkToDeath failed " + e);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // The death recipient binds again; nothing to do here.
    }
}
