/*
 * Ignores a null config. OkHttpClientProvider.init runs first, so the context and executor are set
 * even when the config has no JSON.
 */
package com.ss.android.socialbase.downloader.downloader;

import org.json.JSONObject;

import com.ss.android.socialbase.downloader.ipc.DownloadFlags;

/**
 * Sets the downloader up from a DownloadConfig: context and executor for OkHttpClientProvider, and
 * the feature bits of DownloadFlags from the config JSON key "download_flags".
 */
public final class DownloaderInitializer {

    private DownloaderInitializer() {
    }

    public static void init(DownloadConfig config) {
        if (config == null) {
            return;
        }
        OkHttpClientProvider.init(config);
        JSONObject json = config.getJsonConfig();
        if (json != null) {
            // A missing download_flags key gives optInt's default of 0. Without a JSON config,
            // DownloadFlags is left as it was.
            DownloadFlags.setFlags(json.optInt("download_flags"));
        }
    }
}
