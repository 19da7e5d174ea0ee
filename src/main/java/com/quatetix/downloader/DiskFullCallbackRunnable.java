/*
 * Success notice posted after a disk-space check passes. It prefers the check's DownloadCallback,
 * falls back to its status listener, and calls nothing when both are null.
 */
package com.quatetix.downloader;

class DiskFullCallbackRunnable implements Runnable {
    final DiskSpaceCheckRunnable diskSpaceCheck;

    DiskFullCallbackRunnable(DiskSpaceCheckRunnable diskSpaceCheck) {
        this.diskSpaceCheck = diskSpaceCheck;
    }

    @Override
    public void run() {
        if (this.diskSpaceCheck.callback != null) {
            this.diskSpaceCheck.callback.onSuccess();
        } else if (this.diskSpaceCheck.listener != null) {
            this.diskSpaceCheck.listener.onSuccess();
        }

    }
}
