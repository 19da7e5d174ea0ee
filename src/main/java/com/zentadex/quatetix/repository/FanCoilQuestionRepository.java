/*
 * Wraps FanCoilQuestionService's question-and-answer endpoints: creating, listing and loading
 * questions, loading detail pages, uploading and buying answers, and posting reviews and replies.
 * Every method is the same three-step pipeline: one service call, HttpResultFunction to unwrap the
 * response into the declared type, then RxUtils.applySchedulers. The class holds no fields, so
 * each call is independent of the others.
 */
package com.zentadex.quatetix.repository;

import com.zentadex.quatetix.model.bean.FanCoilAuthorSayBean;
import com.zentadex.quatetix.model.bean.FanCoilCommentBean;
import com.zentadex.quatetix.model.bean.FanCoilQuestionBean;
import com.zentadex.quatetix.model.bean.FanCoilQuestionDetailBean;
import com.zentadex.quatetix.network.api.FanCoilQuestionService;
import com.zentadex.quatetix.utils.RxUtils;

import io.reactivex.Single;

import java.util.Map;

import okhttp3.RequestBody;

/**
 * 作者说问答板块
 */
public class FanCoilQuestionRepository extends BaseRepository {

    /**
     * The parameter map is sent as-is to createQuestion, and the result is left as an untyped
     * Object.
     */
    public Single<Object> submitQuestion(Map<String, String> parameters) {
        return getService(FanCoilQuestionService.class)
                .createQuestion(parameters)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * Question ids are ints here, while fetchReplies takes its review id as a String.
     */
    public Single<FanCoilQuestionBean> fetchQuestion(int id) {
        // Loads one question by id through getQuestion.
        return getService(FanCoilQuestionService.class)
                .getQuestion(id)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * 获取问答列表
     *
     * @param scope
     * @param page
     * @return
     */
    public Single<FanCoilAuthorSayBean> fetchSays(String scope, int page) {
        // Returns one page of the question list for the given scope, and callers advance page to
        // load more.
        return getService(FanCoilQuestionService.class)
                .getQuestions(scope, page)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * 上传回答
     * @param multipartBody
     * @return
     */
    public Single<Map<String, String>> upload(RequestBody multipartBody) {
        // The caller builds the multipart body, and the server's result comes back as a
        // String-to-String map.
        return getService(FanCoilQuestionService.class)
                .uploadAnswer(multipartBody)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * The page argument selects which page of the question detail getQuestionDetail returns.
     */
    public Single<FanCoilQuestionDetailBean> fetchComments(int questionId, int page) {
        return getService(FanCoilQuestionService.class)
                .getQuestionDetail(questionId, page)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * Calls buyAnswer with the answer id and returns the response body untyped.
     */
    public Single<Object> checkQuestion(int answerId) {
        return getService(FanCoilQuestionService.class)
                .buyAnswer(answerId)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * Posts comment as a review on the answer through addQuestionReview.
     */
    public Single<Object> submitReply(int answerId, String comment) {
        return getService(FanCoilQuestionService.class)
                .addQuestionReview(answerId, comment)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * Takes both the question id and the review id, because the reply is posted under that review
     * of that question.
     */
    public Single<Object> sendMessage(int questionId, int reviewId, String reply) {
        return getService(FanCoilQuestionService.class)
                .addQuestionReply(questionId, reviewId, reply)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * Loads the replies under one review through getQuestionReplys.
     */
    public Single<FanCoilCommentBean> fetchReplies(String reviewId) {
        return getService(FanCoilQuestionService.class)
                .getQuestionReplys(reviewId)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

}
