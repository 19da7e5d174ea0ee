/*
 * Requests channel index data and ad-task rewards from LookService. getChannelIndexList returns
 * the raw body once header.result is 0. fetchChapterContent simply reuses that call, so both emit
 * the same data for the same arguments. receiveReward uses the shared HttpResultFunction path
 * instead.
 */
package com.zentadex.quatetix.repository;

import com.zentadex.quatetix.network.api.LookService;
import com.zentadex.quatetix.utils.RxUtils;
import com.zentadex.quatetix.utils.StringUtils;
import com.google.gson.JsonElement;

import io.reactivex.Single;

public class LookRepository extends BaseRepository {
    public Single<JsonElement> getChannelIndexList(int columnId, String channelName) {
        return createService(LookService.class)
                .getChannelIndexList(columnId, channelName)
                .map(jsonObject -> {
                    int result = (jsonObject.getAsJsonObject("header").get("result")).getAsInt();
                    JsonElement body = jsonObject.get("body");

                    // A zero result passes the body through unparsed. Any other result throws with
                    // the header message, or with the fallback text when that message is empty.
                    if (result == 0) {
                        return body;
                    } else {
                        String message = (jsonObject.getAsJsonObject("header").get("message")).getAsString();
                        throw new RuntimeException(StringUtils.isEmpty(message) ? "数据异常" : message);
                    }
                })
                .compose(RxUtils::applySchedulers);
    }

    /**
     * Same request as getChannelIndexList.
     */
    public Single<JsonElement> fetchChapterContent(int columnId, String channelName) {
        return getChannelIndexList(columnId, channelName);
    }

    /**
     * The platform string goes straight to doAdTask, and the emission is typed as Object, so
     * callers get no typed payload.
     */
    public Single<Object> receiveReward(String platform) {
        return createService(LookService.class)
                .doAdTask(platform)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }
}
