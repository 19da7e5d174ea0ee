/*
 * Abstract base for service starters. Subclasses implement start, launch and onStartCommand, and
 * call processStart once a start has been handled. Both flags are volatile, so other threads see
 * changes without locking.
 */
package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

/**
 * Start handling of the DownloadService: started is set once a start was seen, stopped until a
 * start has been processed.
 */
public abstract class DownloadServiceBase {

    protected volatile boolean started;
    protected volatile boolean stopped = true;

    public abstract void start();

    public abstract void launch(Context context, ServiceConnection conn);

    public abstract void onStartCommand(Intent intent, int flags, int startId);

    /**
     * The service runs from here on.
     */
    protected void processStart() {
        stopped = false;
    }
}
