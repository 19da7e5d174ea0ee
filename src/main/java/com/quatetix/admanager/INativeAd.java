/*
 * Created with its container, then the caller sets the listener and calls loadAd; the listener has
 * the same five events as the feed ad's and reports load, show, click, close and error.
 */
package com.quatetix.admanager;

import com.quatetix.admanager.model.AdErrorInfo;

/**
 * 原生广告：渲染进创建时传入的容器
 */
public interface INativeAd {

    void loadAd();

    void setAdListener(NativeAdInteractionListener listener);

    void destroy();

    interface NativeAdInteractionListener {

        void onAdLoaded();

        void onAdShow();

        void onAdClicked();

        void onAdClose();

        void onAdError(AdErrorInfo errorInfo);
    }
}
