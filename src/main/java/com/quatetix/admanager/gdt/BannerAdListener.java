/*
 * Adapts the GDT UnifiedBannerADListener callbacks to a GdtBannerAd's AdInteractionListener.
 * Receive and left-application events are never passed on, so the show event comes from exposure.
 * Show and click report type 0 with the banner's current bannerView, and an AdError becomes an
 * AdErrorInfo with the same code and message.
 */
package com.quatetix.admanager.gdt;

import com.quatetix.admanager.model.AdErrorInfo;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.comm.util.AdError;

/**
 * Passes banner events to the listener set on the banner at the time of each event.
 */
class BannerAdListener implements UnifiedBannerADListener
{
    final GdtBannerAd bannerAd;

    BannerAdListener(GdtBannerAd bannerAd){
        this.bannerAd = bannerAd;
    }

    @Override
    public void onNoAD(AdError adError){
        // With no listener the event is dropped; nothing is kept for a listener set later.
        if (bannerAd.listener == null)
            return;
        bannerAd.listener.onAdError(new AdErrorInfo(adError.getErrorCode(), adError.getErrorMsg()));
    }

    @Override
    public void onADReceive(){
    }

    @Override
    public void onADExposure(){
        if (bannerAd.listener == null)
            return;
        bannerAd.listener.onAdShow(bannerAd.bannerView, 0);
    }

    @Override
    public void onADClosed(){
        if (bannerAd.listener == null)
            return;
        bannerAd.listener.onAdClose(bannerAd.bannerView);
    }

    @Override
    public void onADClicked(){
        if (bannerAd.listener == null)
            return;
        bannerAd.listener.onAdClicked(bannerAd.bannerView, 0);
    }

    @Override
    public void onADLeftApplication(){
    }
}
