/*
 * The caller sets the listener, calls loadAd and places the views from getAdViews, which
 * onAdLoaded then marks as filled; show, click, close and error follow on the same listener, and
 * resume and destroy are the lifecycle calls.
 */
package com.quatetix.admanager;

import android.view.View;

import com.quatetix.admanager.model.AdErrorInfo;

import java.util.List;

/**
 * 信息流广告：广告视图在加载前就已创建，加载完成后填充
 */
public interface IFeedAd {

    void loadAd();

    List<View> getAdViews();

    void setFeedAdInteractionListener(FeedAdInteractionListener listener);

    void resume();

    void destroy();

    interface FeedAdInteractionListener {

        void onAdLoaded();

        void onAdShow();

        void onAdClicked();

        void onAdClose();

        void onAdError(AdErrorInfo errorInfo);
    }
}
