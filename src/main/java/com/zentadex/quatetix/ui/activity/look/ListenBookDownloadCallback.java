/*
 * Reports a download's outcome back to ListenBookDownloadingActivity by writing its downloading
 * flag and closing its progress dialog. The flag is set false when the download begins and true
 * once it ends, whether it succeeded or failed.
 */
package com.zentadex.quatetix.ui.activity.look;

import com.zentadex.quatetix.rx.RxBus;
import com.zentadex.quatetix.rx.RxEvent;
import com.zentadex.quatetix.utils.ToastUtils;
import com.quatetix.downloader.downloadutil.DownloadStatusListener;
import com.quatetix.downloader.exception.BaseRuntimeException;

class ListenBookDownloadCallback implements DownloadStatusListener {
    final ListenBookDownloadingActivity activity;

    ListenBookDownloadCallback(ListenBookDownloadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void begin() {
        activity.downloading = false;
    }

    @Override
    public void onSuccess() {
        activity.downloading = true;
        // On success an RxEvent with code 12 is posted to the default bus, and only then is the
        // dialog closed and the activity's data reloaded.
        RxBus.getDefault().post(new RxEvent(12));
        activity.dismissProgress();
        activity.loadData();
    }

    @Override
    public void onError(BaseRuntimeException exception) {
        activity.downloading = true;
        // An error only shows a toast with the exception message and closes the dialog; no reload
        // happens.
        ToastUtils.showToast("失败了 " + exception.getMessage());
        activity.dismissProgress();
    }
}
