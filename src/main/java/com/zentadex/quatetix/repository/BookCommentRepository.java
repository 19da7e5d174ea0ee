package com.zentadex.quatetix.repository;

import com.zentadex.quatetix.model.bean.BookCommentBean;
import com.zentadex.quatetix.network.api.BookCommentService;
import com.zentadex.quatetix.utils.RxUtils;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.Map;

/**
 * 书评
 */
public class BookCommentRepository extends BaseRepository {

    /**
     * 获取更多回复
     *
     * @param bookId
     * @param reviewId
     * @param page
     * @param token
     * @return
     */
    public Single<BookCommentBean.ReviewsBean> getBookCommentMore(String bookId, String reviewId, int page, String token) {
        // Loads further replies to one review. page and token are forwarded unchanged, and a
        // failed header becomes an error.
        return createService(BookCommentService.class)
                .getBookCommentMore(bookId, reviewId, page, token)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * 获取书评
     *
     * @param bookId
     * @param sort
     * @param page
     * @param token
     * @return
     */
    public Single<BookCommentBean> getBookComments(String bookId, String sort, int page, String token) {
        // sort and page are passed straight to the server, with no validation here.
        return createService(BookCommentService.class)
                .getBookComments(bookId, sort, page, token)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * Same request as getBookComments.
     */
    public Single<BookCommentBean> getReviews(String bookId, String sort, int page, String token) {
        return getBookComments(bookId, sort, page, token);
    }

    /**
     * First page of the replies under one review, as getBookCommentMore loads them.
     */
    public Single<BookCommentBean.ReviewsBean> getReplies(String bookId, Long reviewId, String token) {
        return getBookCommentMore(bookId, String.valueOf(reviewId), 1, token);
    }

    /**
     * 点赞
     *
     * @param bookId
     * @param reviewId
     * @param token
     * @return
     */
    public Single<Object> likeReview(String bookId, String reviewId, String token) {
        // The token travels with every write call in this class. A non-zero result surfaces as an
        // error.
        return createService(BookCommentService.class)
                .addlike(bookId, reviewId, token)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * 删除评论
     *
     * @param bookId
     * @param reviewId
     * @param token
     * @return
     */
    public Single<Object> deleteReview(String bookId, String reviewId, String token) {
        // The result is untyped, so callers only rely on completion or error.
        return createService(BookCommentService.class)
                .deleteReview(bookId, reviewId, token)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }


    /**
     * 设置精选评论
     *
     * @param bookId
     * @param reviewId
     * @param token
     * @param extra
     * @return
     */
    public Single<Object> setOrderToTop(String extra, String bookId, String reviewId, String token) {
        // extra is forwarded as the caller's string, unparsed.
        return createService(BookCommentService.class)
                .stickTop(extra, bookId, reviewId, token)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }


    /**
     * 删除回复
     *
     * @param params
     * @return
     */
    public Single<Object> deleteReview(Map<String, String> params) {
        // The params map is sent as-is, so its keys must match what BookCommentService expects.
        return createService(BookCommentService.class)
                .deleteReply(params)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * 封用户
     *
     * @param bookId
     * @param userId
     * @param blockType
     * @param blockedDay
     * @param token
     * @return
     */
    public Single<Object> muteUser(String bookId, String userId, int blockType, int blockedDay, String token) {
        // blockType and blockedDay are forwarded as given, with no range check here.
        return createService(BookCommentService.class)
                .blockUser(bookId, userId, blockType, blockedDay, token)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * 添加回复
     *
     * @param params
     * @return
     */
    public Single<BookCommentBean.ReviewsBean.BookCommentReplyBean> replyReview(Map<String, String> params) {
        // Returns the created reply from the body, built from the same kind of free-form params
        // map as deleteReply.
        return createService(BookCommentService.class)
                .addReply(params)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * Reply on a review, sent through replyReview with the keys the reply screens use.
     */
    public Single<BookCommentBean.ReviewsBean.BookCommentReplyBean> sendReply(String bookId, Long reviewId, String content, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("book", bookId);
        params.put("review", String.valueOf(reviewId));
        params.put("content", content);
        params.put("auth_code", token);
        return replyReview(params);
    }

    /**
     * 查询当前章节的评论id
     *
     * @param bookId
     * @param chapterId
     * @return
     */
    public Single<String> getBookCommentId(String bookId, Long chapterId, String userId) {
        // The comment id comes back as a String from the body, and a failed header never yields
        // one.
        return createService(BookCommentService.class)
                .getBookCommentId(bookId, chapterId, userId)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * 添加评论
     *
     * @param bookId
     * @param chapterId
     * @param userId
     * @param comment
     * @return
     */
    public Single<Object> postComment(String bookId, Long chapterId, String comment, String userId) {
        // comment is sent as the caller's text. Success is only the header result 0.
        return createService(BookCommentService.class)
                .addComment(bookId, chapterId, userId, comment)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }


}
