/*
 * Handles the death of the remote download service by posting a RestartRunnable with a one-second
 * delay on the connector's handler, limited by static counters on DownloaderServiceConnector.
 */
package com.ss.android.socialbase.downloader.impls;

import android.os.IBinder;

import core.shared.download.core.download.log.Logger2;

class ServiceDeathRecipient implements IBinder.DeathRecipient {

    final DownloaderServiceConnector connector;

    ServiceDeathRecipient(DownloaderServiceConnector connector) {
        this.connector = connector;
    }

    @Override
    public void binderDied() {
        Logger2.warn(DownloaderServiceConnector.TAG, "binderDied: mServiceConnection = " + connector.serviceConnection);
        // Restarts only while restartCount is below 5 and more than 15000 ms have passed since the
        // last restart; for example, a death 10 s after a restart is ignored and the count does
        // not rise.
        if (DownloaderServiceConnector.restartCount < 5 && System.currentTimeMillis() - DownloaderServiceConnector.lastRestartTime > 15000) {
            connector.handler.postDelayed(new RestartRunnable(this), 1000L);
            DownloaderServiceConnector.restartCount++;
            DownloaderServiceConnector.lastRestartTime = System.currentTimeMillis();
        }
    }
}
