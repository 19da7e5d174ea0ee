/*
 * A banner is used by setting its listener, calling loadAd and showing getBannerView, then calling
 * destroy; the listener's show, click, close and removal events carry the view they concern, and
 * errors carry an AdErrorInfo.
 */
package com.quatetix.admanager;

import android.view.View;

import com.quatetix.admanager.model.AdErrorInfo;

/**
 * 横幅广告
 */
public interface IBannerAd {

    void loadAd();

    View getBannerView();

    void setAdInteractionListener(AdInteractionListener listener);

    void destroy();

    interface AdInteractionListener {

        void onAdShow(View adView, int type);

        void onAdClicked(View adView, int type);

        void onAdClose(View adView);

        /**
         * Called with the banner view just before it is destroyed.
         */
        void onRemove(View adView);

        void onAdError(AdErrorInfo errorInfo);
    }
}
