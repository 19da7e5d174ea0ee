/*
 * Runnable that clears the StringCodec data held for the context from OkHttpClientProvider. It
 * does nothing when that context is null, so it can run before any context is set.
 */
package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;

import com.ss.android.socialbase.downloader.ipc.StringCodec;

final class ContextCleanupTask implements Runnable {
    @Override
    public void run() {
        Context context = OkHttpClientProvider.getContext();
        if (context != null) {
            StringCodec.clear(context);
        }
    }
}
