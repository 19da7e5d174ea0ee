/*
 * Declares one creation method per ad kind, each taking the host Activity and the platform's ad
 * id; an implementation returns objects that the caller then drives through IBannerAd, IFeedAd,
 * INativeAd or IRewardVideoAd.
 */
package com.quatetix.admanager;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * 某一广告平台的广告创建工厂
 */
public interface IAdFactory {

    IBannerAd createBannerAd(Activity activity, String adId, int intervalSeconds);

    IFeedAd createFeedAd(Activity activity, String adId, int adCount, int width);

    /**
     * Returns null when the platform has no native ad of this kind.
     */
    INativeAd createNativeAd(Activity activity, ViewGroup container, String adId);

    IRewardVideoAd createRewardVideoAd(Activity activity, String adId);
}
