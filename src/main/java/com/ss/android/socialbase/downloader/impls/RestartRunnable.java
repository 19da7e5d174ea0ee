/*
 * Posted by ServiceDeathRecipient after the service binder dies; it marks the shared connector as
 * restarting and binds it again with the context from OkHttpClientProvider.
 */
package com.ss.android.socialbase.downloader.impls;

import com.ss.android.socialbase.downloader.downloader.OkHttpClientProvider;

import core.shared.download.core.download.log.Logger2;

class RestartRunnable implements Runnable {
    final ServiceDeathRecipient recipient;

    RestartRunnable(ServiceDeathRecipient recipient) {
        this.recipient = recipient;
    }

    @Override
    public void run() {
        Logger2.info(DownloaderServiceConnector.TAG, "run: restart downloader process !!");
        // Set before binding, so the flag stays true even when bind throws, because the catch
        // below only prints the error.
        recipient.connector.restarting = true;
        try {
            recipient.connector.bind(OkHttpClientProvider.getContext(), recipient.connector);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
