/*
 * Implements IAdFactory for GDT by building a new ad object on every call from the given Activity
 * and ad id; no ad object is cached or shared, so two calls with the same id give two independent
 * ads.
 */
package com.quatetix.admanager.gdt;

import android.app.Activity;
import android.view.ViewGroup;

import com.quatetix.admanager.IAdFactory;
import com.quatetix.admanager.IBannerAd;
import com.quatetix.admanager.IFeedAd;
import com.quatetix.admanager.INativeAd;
import com.quatetix.admanager.IRewardVideoAd;

/**
 * 广点通广告工厂
 */
public class GdtAdFactory implements IAdFactory
{
    @Override
    public IBannerAd createBannerAd(Activity activity, String adId, int intervalSeconds){
        return new GdtBannerAd(activity, adId, intervalSeconds);
    }

    /**
     * adCount and width are passed on as given, with no range check here.
     */
    @Override
    public IFeedAd createFeedAd(Activity activity, String adId, int adCount, int width){
        return new GdtNativeFeedAd(activity, adId, adCount, width);
    }

    /**
     * GDT native ads are served as feed ads only, so there is no native ad here.
     */
    @Override
    public INativeAd createNativeAd(Activity activity, ViewGroup container, String adId){
        return null;
    }

    /**
     * Each call returns a fresh reward video object, so reward state is never shared between two
     * shows.
     */
    @Override
    public IRewardVideoAd createRewardVideoAd(Activity activity, String adId){
        return new GdtRewardVideoAd(activity, adId);
    }
}
