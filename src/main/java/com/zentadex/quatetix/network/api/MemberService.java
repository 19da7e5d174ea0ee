/*
 * Declares the membership calls: the plan list, page-tagged banners, buying a plan with the coin
 * balance, and creating a paid order whose path the caller chooses. createMemberOrder passes that
 * path through @Url, so a relative path such as user/buy_member_by_weixin resolves against the
 * Retrofit base URL. Because it has no v1/ prefix, it reaches a different path from the other
 * calls.
 */
package com.zentadex.quatetix.network.api;

import com.google.gson.JsonObject;
import com.zentadex.quatetix.model.bean.BannerBean;
import com.zentadex.quatetix.model.bean.HttpResult;
import com.zentadex.quatetix.model.bean.MemberBean;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 开通会员 (MemberRepository)
 */
public interface MemberService {

    /**
     * A plain GET with no parameters that returns the plans as a list in the envelope body.
     */
    @GET("v1/user/get_member_list")
    Single<HttpResult<List<MemberBean>>> getMemberList();

    /**
     * extra_params is the page's "from=..." tag
     */
    @FormUrlEncoded
    @POST("v1/user/get_member_banners")
    Single<HttpResult<List<BannerBean>>> getMemberBanners(@Field("extra_params") String extraParams);

    /**
     * buys the plan with the coin balance (fails when the balance is too low)
     */
    @FormUrlEncoded
    @POST("v1/user/buy_member")
    Single<HttpResult<Object>> buyMember(@Field("type") String type, @Field("from_page") String fromPage);

    /**
     * url is "user/buy_member_by_alipay", "user/buy_member_by_weixin" or "user/buy_member_by_qpay"
     * (no v1/ prefix); body = order JSON handed to PayManager (the billing stand-in answers unpaid)
     */
    @FormUrlEncoded
    @POST
    Single<HttpResult<JsonObject>> createMemberOrder(@Url String url, @Field("type") String type, @Field("from_page") String fromPage);
}
