/*
 * Holds the arguments of AdDownloadController.dispatchEvent and is posted to the main thread; when
 * run, it passes the stored model, options and URI handler to onAdEvent of each registered
 * listener.
 */
package com.ss.android.downloadlib;

import sdk.core.download.api.base.model.DownloadModel;
import sdk.core.download.api.base.model.DownloadOptions;
import com.ss.android.downloadad.ad.UriHandler;
import com.ss.android.downloadad.ad.StatusListener;

class ListenerDispatchTask implements Runnable {

    final AdDownloadController owner;
    final DownloadModel model;
    final UriHandler extra;
    final DownloadOptions listener;

    ListenerDispatchTask(AdDownloadController owner, DownloadModel model, DownloadOptions supplier, UriHandler handler) {
        this.owner = owner;
        this.model = model;
        this.listener = supplier;
        this.extra = handler;
    }

    @Override
    public void run() {
        // Iterating the copy-on-write list walks a snapshot, so a listener added during dispatch
        // is not called this round.
        for (StatusListener listener : owner.listeners) {
            listener.onAdEvent(model, this.listener, extra);
        }
    }
}
