/*
 * Declares one form POST that fetches a user's profile page data by user_id and emits it once as a
 * ProfileInfoBean inside the envelope.
 */
package com.zentadex.quatetix.network.api;

import com.zentadex.quatetix.model.bean.HttpResult;
import com.zentadex.quatetix.model.bean.ProfileInfoBean;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 个人主页 (ProfileRepository)
 */
public interface ProfileInfoService {

    @FormUrlEncoded
    @POST("v1/profile/get_profile_info")
    Single<HttpResult<ProfileInfoBean>> getProfileInfo(@Field("user_id") String userId);
}
