/*
 * Process-wide download settings: the first init builds the DownloadConfig and a random session
 * key, and every later init is ignored, so the key never changes.
 */
package com.ss.android.downloadlib;

import android.content.Context;

import java.util.UUID;

import com.ss.android.socialbase.downloader.downloader.DownloadConfig;

/**
 * The process's download config, made once from the first context given to init, and the session
 * key made with it.
 */
final class AdConfig {

    /**
     * Volatile lets the lock-free getters see what init wrote; both fields are null before init.
     */
    private static volatile DownloadConfig config;
    private static volatile String key;

    private AdConfig() {
    }

    static synchronized void init(Context context) {
        if (config != null) return;
        config = new DownloadConfig(context);
        key = UUID.randomUUID().toString();
    }

    static DownloadConfig getConfig() {
        return config;
    }

    static String getKey() {
        return key;
    }
}
