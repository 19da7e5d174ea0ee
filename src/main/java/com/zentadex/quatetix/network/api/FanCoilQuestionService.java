/*
 * Retrofit calls for author questions, answers, reviews and replies. Question, answer and review
 * ids are ints, while scope, comment and reply are text. uploadAnswer is the one call that takes a
 * prebuilt RequestBody, so the caller builds the multipart body and its boundary itself.
 * getQuestionReplys takes a full relative URL instead of fields, so paging replies means feeding
 * back what each answer returns.
 */
package com.zentadex.quatetix.network.api;

import com.zentadex.quatetix.model.bean.FanCoilAuthorSayBean;
import com.zentadex.quatetix.model.bean.FanCoilCommentBean;
import com.zentadex.quatetix.model.bean.FanCoilQuestionBean;
import com.zentadex.quatetix.model.bean.FanCoilQuestionDetailBean;
import com.zentadex.quatetix.model.bean.HttpResult;

import io.reactivex.Single;

import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 作者说问答 (FanCoilQuestionRepository)
 */
public interface FanCoilQuestionService {

    /**
     * Every map entry becomes a form field. Retrofit rejects a null key or value in a field map
     * with an error rather than skipping it.
     */
    @FormUrlEncoded
    @POST("v1/question/create_question")
    Single<HttpResult<Object>> createQuestion(@FieldMap Map<String, String> parameters);

    @FormUrlEncoded
    @POST("v1/question/get_question")
    Single<HttpResult<FanCoilQuestionBean>> getQuestion(@Field("question_id") int id);

    /**
     * scope is text and page is an int sent as decimal text.
     */
    @FormUrlEncoded
    @POST("v1/question/get_questions")
    Single<HttpResult<FanCoilAuthorSayBean>> getQuestions(@Field("scope") String scope, @Field("page") int page);

    /**
     * multipart body: question_id, uploadfile
     */
    @POST("v1/question/upload_answer")
    Single<HttpResult<Map<String, String>>> uploadAnswer(@Body RequestBody multipartBody);

    /**
     * Pages one question's detail; both ints are sent as decimal text.
     */
    @FormUrlEncoded
    @POST("v1/question/get_question_detail")
    Single<HttpResult<FanCoilQuestionDetailBean>> getQuestionDetail(@Field("question_id") int questionId, @Field("page") int page);

    /**
     * paid unlock
     */
    @FormUrlEncoded
    @POST("v1/question/buy_answer")
    Single<HttpResult<Object>> buyAnswer(@Field("answer_id") int answerId);

    @FormUrlEncoded
    @POST("v1/question/add_review")
    Single<HttpResult<Object>> addQuestionReview(@Field("answer_id") int answerId, @Field("comment") String comment);

    /**
     * Ties a reply to both a question and a review by their int ids.
     */
    @FormUrlEncoded
    @POST("v1/question/add_reply")
    Single<HttpResult<Object>> addQuestionReply(@Field("question_id") int questionId, @Field("review_id") int reviewId, @Field("reply") String reply);

    /**
     * GET; url is "v1/" + FanCoilCommentBean.next from an earlier answer
     */
    @GET
    Single<HttpResult<FanCoilCommentBean>> getQuestionReplys(@Url String url);
}
