/*
 * Starts DownloadService through Context.startService and sets the started and stopped state kept
 * in DownloadServiceBase. DownloadFlags flag 262144 decides which path marks the service started:
 * with the flag set, start() sets started and clears stopped, and without it onStartCommand sets
 * started. onStartCommand calls processStart in both cases.
 */
package com.ss.android.socialbase.downloader.impls;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import com.ss.android.socialbase.downloader.downloader.DownloadService;
import com.ss.android.socialbase.downloader.downloader.DownloadServiceBase;
import com.ss.android.socialbase.downloader.ipc.DownloadFlags;

import platform.common.logging.platform.logging.core.Logger2;

public class DownloadServiceStarter extends DownloadServiceBase {

  /**
   * Tag attached to the Logger2 messages below.
   */
  private static final String TAG = "e";

  @Override
  public void start() {
    if (DownloadFlags.hasFlag(262144)) {
      started = true;
      stopped = false;
      if (Logger2.isEnabled()) {
        Logger2.log(TAG, "onStartCommandOnMainThread");
      }
    }
  }

  @Override
  public void launch(Context context, ServiceConnection conn) {
    try {
      // Any Throwable from startService is caught and printed, so launch never throws; the
      // connection argument is not used.
      context.startService(new Intent(context, DownloadService.class));
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onStartCommand(Intent intent, int flags, int startId) {
    if (Logger2.isEnabled()) {
      Logger2.log(TAG, "onStartCommand");
    }
    if (!DownloadFlags.hasFlag(262144)) {
      // Without the flag, this is the only place in this class that marks the service started.
      started = true;
    }
    processStart();
  }

}
