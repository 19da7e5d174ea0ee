/*
 * Differs from DisabledDownloader only in the true passed to its constructor; all other behavior
 * is inherited unchanged.
 */
package com.ss.android.socialbase.downloader.impls;

/**
 * The engine used when the download service is on (DownloaderProxy.getDownloader(true)). Its tasks
 * run in this process like DisabledDownloader's, and it reports the service as ready.
 */
public class EnabledDownloader extends DisabledDownloader {

    public EnabledDownloader() {
        super(true);
    }
}
