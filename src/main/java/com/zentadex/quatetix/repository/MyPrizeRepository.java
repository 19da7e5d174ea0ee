/*
 * Fetches the prize list from MyPrizeService as a Single, through HttpResultFunction and
 * RxUtils.applySchedulers. The method takes no arguments, so whose prizes come back is not chosen
 * here.
 */
package com.zentadex.quatetix.repository;

import com.zentadex.quatetix.model.bean.MyPrizeBean;
import com.zentadex.quatetix.network.api.MyPrizeService;
import com.zentadex.quatetix.utils.RxUtils;

import io.reactivex.Single;

import java.util.List;

public class MyPrizeRepository extends BaseRepository {
    public Single<List<MyPrizeBean>> getMyPrizes() {
        return createService(MyPrizeService.class)
                .getMyPrizes()
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }
}
