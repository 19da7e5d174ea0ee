/*
 * Declares one call that loads the comments of a dialogue-story chapter, addressed by book_id and
 * a Long chapter_id, as a list in the envelope.
 */
package com.zentadex.quatetix.network.api;

import com.zentadex.quatetix.model.bean.HttpResult;
import com.zentadex.quatetix.model.bean.StoryCommentBean;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 对话小说阅读 (StoryReadRepository)
 */
public interface ReadStoryService {

    @FormUrlEncoded
    @POST("v1/story_read/get_chapter_comments")
    Single<HttpResult<List<StoryCommentBean>>> getChapterComments(@Field("book_id") String bookId, @Field("chapter_id") Long chapterId);
}
