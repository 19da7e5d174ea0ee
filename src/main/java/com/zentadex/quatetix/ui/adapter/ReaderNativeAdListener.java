/*
 * Passes every native-ad event (click, close, show, error and load) on to the nativeAdListener of
 * a ReaderBookAdapter, and skips each event while that listener is null. On close it also empties
 * the container that holds the ad view, after telling the listener.
 */
package com.zentadex.quatetix.ui.adapter;

import android.view.ViewGroup;

import com.quatetix.admanager.INativeAd;
import com.quatetix.admanager.model.AdErrorInfo;

/**
 * @description 阅读器原生广告监听
 */
class ReaderNativeAdListener implements INativeAd.NativeAdInteractionListener {
    final ReaderBookAdapter adapter;
    /**
     * The view group that holds the ad; it is cleared when the ad closes.
     */
    final ViewGroup container;

    ReaderNativeAdListener(ReaderBookAdapter adapter, ViewGroup container) {
        this.adapter = adapter;
        this.container = container;
    }

    @Override
    public void onAdClicked() {
        if (adapter.nativeAdListener == null) {
            return;
        }
        adapter.nativeAdListener.onAdClicked();
    }

    @Override
    public void onAdClose() {
        // This return comes before removeAllViews, so with no listener a closed ad's views stay in
        // the container.
        if (adapter.nativeAdListener == null) {
            return;
        }
        adapter.nativeAdListener.onAdClose();
        // Runs after the listener's onAdClose, so the listener still sees the ad views while it
        // handles the close.
        container.removeAllViews();
    }

    @Override
    public void onAdShow() {
        if (adapter.nativeAdListener == null) {
            return;
        }
        adapter.nativeAdListener.onAdShow();
    }

    @Override
    public void onAdError(AdErrorInfo error) {
        if (adapter.nativeAdListener == null) {
            return;
        }
        adapter.nativeAdListener.onAdError(error);
    }

    @Override
    public void onAdLoaded() {
        if (adapter.nativeAdListener == null) {
            return;
        }
        adapter.nativeAdListener.onAdLoaded();
    }
}
