/*
 * Download status listener tied to ListenBookDownloadActivity whose begin, success and error
 * callbacks have empty bodies, so status events reach it and cause no change.
 */
package com.zentadex.quatetix.ui.activity.look;

import com.quatetix.downloader.downloadutil.DownloadStatusListener;
import com.quatetix.downloader.exception.BaseRuntimeException;

class ListenDownloadCallback implements DownloadStatusListener {
  final ListenBookDownloadActivity activity;

  ListenDownloadCallback(ListenBookDownloadActivity activity) {
    super();

    this.activity = activity;
  }

  @Override
  public void begin() {
  }

  @Override
  public void onSuccess() {
  }

  @Override
  public void onError(BaseRuntimeException e) {
  }
}
