/*
 * Wraps MemberService for the membership page: plans, banners, and buying a plan either with coins
 * or through an outside pay channel. Each is a Single built from getService, HttpResultFunction
 * and RxUtils.applySchedulers.
 */
package com.zentadex.quatetix.repository;

import com.google.gson.JsonObject;
import com.zentadex.quatetix.model.bean.BannerBean;
import com.zentadex.quatetix.model.bean.MemberBean;
import com.zentadex.quatetix.network.api.MemberService;
import com.zentadex.quatetix.utils.RxUtils;

import io.reactivex.Single;

import java.util.List;

/**
 * 会员
 */
public class MemberRepository extends BaseRepository {

    /**
     * 会员套餐列表
     */
    public Single<List<MemberBean>> fetchMemberList() {
        return getService(MemberService.class)
                .getMemberList()
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * extraParams is sent as one string. GuardProductPresenter, by contrast, parses its extra
     * params into a map first.
     */
    public Single<List<BannerBean>> fetchBanners(String extraParams) {
        return getService(MemberService.class)
                .getMemberBanners(extraParams)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * 用酷币开通会员
     */
    public Single<Object> buyMember(String type, String fromPage) {
        // The reply is a plain Object, so success is known only from the Single completing without
        // error.
        return getService(MemberService.class)
                .buyMember(type, fromPage)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * 第三方支付开通会员：url 为支付渠道的下单路径，返回的订单交给支付渠道
     */
    public Single<JsonObject> createMemberOrder(String url, String type, String fromPage) {
        // The order stays a raw JsonObject, so the caller reads whatever fields its chosen channel
        // needs.
        return getService(MemberService.class)
                .createMemberOrder(url, type, fromPage)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }
}
