/*
 * Process-wide singleton that only stores how the app-download layer was configured. init replaces
 * all five values together, and setDownloadHandler replaces the handler on its own, so a second
 * init leaves the handler as it was. Both setters lock the instance, so the five writes of one
 * init never interleave with those of another call.
 */
package com.ss.android.socialbase.appdownloader;

import com.ss.android.downloadlib.AppDownloaderCallback;
import com.ss.android.downloadlib.impl.AppDownloadHandler;
import com.ss.android.downloadlib.impl.AppInfoProvider;
import com.ss.android.downloadlib.impl.SettingsProvider;
import com.ss.android.socialbase.downloader.downloader.DownloadConfig;

/**
 * Holds what the app-download layer was set up with: the download config, the settings name and
 * providers (init), and the download handler.
 */
public class AppDownloader {

    private static final AppDownloader INSTANCE = new AppDownloader();

    /**
     * Null until init runs; no defaults are filled in for any field.
     */
    private DownloadConfig config;
    private String settingsName;
    private SettingsProvider settingsProvider;
    private AppInfoProvider appInfoProvider;
    private AppDownloaderCallback callback;
    private AppDownloadHandler downloadHandler;

    private AppDownloader() {
    }

    public static AppDownloader getInstance() {
        return INSTANCE;
    }

    public synchronized void init(DownloadConfig config, String settingsName, SettingsProvider settingsProvider,
                                  AppInfoProvider appInfoProvider, AppDownloaderCallback callback) {
        this.config = config;
        this.settingsName = settingsName;
        this.settingsProvider = settingsProvider;
        this.appInfoProvider = appInfoProvider;
        this.callback = callback;
    }

    public synchronized void setDownloadHandler(AppDownloadHandler handler) {
        this.downloadHandler = handler;
    }
}
