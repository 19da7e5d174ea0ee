/*
 * Retrofit calls for fan circles, mostly keyed by a single fancoil_id: detail, ranking, seal
 * settings, joining, creating, donating, and listing the user's own circles. uploadAvatar is the
 * only multipart call, and getMyFancoilList takes no parameters. setFancoilSealOpen and
 * cancelFancoilSealOpen post the same single field and differ only in path.
 */
package com.zentadex.quatetix.network.api;

import com.zentadex.quatetix.model.bean.FanCoilDetailBean;
import com.zentadex.quatetix.model.bean.FanCoilRankDetailBean;
import com.zentadex.quatetix.model.bean.FanCoilUserInfoBean;
import com.zentadex.quatetix.model.bean.HttpResult;
import com.zentadex.quatetix.model.bean.MyFanCoilBean;

import io.reactivex.Single;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * 书迷圈 (FanCoilRepository)
 */
public interface FanCoilService {

    /**
     * The image goes as a prebuilt part and the user id as a separate text part named user_id; the
     * caller builds both request bodies.
     */
    @Multipart
    @POST("v1/fancoil/upload_avatar")
    Single<HttpResult<Object>> uploadAvatar(@Part MultipartBody.Part part, @Part("user_id") RequestBody user_id);

    /**
     * The body is a map from String keys to Integer values, decoded as given; this code fixes no
     * set of keys.
     */
    @FormUrlEncoded
    @POST("v1/fancoil/get_seal_set")
    Single<HttpResult<Map<String, Integer>>> getFancoilSealSet(@Field("fancoil_id") String fancoil_id);

    @FormUrlEncoded
    @POST("v1/fancoil/get_ranking")
    Single<HttpResult<FanCoilRankDetailBean>> getFancoilRanking(@Field("fancoil_id") String fancoil_id);

    @FormUrlEncoded
    @POST("v1/fancoil/set_seal_open")
    Single<HttpResult<Object>> setFancoilSealOpen(@Field("fancoil_id") String fancoil_id);

    @FormUrlEncoded
    @POST("v1/fancoil/get_detail")
    Single<HttpResult<FanCoilDetailBean>> getFancoilDetail(@Field("fancoil_id") String fancoil_id);

    /**
     * answers the user's fan-circle info
     */
    @FormUrlEncoded
    @POST("v1/fancoil/join")
    Single<HttpResult<FanCoilUserInfoBean>> joinFancoil(@Field("fancoil_id") String fancoil_id);

    /**
     * Every map entry becomes a form field, and a null key or value makes Retrofit fail the call.
     */
    @FormUrlEncoded
    @POST("v1/fancoil/create")
    Single<HttpResult<Object>> createFancoil(@FieldMap Map<String, String> parameters);

    /**
     * num is a String, so the caller formats the amount; nothing here checks it against a balance.
     */
    @FormUrlEncoded
    @POST("v1/fancoil/donate")
    Single<HttpResult<Object>> donateToFancoil(@Field("fancoil_id") String fancoil_id, @Field("num") String num);

    @FormUrlEncoded
    @POST("v1/fancoil/cancel_seal_open")
    Single<HttpResult<Object>> cancelFancoilSealOpen(@Field("fancoil_id") String fancoil_id);

    @GET("v1/fancoil/get_my_list")
    Single<HttpResult<MyFanCoilBean>> getMyFancoilList();
}
