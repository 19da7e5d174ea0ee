/*
 * Retrofit calls for avatar dresses. A GET fetches the dress list, and two form POSTs apply or
 * delete one dress by its dress_id. Those two answer an untyped body, so callers judge them by the
 * envelope alone.
 */
package com.zentadex.quatetix.network.api;

import com.zentadex.quatetix.model.bean.AvatarDressBean;
import com.zentadex.quatetix.model.bean.HttpResult;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * 头像装扮 (AvatarDressRepository)
 */
public interface AvatarDressService {

    @GET("v1/dress/get_avatar_dress_list")
    Single<HttpResult<AvatarDressBean>> getAvatarDressList();

    @FormUrlEncoded
    @POST("v1/dress/dress_my_avatar")
    Single<HttpResult<Object>> dressMyAvatar(@Field("dress_id") String dressId);

    @FormUrlEncoded
    @POST("v1/dress/delete_avatar_dress")
    Single<HttpResult<Object>> deleteAvatarDress(@Field("dress_id") String dressId);
}
