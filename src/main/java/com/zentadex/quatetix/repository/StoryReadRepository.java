/*
 * Loads chapter content from ReadService's chapter-content endpoint and parses it with its own
 * rules, and fetches a chapter's comments from ReadStoryService. getChapter maps header result
 * codes to ChapterBean states and, for code 2, also carries the lines and roles fields as JSON
 * text. The comment list uses HttpResultFunction and RxUtils.applySchedulers.
 */
package com.zentadex.quatetix.repository;

import com.zentadex.quatetix.model.bean.ChapterBean;
import com.zentadex.quatetix.model.bean.StoryCommentBean;
import com.zentadex.quatetix.network.api.ReadService;
import com.zentadex.quatetix.network.api.ReadStoryService;
import com.zentadex.quatetix.utils.JsonUtils;
import com.zentadex.quatetix.utils.RxUtils;
import com.zentadex.quatetix.utils.StringUtils;
import com.google.gson.JsonElement;

import io.reactivex.Single;

import java.util.List;

/**
 * 阅读页面
 */
public class StoryReadRepository extends BaseRepository {


    /**
     * Unlike ReadRepository.getChapterContent, there is no branch for result 1, so codes 0 and 1
     * reach the error branch, and is_vip is never overridden. The chain is not composed with
     * RxUtils.applySchedulers, so fetchChapterContent and other callers choose the schedulers.
     */
    public Single<ChapterBean> getChapter(final String bookId, final Long chapterId) {

        return createService(ReadService.class)
                .getChapterContent(bookId, chapterId)
                .map(object -> {

                    int result = object.getAsJsonObject("header").get("result").getAsInt();
                    JsonElement body = object.get("body");

                    if (result == 2) {
                        //2表示未直接拆封
                        //获取body中的link、unseal_info
                        JsonElement linkElement = body.getAsJsonObject().get("link");
                        JsonElement unsealElement = body.getAsJsonObject().get("unseal_info");

                        // lines and roles are read only for code 2, so beans built for code 3 or
                        // codes 4 to 6 never get the chat strings set.
                        JsonElement chatlinesElement = body.getAsJsonObject().get("lines");
                        JsonElement chatrolesElement = body.getAsJsonObject().get("roles");

                        String linkString = null;
                        String unsealeBeanString = null;

                        String chatLinesString = null;
                        String chatRolesString = null;
                        // Each of the four fields is stored as JSON text through toString only
                        // when it is present and not JSON null. Otherwise the string stays null
                        // and its setter below is skipped.
                        if (linkElement != null && !linkElement.isJsonNull()) {
                            linkString = linkElement.toString();
                        }

                        if (unsealElement != null && !unsealElement.isJsonNull()) {
                            unsealeBeanString = unsealElement.toString();
                        }

                        if (chatlinesElement != null && !chatlinesElement.isJsonNull()) {
                            chatLinesString = chatlinesElement.toString();
                        }

                        if (chatrolesElement != null && !chatrolesElement.isJsonNull()) {
                            chatRolesString = chatrolesElement.toString();
                        }
                        // The full body is parsed first and the extracted strings are attached
                        // afterwards. For example, a body with lines but no link sets only the
                        // chat-lines string and leaves setDirectTrainString uncalled.
                        ChapterBean chapterBean = JsonUtils.fromJson(body.toString(), ChapterBean.class);
                        if (!StringUtils.isEmpty(linkString)) {
                            chapterBean.setDirectTrainString(linkString);
                        }
                        if (!StringUtils.isEmpty(unsealeBeanString)) {
                            chapterBean.setUnsealBeanString(unsealeBeanString);
                        }
                        if (!StringUtils.isEmpty(chatLinesString)) {
                            chapterBean.setChatLinesString(chatLinesString);
                        }
                        if (!StringUtils.isEmpty(chatRolesString)) {
                            chapterBean.setChatRolesString(chatRolesString);
                        }
                        return chapterBean;
                    } else if (result == 3) {
                        //获取body中的unseals_info
                        JsonElement unsealsElement = body.getAsJsonObject().get("unseals_info");
                        String unsealsInfoString = null;
                        if (unsealsElement != null && !unsealsElement.isJsonNull()) {
                            unsealsInfoString = unsealsElement.toString();
                        }
                        // Code 3 parses the body the same way and attaches only unseals_info;
                        // link, unseal_info, lines and roles are not read here.
                        ChapterBean chapterBean = JsonUtils.fromJson(body.toString(), ChapterBean.class);
                        if (!StringUtils.isEmpty(unsealsInfoString)) {
                            chapterBean.setUnsealsInfoString(unsealsInfoString);
                        }
                        return chapterBean;
                    } else if (result == 4 || result == 5 || result == 6) {
                        //已经订阅
                        ChapterBean chapterBean = JsonUtils.fromJson(body.toString(), ChapterBean.class);
                        // The exact code is kept, so result 6 yields subscribeType 6 with
                        // isSubscribe true.
                        chapterBean.setSubscribeType(result);
                        chapterBean.setIsSubscribe(true);
                        return chapterBean;
                    } else {
                        // The header message is read as a string, and an empty one becomes the
                        // fallback text, matching the other repositories.
                        String msg = object.getAsJsonObject("header").get("message").getAsString();
                        throw new RuntimeException(StringUtils.isEmpty(msg) ? "数据异常" : msg);
                    }
                });
    }

    /**
     * Same request as getChapter, also without schedulers.
     */
    public Single<ChapterBean> fetchChapterContent(String bookId, Long chapterId) {
        return getChapter(bookId, chapterId);
    }

    /**
     * Uses ReadStoryService rather than ReadService and emits the unwrapped body as a list of
     * StoryCommentBean.
     */
    public Single<List<StoryCommentBean>> fetchStoryComments(String bookId, Long chapterId) {
        return createService(ReadStoryService.class)
                .getChapterComments(bookId, chapterId)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }
}
