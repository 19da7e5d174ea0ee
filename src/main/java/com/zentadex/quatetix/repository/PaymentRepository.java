/*
 * Creates a payment order on the server: pay passes method, amount and user id to PaymentService,
 * maps each reply through HttpResultFunction and applies the RxUtils schedulers before returning
 * the Single.
 */
package com.zentadex.quatetix.repository;

import com.zentadex.quatetix.network.api.PaymentService;
import com.zentadex.quatetix.utils.RxUtils;
import com.google.gson.JsonObject;

import io.reactivex.Single;

/**
 * 充值
 */
public class PaymentRepository extends BaseRepository {

    /**
     * 创建充值订单，返回的订单交给支付渠道
     */
    public Single<JsonObject> pay(String method, String amount, String userId) {
        return getService(PaymentService.class)
                .pay(method, amount, userId)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }
}
