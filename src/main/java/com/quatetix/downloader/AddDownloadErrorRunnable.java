/*
 * Carries an add-download failure code and message to one receiver, chosen in a fixed order of
 * preference when run.
 */
package com.quatetix.downloader;

import com.quatetix.downloader.downloadutil.DownloadCallback;
import com.quatetix.downloader.exception.AddDownloadException;

/** 通知添加下载失败 */
class AddDownloadErrorRunnable implements Runnable {
    final DownloadManager manager;
    final DownloadCallback callback;
    final int code;
    final String message;

    AddDownloadErrorRunnable(DownloadManager manager, DownloadCallback callback, int code, String message) {
        this.manager = manager;
        this.callback = callback;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        // The per-request callback wins over the manager-wide callback. Only when both are null is
        // the message shown as a toast instead, so one of the three branches always handles the
        // failure.
        if (this.callback != null) {
            this.callback.onError(new AddDownloadException(this.code, this.message));
        } else if (this.manager.callback != null) {
            this.manager.callback.onError(new AddDownloadException(this.code, this.message));
        } else {
            DownloadManager.showToast(this.manager, this.message);
        }

    }
}
