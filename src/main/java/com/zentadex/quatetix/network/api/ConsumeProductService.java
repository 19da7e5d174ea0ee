/*
 * Retrofit form POSTs for spending on a book: guard and reward products, rank and user info, guard
 * and reward orders, paying for rewards or guards, and product listings. The two order calls
 * answer a raw Gson JsonObject, so the caller must check whether the body is an object or a string
 * before using it. The other calls decode into HttpResult. getGuardProducts and getRewardProducts
 * merge a fixed book_id field with a caller map of extra fields.
 */
package com.zentadex.quatetix.network.api;

import com.google.gson.JsonObject;
import com.zentadex.quatetix.model.bean.BookEmgUserBean;
import com.zentadex.quatetix.model.bean.BookRankUserBean;
import com.zentadex.quatetix.model.bean.GuardProductBean;
import com.zentadex.quatetix.model.bean.HttpResult;
import com.zentadex.quatetix.model.bean.RewardProductBean;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 消费型产品 (ConsumeProductRepository)
 */
public interface ConsumeProductService {

    /**
     * Besides book_id, every map entry becomes its own form field. A map entry keyed book_id would
     * send that key a second time.
     */
    @FormUrlEncoded
    @POST("v1/consume/get_guard_products")
    Single<HttpResult<List<GuardProductBean>>> getGuardProducts(@Field("book_id") String book_id, @FieldMap Map<String, String> parameters);

    /**
     * The count comes back as a String body, not a number, so the caller parses it.
     */
    @FormUrlEncoded
    @POST("v1/consume/get_user_recommend_count")
    Single<HttpResult<String>> getUserRecommendCount(@Field("book_id") String book_id);

    /**
     * map holds subsite
     */
    @FormUrlEncoded
    @POST("v1/consume/get_reward_products")
    Single<HttpResult<List<RewardProductBean>>> getRewardProducts(@Field("book_id") String book_id, @FieldMap Map<String, String> parameters);

    /**
     * Reads rank info by book_id alone into a BookRankUserBean.
     */
    @FormUrlEncoded
    @POST("v1/consume/get_emg_rank_info")
    Single<HttpResult<BookRankUserBean>> getEmgRankInfo(@Field("book_id") String book_id);

    /**
     * Reads the user's info for one book into a BookEmgUserBean, keyed only by book_id.
     */
    @FormUrlEncoded
    @POST("v1/consume/get_emg_user_info")
    Single<HttpResult<BookEmgUserBean>> getEmgUserInfo(@Field("book_id") String bookId);

    /**
     * raw envelope; body is an order object or an order string
     */
    @FormUrlEncoded
    @POST("v1/consume/get_guard_order")
    Single<JsonObject> getGuardOrder(@Field("user_id") String userId, @Field("guard_type") String guardType, @Field("book_id") String bookId, @Field("num") String num, @Field("pay_way") String payWay);

    /**
     * Shares BookRankUserBean with getEmgRankInfo; type is its one extra field.
     */
    @FormUrlEncoded
    @POST("v1/consume/get_top_rank_info")
    Single<HttpResult<BookRankUserBean>> getTopRankInfo(@Field("book_id") String bookId, @Field("type") String type);

    /**
     * caller reads the whole envelope; pays from the coin balance
     */
    @FormUrlEncoded
    @POST("v1/consume/reward")
    Single<HttpResult<Object>> goReward(@Field("user_id") String userId, @Field("book_id") String bookId, @Field("gift_id") String giftId, @Field("num") String num, @Field("gift_type") String giftType);

    /**
     * header.result 3 = balance too low (passed to the caller, not an error)
     */
    @FormUrlEncoded
    @POST("v1/consume/buy_guard")
    Single<HttpResult<Object>> buyGuard(@Field("user_id") String userId, @Field("guard_type") String guardType, @Field("book_id") String bookId, @Field("num") String num);

    /**
     * Answers a Boolean body, unlike the Object bodies of goReward and buyGuard.
     */
    @FormUrlEncoded
    @POST("v1/consume/cast_emg")
    Single<HttpResult<Boolean>> castEmg(@Field("user_id") String userId, @Field("book_id") String bookId);

    /**
     * raw envelope; body is an order object or an order string
     */
    @FormUrlEncoded
    @POST("v1/consume/get_reward_order")
    Single<JsonObject> getRewardOrder(@Field("user_id") String userId, @Field("gift_id") String giftId, @Field("pay_type") int payType, @Field("num") String num, @Field("gift_num") String giftNum);

    /**
     * All five fields are strings, and a null one, such as an unused tag or extra, is dropped from
     * the form.
     */
    @FormUrlEncoded
    @POST("v1/consume/get_products")
    Single<HttpResult<Object>> getProducts(@Field("type") String type, @Field("channel") String channel, @Field("tag") String tag, @Field("token") String token, @Field("extra") String extra);

    /**
     * page is an int sent as decimal text. The body is an untyped Object, so the caller maps the
     * records itself.
     */
    @FormUrlEncoded
    @POST("v1/consume/get_product_records")
    Single<HttpResult<Object>> getProductRecords(@Field("type") String type, @Field("channel") String channel, @Field("page") int page, @Field("product_id") String productId, @Field("sort_type") String sortType);
}
