/*
 * Watches the system brightness settings for ReaderActivity and mirrors them while the activity's
 * brightnessHelper is enabled. Changes the observer causes itself are skipped. A mode change
 * reapplies auto mode if the system is now automatic. A brightness value change in manual mode
 * copies the system value to the activity.
 */
package com.zentadex.quatetix.ui.activity.reader;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.zentadex.quatetix.utils.BrightnessUtils;
import com.zentadex.quatetix.utils.LogUtils;

/**
 * 亮度调整监听
 */
class ReaderBrightnessObserver extends ContentObserver {
    final ReaderActivity readerActivity;

    ReaderBrightnessObserver(ReaderActivity activity, Handler handler) {
        super(handler);
        this.readerActivity = activity;
    }

    @Override
    public void onChange(boolean selfChange) {
        // A null URI matches none of the URI checks, so calls through this form can only end in
        // the final log branch.
        this.onChange(selfChange, null);
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange);
        if (selfChange || !readerActivity.brightnessHelper.isEnabled())
            return;
        if (readerActivity.brightnessModeUri.equals(uri)) {
            LogUtils.d(ReaderActivity.TAG, "亮度模式改变");
            if (BrightnessUtils.isAutoMode(readerActivity)) {
                LogUtils.d(ReaderActivity.TAG, "亮度模式为自动模式 值改变");
                BrightnessUtils.setAutoMode(readerActivity);
            }
        } else if (readerActivity.brightnessUri.equals(uri) && !BrightnessUtils.isAutoMode(readerActivity)) {
            LogUtils.d(ReaderActivity.TAG, "亮度模式为手动模式 值改变");
            BrightnessUtils.setBrightness(readerActivity, BrightnessUtils.getBrightness(readerActivity));
        } else {
            LogUtils.d(ReaderActivity.TAG, "亮度调整 其他");
        }
    }
}
