/*
 * Declares one GET that loads the user's prizes as a list inside the HttpResult envelope and sends
 * no parameters.
 */
package com.zentadex.quatetix.network.api;

import com.zentadex.quatetix.model.bean.HttpResult;
import com.zentadex.quatetix.model.bean.MyPrizeBean;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;

/**
 * 我的奖品 (MyPrizeRepository)
 */
public interface MyPrizeService {

    @GET("v1/prize/get_my_prizes")
    Single<HttpResult<List<MyPrizeBean>>> getMyPrizes();
}
