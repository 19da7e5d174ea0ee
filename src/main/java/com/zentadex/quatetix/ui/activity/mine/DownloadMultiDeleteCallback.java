/*
 * Listens for the result of a multi-delete on downloads. Only success does anything: it removes
 * the selected tracks from the activity's list data, redraws the list and posts an RxEvent with
 * code 13 on the default bus.
 */
package com.zentadex.quatetix.ui.activity.mine;

import com.zentadex.quatetix.rx.RxEvent;
import com.zentadex.quatetix.rx.RxBus;
import com.quatetix.downloader.downloadutil.DownloadStatusListener;
import com.quatetix.downloader.exception.BaseRuntimeException;

class DownloadMultiDeleteCallback implements DownloadStatusListener {
  final DownloadMultiDeleteActivity target;

  DownloadMultiDeleteCallback(DownloadMultiDeleteActivity target) {
    this.target = target;
  }

  @Override
  public void begin() {
  }

  @Override
  public void onSuccess() {
    target.adapter.getData().removeAll(target.selectedTracks);
    // A full redraw is needed because removeAll changes the list without sending any adapter
    // notification of its own.
    target.adapter.notifyDataSetChanged();
    RxBus.getDefault().post(new RxEvent(13));
  }

  @Override
  public void onError(BaseRuntimeException e) {
  }
}
