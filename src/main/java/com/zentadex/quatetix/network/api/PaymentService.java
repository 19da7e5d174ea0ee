package com.zentadex.quatetix.network.api;

import com.google.gson.JsonObject;
import com.zentadex.quatetix.model.bean.HttpResult;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 充值 (PaymentRepository)
 */
public interface PaymentService {

    /**
     * creates a top-up order; body = order JSON handed to PayManager (the billing stand-in answers
     * unpaid)
     */
    @FormUrlEncoded
    @POST("v1/pay/create_order")
    Single<HttpResult<JsonObject>> pay(@Field("method") String method, @Field("amount") String amount, @Field("user_id") String userId);
}
