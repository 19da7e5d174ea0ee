/*
 * Hands process start-up to the shared executor from OkHttpClientProvider by submitting a
 * ProcessStartRunnable, which calls back into this object's connector.
 */
package com.ss.android.socialbase.downloader.impls;

import com.ss.android.socialbase.downloader.downloader.OkHttpClientProvider;

class StartServiceRunnable implements Runnable {

    final DownloaderServiceConnector connector;

    StartServiceRunnable(DownloaderServiceConnector connector) {
        this.connector = connector;
    }

    @Override
    public void run() {
        OkHttpClientProvider.getExecutor().execute(new ProcessStartRunnable(this));
    }
}
