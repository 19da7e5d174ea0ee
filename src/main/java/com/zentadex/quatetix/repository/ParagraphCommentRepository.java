/*
 * Loads one page of comments for a paragraph position in a chapter, adds a paragraph comment, and
 * deletes one. The list call parses the raw JSON itself so it can read the header's totalrows next
 * to the body array and return both in a ParagraphCommentTotalBean. The add and delete calls use
 * the shared HttpResultFunction unwrapping, and all three compose RxUtils.applySchedulers.
 */
package com.zentadex.quatetix.repository;

import com.zentadex.quatetix.model.bean.ParagraphCommentBean;
import com.zentadex.quatetix.model.bean.ParagraphCommentTotalBean;
import com.zentadex.quatetix.network.api.ReadParagraphCommentService;
import com.zentadex.quatetix.utils.JsonUtils;
import com.zentadex.quatetix.utils.RxUtils;
import com.zentadex.quatetix.utils.StringUtils;
import com.google.gson.JsonElement;

import io.reactivex.Single;

import java.util.ArrayList;

/**
 * 段评
 */
public class ParagraphCommentRepository extends BaseRepository {

    /**
     * 获取段落评论列表
     *
     * @param bookId
     * @param chapterId
     * @param position 段落位置（只取这一段的评论）
     * @param page
     * @return
     */
    public Single<ParagraphCommentTotalBean> fetchParagraphComments(String bookId, Long chapterId, int position, int page) {
        // The trailing 20 is a fixed argument sent with every page request; callers choose only
        // bookId, chapterId, position and page.
        return createService(ReadParagraphCommentService.class)
                .getParagraphComments(bookId, chapterId, position, page, 20)
                .map(jsonObject -> {

                    // Header result 0 counts as success, the same rule HttpResultFunction applies,
                    // and any other value goes to the error branch.
                    int result = jsonObject.getAsJsonObject("header").get("result").getAsInt();
                    JsonElement body = jsonObject.get("body");

                    if (result == 0) {
                        ParagraphCommentTotalBean retBean = new ParagraphCommentTotalBean();
                        // totalrows is read only on success, from the header rather than the body.
                        // It is stored as the bean's total count, while the list holds whatever
                        // the body array parses to.
                        long totalrows = jsonObject.getAsJsonObject("header").get("totalrows").getAsLong();
                        // The body is serialised back to JSON text and parsed as an array of
                        // ParagraphCommentBean, so this path expects body to be a JSON array.
                        ArrayList<ParagraphCommentBean> paragraphCommentBeanList = JsonUtils.fromJsonArray(body.toString(), ParagraphCommentBean.class);
                        retBean.setTotalCount(totalrows);
                        retBean.setParagraphCommentBeanList(paragraphCommentBeanList);

                        return retBean;
                    } else {
                        // On failure the header message is read as a string, and an empty one is
                        // replaced by the fallback text, as in the base-class functions.
                        String msg = jsonObject.getAsJsonObject("header").get("message").getAsString();
                        throw new RuntimeException(StringUtils.isEmpty(msg) ? "数据异常" : msg);
                    }
                })
                .compose(RxUtils::applySchedulers);
    }

    /**
     * 添加段评
     *
     * @param bookId
     * @param chapterId
     * @param position
     * @param context
     * @param commentId
     * @return
     */
    public Single<Object> postComment(String bookId, Long chapterId, int position, String context, String commentId) {
        return createService(ReadParagraphCommentService.class)
                .addComment(bookId, chapterId, position, context, commentId)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }


    /**
     * 删除段评
     *
     * @param bookId
     * @param chapterId
     * @param position
     * @param commentId
     * @return
     */
    public Single<Object> deleteComment(String bookId, Long chapterId, int position, String commentId) {
        return createService(ReadParagraphCommentService.class)
                .deleteComment(bookId, chapterId, position, commentId)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

}
