/*
 * Success notice after an add passes its space checks. The request's own callback is preferred,
 * then the manager's callback, and nothing is called if both are null.
 */
package com.quatetix.downloader;

class StartDownloadCallbackRunnable implements Runnable {
    final AddDownloadRunnable addDownload;

    StartDownloadCallbackRunnable(AddDownloadRunnable addDownload) {
        this.addDownload = addDownload;
    }

    @Override
    public void run() {
        if (this.addDownload.callback != null) {
            this.addDownload.callback.onSuccess();
        } else if (this.addDownload.manager.callback != null) {
            this.addDownload.manager.callback.onSuccess();
        }

    }
}
