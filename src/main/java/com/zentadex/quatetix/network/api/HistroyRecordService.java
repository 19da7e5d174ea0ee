package com.zentadex.quatetix.network.api;

import com.google.gson.JsonObject;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 消费记录 (RecordHistoryRepository)
 */
public interface HistroyRecordService {

    /**
     * raw envelope; body = ChargeRecordTotalBean JSON
     */
    @FormUrlEncoded
    @POST("v1/record/get_charge_records")
    Single<JsonObject> getChargeRecords(@Field("package_name") String package_name, @Field("page") int page, @Field("pay_persona") String pay_persona);

    /**
     * raw envelope; body = RewardRecordTotalBean JSON
     */
    @FormUrlEncoded
    @POST("v1/record/get_reward_records")
    Single<JsonObject> getRewardRecords(@Field("mode") String mode, @Field("page") int page, @Field("user_id") String user_id);

    /**
     * raw envelope; body = array of SealRecordBean
     */
    @FormUrlEncoded
    @POST("v1/record/get_seal_records")
    Single<JsonObject> getSealRecords(@Field("page") int page, @Field("user_id") String user_id);

    /**
     * raw envelope; body = array of GuardRecordBean
     */
    @FormUrlEncoded
    @POST("v1/record/get_guard_records")
    Single<JsonObject> getGuardRecords(@Field("page") int page, @Field("user_id") String user_id);

    /**
     * raw envelope
     */
    @FormUrlEncoded
    @POST("v1/record/get_subscribe_records")
    Single<JsonObject> getSubscribeRecords(@Field("page") int page);

    /**
     * raw envelope
     */
    @FormUrlEncoded
    @POST("v1/record/get_fancoil_donate_records")
    Single<JsonObject> getFanCoilDonateRecords(@Field("user_id") String userId, @Field("page") int page);
}
