/*
 * Created with the feed ad, one ad's data and the view meant for it; when GDT reports the video
 * cached it hands exactly that pair to feedAd.bindNativeAd. A cache failure is only logged with
 * its error number and message, and no error event reaches the feed ad's listener.
 */
package com.quatetix.admanager.gdt;

import android.util.Log;
import android.view.View;

import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.VideoPreloadListener;

/**
 * Binds a video ad to its view once the video is cached. A failed preload leaves the view unbound.
 */
class VideoPreloadCallback implements VideoPreloadListener
{
    final GdtNativeFeedAd feedAd;
    final NativeUnifiedADData ad;
    final View adView;

    VideoPreloadCallback(GdtNativeFeedAd feedAd, NativeUnifiedADData ad, View adView){
        this.feedAd = feedAd;
        this.ad = ad;
        this.adView = adView;
    }

    @Override
    public void onVideoCached(){
        feedAd.bindNativeAd(ad, adView);
    }

    @Override
    public void onVideoCacheFailed(int errorNo, String msg){
        Log.d(GdtNativeFeedAd.TAG, "onVideoCacheFailed: " + errorNo + " " + msg);
    }
}
