/*
 * Shows the message as a short toast using the manager's context; the literal 0 is
 * Toast.LENGTH_SHORT.
 */
package com.quatetix.downloader;

import android.widget.Toast;

class ShowToastRunnable implements Runnable {
    final DownloadManager manager;
    final String message;

    ShowToastRunnable(DownloadManager manager, String message) {
        this.manager = manager;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(this.manager.context, this.message, 0).show();
    }
}
