/*
 * Android Service whose onBind creates one DownloaderServiceStub on the first bind and returns
 * that same instance on every later bind, so all clients share one stub.
 */
package com.ss.android.socialbase.downloader.downloader;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ss.android.socialbase.downloader.impls.DownloaderServiceStub;

/**
 * The downloader's Android service. Binding gives its DownloaderServiceStub, which runs every call
 * on the service's own engine.
 */
public class DownloadService extends Service {

    private DownloaderServiceStub binder;

    @Override
    public IBinder onBind(Intent intent) {
        if (binder == null) {
            binder = new DownloaderServiceStub();
        }
        return binder;
    }
}
