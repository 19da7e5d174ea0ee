/*
 * Follows one download run and mirrors its state onto ListenBookDownloadingActivity. begin clears
 * isFinished; success or error sets it again, redraws the download list and updates the option
 * text.
 */
package com.zentadex.quatetix.ui.activity.look;

import com.zentadex.quatetix.utils.ToastUtils;
import com.quatetix.downloader.downloadutil.DownloadStatusListener;
import com.quatetix.downloader.exception.BaseRuntimeException;

/**
 * Keeps the activity's isFinished flag in step with the download and refreshes its list.
 */
class ListenBookDownloadingPauseProgressListener implements DownloadStatusListener {
  final ListenBookDownloadingActivity activity;

  ListenBookDownloadingPauseProgressListener(ListenBookDownloadingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void begin() {
    // Cleared at the start of a run, so the activity treats the download as still going until a
    // success or error callback arrives.
    activity.isFinished = false;
  }

  @Override
  public void onSuccess() {
    // Error and success both end the run, so both set isFinished and redraw.
    activity.isFinished = true;
    activity.downloadListAdapter.notifyDataSetChanged();
    activity.updateOptionText();
  }

  @Override
  public void onError(BaseRuntimeException e) {
    activity.isFinished = true;
    activity.downloadListAdapter.notifyDataSetChanged();
    // A null exception message still shows, concatenated as the text "null".
    ToastUtils.showToast("失败了 " + e.getMessage());
    activity.updateOptionText();
  }
}
