/*
 * Declares the two startup calls, global config and splash, as RxJava Observables rather than
 * Singles. Each subscription fires one request, emits one HttpResult and then completes.
 */
package com.zentadex.quatetix.network.api;

import com.zentadex.quatetix.model.bean.ConfigInfoBean;
import com.zentadex.quatetix.model.bean.HttpResult;
import com.zentadex.quatetix.model.bean.SplashBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * 启动 (ConfigRepository)
 */
public interface LaunchService {

    @GET("v1/app/get_config")
    Observable<HttpResult<ConfigInfoBean>> getGlobleConfig();

    /**
     * type = subsite
     */
    @FormUrlEncoded
    @POST("v1/app/get_splash")
    Observable<HttpResult<SplashBean>> getSplash(@Field("type") String type);
}
