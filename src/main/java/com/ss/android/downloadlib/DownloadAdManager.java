/*
 * Provides a single shared entry point that is built from the first Context passed to getInstance.
 * Its constructor takes the shared AdDownloadController as the download handler, creates an
 * AdListener, records a creation time, and runs init. init sets up AdConfig first and then hands
 * AdConfig's config to the downloader and app-downloader initializers, so that order must be kept.
 * The bind, updateProgress, onStatusChanged, setPaused and addListener calls pass straight through
 * to the handler, while getAdModel and getUriHandler build their objects lazily.
 */
package com.ss.android.downloadlib;

import android.content.Context;

import com.ss.android.downloadad.api.AdModelSource;
import com.ss.android.downloadad.api.AdUriHandler;
import com.ss.android.downloadlib.impl.AppDownloadHandler;
import com.ss.android.downloadlib.impl.AppInfoProvider;
import com.ss.android.downloadlib.impl.SettingsProvider;
import com.ss.android.socialbase.downloader.downloader.DownloaderInitializer;

import sdk.core.download.api.base.AdEventHandler;
import sdk.core.download.api.base.model.AdModel;
import sdk.core.download.api.base.model.DownloadModel;
import sdk.core.download.api.base.model.DownloadOptions;
import com.ss.android.downloadad.ad.UriHandler;
import com.ss.android.downloadad.ad.StatusListener;

public class DownloadAdManager {

    /**
     * Volatile instance with double-checked locking in getInstance.
     */
    private static volatile DownloadAdManager instance;

    private DownloadHandler downloadHandler;

    private AdUriHandler uriHandler;

    private AdEventHandler listener;

    private AdModelSource adModel;

    /**
     * Set at construction and reset by refreshCreateTime; getCreateTime returns it.
     */
    private long createTime;

    private DownloadHandler getDownloadHandler() {
        return downloadHandler;
    }

    private DownloadAdManager(Context context) {
        downloadHandler = AdDownloadController.getInstance();
        listener = new AdListener();
        createTime = System.currentTimeMillis();
        init(context);
    }

    /**
     * The Context matters only on the first call; later calls return the existing instance and
     * ignore it.
     */
    public static DownloadAdManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadAdManager.class) {
                if (instance == null) {
                    instance = new DownloadAdManager(context);
                }
            }
        }
        return instance;
    }

    private void init(Context context) {
        // AdConfig must be initialised before its config is read on the following lines.
        AdConfig.init(context);
        DownloaderInitializer.init(AdConfig.getConfig());
        com.ss.android.downloadlib.startup.StartupManager.getInstance().start();
        // Registers settings, app-info and callback objects with the app downloader, then installs
        // the app download handler on the same instance.
        com.ss.android.socialbase.appdownloader.AppDownloader.getInstance().init(AdConfig.getConfig(),
                "misc_config",
                new SettingsProvider(),
                new AppInfoProvider(context),
                new AppDownloaderCallback());
        com.ss.android.socialbase.appdownloader.AppDownloader.getInstance().setDownloadHandler(
                new AppDownloadHandler());
    }

    public void flushCache() {
        DownloadCache.getInstance().flush();
    }

    public AdModelSource getAdModel() {
        // Fetched from DaoSession on first use and cached in the field afterwards.
        if (adModel == null) {
            adModel = DaoSession.getInstance();
        }
        return adModel;
    }

    public void refreshCreateTime() {
        createTime = System.currentTimeMillis();
    }

    public String getSessionKey() {
        return AdConfig.getKey();
    }

    public AdUriHandler getUriHandler() {
        // Resolved from AdUriHandlerProvider on first use and cached in the field afterwards.
        if (uriHandler == null) {
            uriHandler = AdUriHandlerProvider.getInstance();
        }
        return uriHandler;
    }

    public long getCreateTime() {
        return createTime;
    }

    public AdEventHandler getAdListener() {
        return listener;
    }

    /**
     * Each of these methods forwards its arguments unchanged to the handler, which is the
     * AdDownloadController singleton.
     */
    public void bind(Context context, int downloadStatus, AdModel adModel, DownloadModel downloadModel) {
        getDownloadHandler().bind(context,downloadStatus,adModel,downloadModel);
    }

    public void updateProgress(String key, long id, int downloadStatus, UriHandler handler, DownloadOptions listener) {
        getDownloadHandler().updateProgress(key,id,downloadStatus,handler,listener);
    }

    public void updateProgress(String key, long id, int downloadStatus) {
        getDownloadHandler().updateProgress(key,id,downloadStatus);
    }

    public void onStatusChanged(String key, int downloadStatus) {
        getDownloadHandler().onStatusChanged(key,downloadStatus);
    }

    public void setPaused(String id, boolean paused) {
        getDownloadHandler().setPaused(id,paused);
    }

    public void addListener(StatusListener listener) {
        getDownloadHandler().addListener(listener);
    }

}
