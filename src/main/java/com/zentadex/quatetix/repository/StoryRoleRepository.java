/*
 * Edits a story's roles and reads chapter preview content through StoryChapterEditService.
 * Listing, creating, updating and deleting roles return typed results through HttpResultFunction.
 * fetchChapterInfo instead checks the raw JSON header itself and hands back only the body. Every
 * call is composed with RxUtils.applySchedulers.
 */
package com.zentadex.quatetix.repository;

import com.zentadex.quatetix.model.bean.StoryRoleBean;
import com.zentadex.quatetix.network.api.StoryChapterEditService;
import com.zentadex.quatetix.utils.RxUtils;
import com.zentadex.quatetix.utils.StringUtils;
import com.google.gson.JsonElement;

import io.reactivex.Single;

import java.util.List;

import okhttp3.RequestBody;

public class StoryRoleRepository extends BaseRepository {

    public Single<JsonElement> fetchChapterInfo(String bookId, String chapterNumber) {
        return getService(StoryChapterEditService.class)
                .getStoryPreviewContent(bookId, chapterNumber)
                .map(json -> {
                    // Any result code other than 0 fails the Single with header.message. When that
                    // message is empty, a fixed fallback text is used, so the error never carries
                    // an empty message.
                    if (json.getAsJsonObject("header").get("result").getAsInt() != 0) {
                        String message = json.getAsJsonObject("header").get("message").getAsString();
                        if (StringUtils.isEmpty(message)) {
                            message = "数据异常";
                        }
                        throw new RuntimeException(message);
                    } else {
                        return json.get("body");
                    }
                })
                .compose(RxUtils::applySchedulers);
    }

    /**
     * The caller builds the whole request body; update and create send it as given, and nothing is
     * added or checked here.
     */
    public Single<StoryRoleBean> update(RequestBody requestBody) {
        return getService(StoryChapterEditService.class)
                .modifyBookRole(requestBody)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    public Single<List<StoryRoleBean>> fetchStoryRoles(String bookId) {
        return getService(StoryChapterEditService.class)
                .getBookRoles(bookId)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * The role id is a boxed Long and is passed on as is.
     */
    public Single<Object> deleteRole(String bookId, Long id) {
        return getService(StoryChapterEditService.class)
                .deleteBookRole(bookId, id)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    public Single<StoryRoleBean> create(RequestBody requestBody) {
        return getService(StoryChapterEditService.class)
                .addBookRole(requestBody)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }
}
