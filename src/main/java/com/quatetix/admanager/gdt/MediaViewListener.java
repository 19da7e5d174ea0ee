/*
 * Holds the GdtNativeFeedAd and reads its feedAdListener at each event, so the listener set on the
 * feed ad at that moment is the one told. Every log line uses the feed ad's TAG so video events
 * sit with the rest of its debug output; onVideoLoaded logs the duration exactly as GDT passes it.
 */
package com.quatetix.admanager.gdt;

import android.util.Log;

import com.quatetix.admanager.model.AdErrorInfo;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.comm.util.AdError;

/**
 * Video events of a bound feed ad. Only errors reach the feed ad's listener; the rest are logged.
 */
class MediaViewListener implements NativeADMediaListener
{
    final GdtNativeFeedAd feedAd;

    MediaViewListener(GdtNativeFeedAd feedAd){
        this.feedAd = feedAd;
    }

    @Override
    public void onVideoInit(){
        Log.d(GdtNativeFeedAd.TAG, "onVideoInit");
    }

    @Override
    public void onVideoLoading(){
        Log.d(GdtNativeFeedAd.TAG, "onVideoLoading");
    }

    @Override
    public void onVideoReady(){
        Log.d(GdtNativeFeedAd.TAG, "onVideoReady");
    }

    @Override
    public void onVideoLoaded(int videoDuration){
        Log.d(GdtNativeFeedAd.TAG, "onVideoLoaded: " + videoDuration);
    }

    @Override
    public void onVideoStart(){
        Log.d(GdtNativeFeedAd.TAG, "onVideoStart");
    }

    @Override
    public void onVideoPause(){
        Log.d(GdtNativeFeedAd.TAG, "onVideoPause");
    }

    @Override
    public void onVideoResume(){
        Log.d(GdtNativeFeedAd.TAG, "onVideoResume");
    }

    @Override
    public void onVideoCompleted(){
        Log.d(GdtNativeFeedAd.TAG, "onVideoCompleted");
    }

    @Override
    public void onVideoError(AdError adError){
        // With no listener the video error is dropped and, unlike the other events, not logged
        // either.
        if (feedAd.feedAdListener == null)
            return;
        // Code and message are copied unchanged from the GDT AdError.
        feedAd.feedAdListener.onAdError(new AdErrorInfo(adError.getErrorCode(), adError.getErrorMsg()));
    }

    @Override
    public void onVideoStop(){
        Log.d(GdtNativeFeedAd.TAG, "onVideoStop");
    }

    @Override
    public void onVideoClicked(){
        Log.d(GdtNativeFeedAd.TAG, "onVideoClicked");
    }
}
