/*
 * Fetches launch-time data from LaunchService: the global config and a splash entry selected by
 * type. Unlike the other repositories these return Observables, but the chain is the same:
 * createService, then HttpResultFunction, then RxUtils.applySchedulers.
 */
package com.zentadex.quatetix.repository;

import com.zentadex.quatetix.model.bean.ConfigInfoBean;
import com.zentadex.quatetix.model.bean.SplashBean;
import com.zentadex.quatetix.network.api.LaunchService;
import com.zentadex.quatetix.utils.RxUtils;

import io.reactivex.Observable;

public class ConfigRepository extends BaseRepository {
    public Observable<ConfigInfoBean> getConfig() {
        return createService(LaunchService.class)
                .getGlobleConfig()
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    public Observable<SplashBean> getSplash(String type) {
        return createService(LaunchService.class)
                .getSplash(type)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }
}
