/*
 * Turns the share SDK's callbacks for one share into feedback: a toast and a call on the
 * fragment's shareListener. The field is read when each callback fires, so a listener set after
 * the share started is still reached.
 */
package com.zentadex.quatetix.ui.dialog;

import com.zentadex.quatetix.utils.ToastUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Result of one platform share from ShareDialogFragment. A finished share closes the sheet and
 * confirms to the fragment's listener; a cancelled one tells the listener too. The listener may
 * be null.
 */
class ShareResultListener implements UMShareListener {
    final ShareDialogFragment fragment;

    ShareResultListener(ShareDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {

    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        ToastUtils.showToast("分享成功");
        // The sheet is dismissed before the listener check, so it closes even when no listener is
        // set.
        fragment.dismiss();
        if (fragment.shareListener == null) return;
        fragment.shareListener.onConfirm();
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        // The sheet stays open so another platform can be tried.
        ToastUtils.showToast("分享失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        // A cancel shows no toast and leaves the sheet open.
        if (fragment.shareListener == null) return;
        fragment.shareListener.onCancel();
    }
}
