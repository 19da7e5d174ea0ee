/*
 * Forwards one native ad's SDK events to the owning GdtNativeFeedAd. Clicks, exposures and errors
 * go to the feed's interaction listener, which is read at event time and skipped when none is set.
 * Status changes refresh the download button label bound to that ad.
 */
package com.quatetix.admanager.gdt;

import android.util.Log;
import android.widget.Button;

import com.quatetix.admanager.model.AdErrorInfo;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

class GdtNativeEventHandler implements NativeADEventListener
{
    final Button button;
    final GdtNativeFeedAd feedAd;
    final NativeUnifiedADData data;
    GdtNativeEventHandler(GdtNativeFeedAd feedAd, Button button, NativeUnifiedADData data){
        this.feedAd = feedAd;
        this.button = button;
        this.data = data;
    }
    @Override
    public void onADClicked()
    {
        if(feedAd.feedAdListener == null)
            return;
        feedAd.feedAdListener.onAdClicked();
    }
    @Override
    public void onADError(AdError adError)
    {
        if(feedAd.feedAdListener == null)
            return;
        // Converts the SDK error into an AdErrorInfo built from its code and message.
        feedAd.feedAdListener.onAdError(new AdErrorInfo(adError.getErrorCode(),adError.getErrorMsg()));
    }
    @Override
    public void onADExposed()
    {
        if(feedAd.feedAdListener == null)
            return;
        feedAd.feedAdListener.onAdShow();
    }
    @Override
    public void onADStatusChanged()
    {
        Log.d(GdtNativeFeedAd.TAG, "onADStatusChanged: ");
        // Passes the stored button and ad so the label reflects this ad's current app status, for
        // example a download percentage.
        feedAd.updateDownloadButton(button, data);
    }

}
