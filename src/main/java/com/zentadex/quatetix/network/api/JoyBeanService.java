/*
 * Declares the Retrofit calls for the bean shop: paged products, the user's bean balance, daily
 * products, past exchanges, exchanges and the user-info form. Each call yields one HttpResult
 * through a Single that stays idle until subscribed.
 */
package com.zentadex.quatetix.network.api;

import com.zentadex.quatetix.model.bean.HttpResult;
import com.zentadex.quatetix.model.bean.JoyDailyProductBean;
import com.zentadex.quatetix.model.bean.JoyProductBean;
import com.zentadex.quatetix.model.bean.MyExchangedJoyProductBean;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * 快豆 (JoyBeanRepository)
 */
public interface JoyBeanService {

    @FormUrlEncoded
    @POST("v1/joybean/get_all_products")
    Single<HttpResult<List<JoyProductBean>>> getAllJoyProducts(@Field("page") int page, @Field("user_id") String userId);

    /**
     * The balance comes back as a String rather than a number, so callers parse it themselves.
     */
    @FormUrlEncoded
    @POST("v1/joybean/get_user_beans")
    Single<HttpResult<String>> getUserBeans(@Field("user_id") String userId);

    @GET("v1/joybean/get_daily_products")
    Single<HttpResult<List<JoyDailyProductBean>>> getDialyJoyProducts();

    @FormUrlEncoded
    @POST("v1/joybean/get_my_exchanged")
    Single<HttpResult<List<MyExchangedJoyProductBean>>> getMyExchangedJoyBeanProducts(@Field("user_id") String userId);

    /**
     * product_id is sent next to every entry of parameters. Retrofit throws if the map holds a
     * null key or value, and a product_id key inside the map would be sent as well as the explicit
     * field.
     */
    @FormUrlEncoded
    @POST("v1/joybean/commit_user_info")
    Single<HttpResult<Object>> commitUserInfo(@Field("product_id") String productId, @FieldMap Map<String, String> parameters);

    @FormUrlEncoded
    @POST("v1/joybean/exchange_product")
    Single<HttpResult<Object>> exchangeProduct(@Field("product_id") String productId, @Field("user_id") String userId);

    /**
     * Only product_id is sent. Unlike exchangeProduct, no user_id goes in the form.
     */
    @FormUrlEncoded
    @POST("v1/joybean/exchange_daily_product")
    Single<HttpResult<Object>> exchangeDialyProduct(@Field("product_id") String productId);
}
