package com.zentadex.quatetix.network.api;

import com.zentadex.quatetix.model.bean.ComicDataBean;
import com.zentadex.quatetix.model.bean.HttpResult;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 漫画 (ComicApi)
 */
public interface ComicService {

    /**
     * type "comic_home"
     */
    @FormUrlEncoded
    @POST("v1/comic/get_home")
    Single<HttpResult<ComicDataBean>> getHome(@Field("type") String type, @Field("page") int page);
}
