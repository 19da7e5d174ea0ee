/*
 * Watches the system brightness settings for ReadComicActivity and reapplies them while the reader
 * follows system brightness. Changes the observer causes itself are ignored, as are changes that
 * arrive while ReadSettings has auto brightness off. Otherwise the changed URI is compared with
 * the three URIs held by the activity. That match decides whether the window switches to auto mode
 * or takes the current manual brightness value.
 */
package com.zentadex.quatetix.ui.activity.reader;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.zentadex.quatetix.repository.manager.ReadSettings;
import com.zentadex.quatetix.utils.BrightnessUtils;
import com.zentadex.quatetix.utils.LogUtils;

/**
 * 亮度变化监听
 */
class ComicBrightnessObserver extends ContentObserver {
    final ReadComicActivity readerActivity;

    ComicBrightnessObserver(ReadComicActivity activity, Handler handler) {
        super(handler);
        this.readerActivity = activity;
    }

    @Override
    public void onChange(boolean selfChange) {
        // This form passes a null URI, which none of the equals checks below match, so such a call
        // can only reach the final log branch.
        this.onChange(selfChange, null);
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange);
        if (selfChange || !ReadSettings.getInstance().isAutoBrightness())
            return;
        if (readerActivity.brightnessModeUri.equals(uri)) {
            LogUtils.d("ReadComicActivity", "亮度模式改变");
            if (BrightnessUtils.isAutoMode(readerActivity)) {
                LogUtils.d("ReadComicActivity", "亮度模式为自动模式 值改变");
                BrightnessUtils.setAutoMode(readerActivity);
            }
        } else if (readerActivity.brightnessUri.equals(uri) && !BrightnessUtils.isAutoMode(readerActivity)) {
            LogUtils.d("ReadComicActivity", "亮度模式为手动模式 值改变");
            BrightnessUtils.setBrightness(readerActivity, BrightnessUtils.getBrightness(readerActivity));
        } else if (readerActivity.autoBrightnessAdjUri.equals(uri) && BrightnessUtils.isAutoMode(readerActivity)) {
            LogUtils.d("ReadComicActivity", "亮度模式为自动模式 值改变");
            BrightnessUtils.setAutoMode(readerActivity);
        } else
            LogUtils.d("ReadComicActivity", "亮度调整 其他");
    }
}
