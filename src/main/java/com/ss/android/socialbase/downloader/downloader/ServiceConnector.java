/*
 * Declares callbacks for a bound service link: onConnected receives the IBinder, and disconnect
 * ends the link.
 */
package com.ss.android.socialbase.downloader.downloader;

import android.os.IBinder;

public interface ServiceConnector {
    void disconnect();

    void onConnected(IBinder binder);
}
