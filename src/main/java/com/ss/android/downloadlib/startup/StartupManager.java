/*
 * Process-wide singleton whose start() launches the DownloadService through DownloadServiceStarter
 * at most once. It uses the context OkHttpClientProvider holds.
 */
package com.ss.android.downloadlib.startup;

import java.util.concurrent.atomic.AtomicBoolean;

import com.ss.android.socialbase.downloader.downloader.OkHttpClientProvider;
import com.ss.android.socialbase.downloader.impls.DownloadServiceStarter;

/**
 * Starts the DownloadService once per process, from the downloader's context
 * (OkHttpClientProvider, set by DownloaderInitializer); without a context nothing is started.
 */
public class StartupManager {

    private static final StartupManager INSTANCE = new StartupManager();

    private final AtomicBoolean started = new AtomicBoolean();

    private StartupManager() {
    }

    public static StartupManager getInstance() {
        return INSTANCE;
    }

    public void start() {
        // The context check comes before compareAndSet. A call made before initialization
        // therefore leaves the flag unset, and a later call can still launch.
        if (OkHttpClientProvider.getContext() == null || !started.compareAndSet(false, true)) return;
        new DownloadServiceStarter().launch(OkHttpClientProvider.getContext(), null);
    }
}
