package com.zentadex.quatetix.network.api;

import com.zentadex.quatetix.model.bean.HttpResult;

import io.reactivex.Single;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * 编辑资料 (UserInfoRepository)
 */
public interface EditUserInfoService {

    /**
     * success is header.result 1 here (0 is an error)
     */
    @Multipart
    @POST("v1/user/upload_head_image")
    Single<HttpResult<Object>> uploadUserHeadImage(@Part MultipartBody.Part part, @Part("user_id") RequestBody userId);

    /**
     * success = result 0; header.message is shown to the user
     */
    @FormUrlEncoded
    @POST("v1/user/commit_user_info")
    Single<HttpResult<Object>> commitUserInfo(@FieldMap Map<String, String> parameters);
}
