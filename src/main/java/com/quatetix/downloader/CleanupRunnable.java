/*
 * Final step after track files are deleted: resets the manager's state first, then reports success
 * on the deletion's callback.
 */
package com.quatetix.downloader;

class CleanupRunnable implements Runnable {
    final DeleteFilesRunnable deleteFiles;

    CleanupRunnable(DeleteFilesRunnable deleteFiles) {
        this.deleteFiles = deleteFiles;
    }

    @Override
    public void run() {
        this.deleteFiles.manager.resetState();
        this.deleteFiles.callback.onSuccess();
    }
}
