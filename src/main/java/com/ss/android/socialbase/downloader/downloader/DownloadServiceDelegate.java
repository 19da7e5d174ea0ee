/*
 * Declares what a download service hands its work to. This covers its lifecycle (create, start
 * command with flags, bind, destroy), foreground notification and stop, and binding or removing
 * task configs. The service itself is held through a WeakReference of type T. A ServiceConnector
 * can be set to receive connection events, and keep-alive is toggled separately.
 */
package com.ss.android.socialbase.downloader.downloader;

import android.app.Notification;
import android.content.Intent;
import android.os.IBinder;

import java.lang.ref.WeakReference;

import com.ss.android.socialbase.downloader.model.TaskConfig;

public interface DownloadServiceDelegate<T extends DownloadService> {
    void bindConfig(TaskConfig config);

    boolean isAlive();

    boolean isDownloading();

    IBinder onBind(Intent intent);

    void handleStartFlags(int flags);

    void onCreateService();

    void onDestroyService();

    void onStartCommand(Intent intent, int flags, int startId);

    void removeConfig(TaskConfig config);

    void setKeepAlive(boolean enabled);

    void setServiceConnector(ServiceConnector connector);

    void setServiceRef(WeakReference<T> ref);

    void stopService();

    void startForeground(int id, Notification notification);
}
