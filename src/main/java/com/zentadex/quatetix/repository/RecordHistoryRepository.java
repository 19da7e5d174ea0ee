/*
 * Loads the user's history records from HistroyRecordService as raw JSON: charges, rewards and
 * gifts, seals, guards, subscriptions and fan-circle donations. Each method runs the same map. A
 * header result other than 0 fails the Single with the header message, and result 0 emits the body
 * element untouched, whether it is an object, an array or a primitive. The body is not parsed
 * here, so each caller decodes its own record shape.
 */
package com.zentadex.quatetix.repository;

import com.zentadex.quatetix.network.api.HistroyRecordService;
import com.zentadex.quatetix.utils.RxUtils;
import com.google.gson.JsonElement;

import io.reactivex.Single;

public class RecordHistoryRepository extends BaseRepository {

    /**
     * 充值记录
     */
    public Single<JsonElement> fetchBookCatalog(String package_name, int page, String pay_persona) {
        // package_name, page and pay_persona go to getChargeRecords in this order.
        return getService(HistroyRecordService.class)
                .getChargeRecords(package_name, page, pay_persona)
                .map(jsonObject -> {
                    // For example, header {result:1, message:"m"} fails with "m", while result 0
                    // emits the body as is.
                    if (jsonObject.getAsJsonObject("header").get("result").getAsInt() != 0) {
                        throw new RuntimeException(jsonObject.getAsJsonObject("header").get("message").getAsString());
                    } else {
                        // get returns the stored JsonElement, so an array body stays a JsonArray.
                        return jsonObject.get("body");
                    }
                })
                .compose(RxUtils::applySchedulers);
    }

    /**
     * 打赏、礼物记录
     */
    public Single<JsonElement> fetchBookCatalogByType(String mode, int page, String user_id) {
        // Same header check and body passthrough as fetchBookCatalog.
        return getService(HistroyRecordService.class)
                .getRewardRecords(mode, page, user_id)
                .map(jsonObject -> {
                    if (jsonObject.getAsJsonObject("header").get("result").getAsInt() != 0) {
                        throw new RuntimeException(jsonObject.getAsJsonObject("header").get("message").getAsString());
                    } else {
                        return jsonObject.get("body");
                    }
                })
                .compose(RxUtils::applySchedulers);
    }

    /**
     * Calls getSealRecords for the page and user.
     */
    public Single<JsonElement> fetchBookInfo(int page, String user_id) {
        return getService(HistroyRecordService.class)
                .getSealRecords(page, user_id)
                .map(jsonObject -> {
                    // Only header result 0 lets the body through.
                    if (jsonObject.getAsJsonObject("header").get("result").getAsInt() != 0) {
                        throw new RuntimeException(jsonObject.getAsJsonObject("header").get("message").getAsString());
                    } else {
                        return jsonObject.get("body");
                    }
                })
                .compose(RxUtils::applySchedulers);
    }

    /**
     * 守护记录
     *
     * @param page
     * @param user_id
     * @return
     */
    public Single<JsonElement> fetchBookDetail(int page, String user_id) {
        // Calls getGuardRecords with the page first and the user id second.
        return getService(HistroyRecordService.class)
                .getGuardRecords(page, user_id)
                .map(jsonObject -> {
                    if (jsonObject.getAsJsonObject("header").get("result").getAsInt() != 0) {
                        throw new RuntimeException(jsonObject.getAsJsonObject("header").get("message").getAsString());
                    } else {
                        return jsonObject.get("body");
                    }
                })
                .compose(RxUtils::applySchedulers);
    }

    /**
     * 书籍订阅记录
     *
     * @param page
     * @return
     */
    public Single<JsonElement> fetchBookSummary(int page) {
        // Takes only a page, and passes no user id to getSubscribeRecords.
        return getService(HistroyRecordService.class)
                .getSubscribeRecords(page)
                .map(jsonObject -> {
                    if (jsonObject.getAsJsonObject("header").get("result").getAsInt() != 0) {
                        throw new RuntimeException(jsonObject.getAsJsonObject("header").get("message").getAsString());
                    } else {
                        return jsonObject.get("body");
                    }
                })
                .compose(RxUtils::applySchedulers);
    }

    /**
     * The user id comes first here, the reverse of fetchBookInfo and fetchBookDetail, which take
     * the page first.
     */
    public Single<JsonElement> fetchBookCatalogList(String userId, int page) {
        return getService(HistroyRecordService.class)
                .getFanCoilDonateRecords(userId, page)
                .map(jsonObject -> {
                    // A non-zero result ends the stream with the header message as the error.
                    if (jsonObject.getAsJsonObject("header").get("result").getAsInt() != 0) {
                        throw new RuntimeException(jsonObject.getAsJsonObject("header").get("message").getAsString());
                    } else {
                        return jsonObject.get("body");
                    }
                })
                .compose(RxUtils::applySchedulers);
    }

}
