/*
 * Exposes the ad requests of AdService as RxJava Singles, one per placement. Every method follows
 * the same three steps: create the AdService through BaseRepository.createService, pass the raw
 * response through a new HttpResultFunction, and compose the result with RxUtils.applySchedulers.
 * The class keeps no fields, so calls are independent and may be made in any order.
 */
package com.zentadex.quatetix.repository;

import com.zentadex.quatetix.model.bean.ReadMiddleAdBean;
import com.zentadex.quatetix.network.api.AdService;
import com.zentadex.quatetix.utils.RxUtils;

import io.reactivex.Single;

import java.util.Map;

public class AdRepository extends BaseRepository {
    public Single<Map<String, Object>> loadReadTopAd() {
        return createService(AdService.class)
                .getReadPageAd()
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * The video ad and the middle ad (loadReadMiddleAd) both resolve to ReadMiddleAdBean, while
     * the other placements emit an untyped map.
     */
    public Single<ReadMiddleAdBean> loadReadPageVideoAd() {
        return createService(AdService.class)
                .getReadPageVideoAd()
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * Emits the map returned by AdService.getBannerAd.
     */
    public Single<Map<String, Object>> fetchCollectStatus() {
        return createService(AdService.class)
                .getBannerAd()
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    public Single<Map<String, Object>> loadReadBottomAd() {
        return createService(AdService.class)
                .getReadBottomAd()
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    public Single<Map<String, Object>> loadCoverAd() {
        return createService(AdService.class)
                .getCoverAd()
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    public Single<ReadMiddleAdBean> loadReadMiddleAd() {
        return createService(AdService.class)
                .getReadMiddleAd()
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * Emits the map returned by AdService.getBookCommentsAd.
     */
    public Single<Map<String, Object>> loadBanner() {
        return createService(AdService.class)
                .getBookCommentsAd()
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * The read-end config arrives as an untyped map, so callers read its keys themselves.
     */
    public Single<Map<String, Object>> getReadEndAdConfig() {
        return createService(AdService.class)
                .getReadEndAd()
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }
}
