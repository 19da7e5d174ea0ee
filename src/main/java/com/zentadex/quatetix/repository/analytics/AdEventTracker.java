/*
 * One eagerly created instance serves all callers, and every alias ends in recordClick. That
 * method builds the AdService proxy anew on each call with createService and subscribes on the io
 * scheduler.
 */
package com.zentadex.quatetix.repository.analytics;

import com.zentadex.quatetix.network.api.AdService;
import com.zentadex.quatetix.repository.BaseRepository;
import com.zentadex.quatetix.utils.StringUtils;

import io.reactivex.schedulers.Schedulers;

/**
 * 广告点击上报
 * Reports an ad click to the server (AdService.userClickAd) in the background; the answer and any
 * failure are ignored. Clicks without an ad id are not reported. track, trackClick and
 * recordClick are the same.
 */
public class AdEventTracker extends BaseRepository {

    private static final AdEventTracker instance = new AdEventTracker();

    private AdEventTracker() {
    }

    public static AdEventTracker getInstance() {
        return instance;
    }

    public void recordClick(String adId) {
        if (StringUtils.isEmpty(adId)) {
            return;
        }
        // The Disposable from subscribe is not kept, so a started request can't be cancelled. The
        // empty error consumer keeps a failed request from reaching RxJava's global error handler.
        createService(AdService.class).userClickAd(adId)
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                }, throwable -> {
                });
    }

    public void track(String adId) {
        recordClick(adId);
    }

    public void trackClick(String adId) {
        recordClick(adId);
    }
}
