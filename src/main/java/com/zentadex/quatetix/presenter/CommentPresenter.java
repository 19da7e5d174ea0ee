/*
 * Drives the reply screen under a review or a chapter. It loads replies, posts replies and chapter
 * comments, and performs like, pin, delete and mute actions, each through one
 * BookCommentRepository call whose success reaches a BookReviewReplyView via runOnView.
 * getChapterReviewId only reports a chapter's review id to the view through setReviewId;
 * loadReplies and sendReply each take a review id from their caller. Most requests carry the
 * UserManager token, but the chapter lookup and the chapter comment post send the user id instead,
 * and the two map-based calls send only the caller's map. Write failures show a toast, a failed
 * page load calls showError, and a failed loadReplies does nothing.
 */
package com.zentadex.quatetix.presenter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.BookCommentBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.presenter.view.BookReviewReplyView;
import com.zentadex.quatetix.repository.BookCommentRepository;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.ui.activity.login.LoginActivity;
import com.zentadex.quatetix.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommentPresenter extends BasePresenter<BookReviewReplyView> {

    /**
     * Created in the constructor; every request below goes through it.
     */
    private BookCommentRepository commentApi;

    public CommentPresenter(Context context) {
        super(context);
        commentApi = new BookCommentRepository();
    }

    /**
     * 加载评论
     */
    public void getReplies(String bookId, String reviewId, int page) {
        // This is the same page request as the review screen: one ReviewsBean comes back and is
        // wrapped in a one-element list for showReviews, and a null result leaves the view
        // untouched.
        addSubscription(commentApi.getBookCommentMore(bookId, reviewId, page, UserManager.getInstance().getToken())
                .subscribe(bookCommentBean -> runOnView(bookReviewView -> {
                    if (bookCommentBean != null) {
                        List<BookCommentBean.ReviewsBean> tempReviews = new ArrayList<>();
                        tempReviews.add(bookCommentBean);
                        bookReviewView.showReviews(tempReviews);
                        bookReviewView.showContent();
                    }
                }), throwable -> runOnView(bookReviewView -> {
                    bookReviewView.showError(throwable, false);
                })));
    }

    /**
     * 在评论下加载回复
     */
    public void loadReplies(String bookId, Long reviewId) {
        // reviewId is a Long here, unlike the String id in getReplies. A failure is swallowed, so
        // the view keeps whatever replies it already shows.
        addSubscription(commentApi.getReplies(bookId, reviewId, UserManager.getInstance().getToken())
                .subscribe(replies -> runOnView(bookReviewReplyView -> {
                    bookReviewReplyView.showReplies(replies);
                }), throwable -> {
                }));
    }

    /**
     * 删除评论
     */
    public void deleteReply(Map<String, String> map) {
        // After the server deletes, refreshReviews reloads the list instead of removing the row
        // locally.
        addSubscription(commentApi.deleteReview(map)
                .subscribe(commentReplyView -> runOnView(bookReviewReplyView -> {
                    ToastUtils.show("删除成功");
                    bookReviewReplyView.refreshReviews();
                }), throwable -> {
                    ToastUtils.show(throwable.getMessage());
                }));
    }

    /**
     * 给一个评论点赞
     */
    public void likeReview(String bookId, BookCommentBean.ReviewsBean reviewsBean,
            ImageView mivLike, TextView mtvLikeCount) {
        // 必须登录才能点赞
        if (!UserManager.getInstance().isLogin()) {
            // Without a login no request is sent: the login screen opens and the like widgets stay
            // as they are.
            Navigator.navigateTo(LoginActivity.class);
            return;
        }
        addSubscription(commentApi
                .likeReview(bookId, reviewsBean.getReview(), UserManager.getInstance().getToken())
                .subscribe(like -> runOnView(bookReviewReplyView -> {
                    ToastUtils.show("点赞成功");
                    // The count is a string: "7" parses to 7 and is stored back as "8", which is
                    // also the text set on mtvLikeCount.
                    int zan_count = Integer.parseInt(reviewsBean.getZan_count());
                    reviewsBean.setZan_count((zan_count + 1) + "");
                    mivLike.setSelected(true);
                    mivLike.setEnabled(false);
                    reviewsBean.setIs_zan(true);
                    mtvLikeCount.setText(reviewsBean.getZan_count());
                    mtvLikeCount.setTextColor(
                            ContextCompat.getColor(getContext(), R.color.colorPrimary));
                }), throwable -> ToastUtils.show(throwable.getMessage())));
    }


    /**
     * 给某个评论置顶，或者取消置顶
     */
    public void setReviewTop(String bookId, BookCommentBean.ReviewsBean reviewsBean) {
        //1表示已经置顶，0表示未置顶
        String url = "review/set_order_to_top";
        // Only order 1 means pinned; any other value takes the set-to-top path.
        if (reviewsBean.getOrder() == 1) {
            //如果当前已置顶，就是取消置顶
            url = "review/cancel_set_order_to_top";
        }
        addSubscription(commentApi
                .setOrderToTop(url, bookId, reviewsBean.getReview(),
                        UserManager.getInstance().getToken())
                .subscribe(reviewsBean1 -> runOnView(bookReviewReplyView -> {
                    ToastUtils.show("操作成功");
                    // The local flag flips only after success, with 1 becoming 0 and any other
                    // value becoming 1. No view method is called here, so the list shows the
                    // change only when it next redraws.
                    if (reviewsBean.getOrder() == 1) {
                        reviewsBean.setOrder(0);
                    } else {
                        reviewsBean.setOrder(1);
                    }
                }), throwable -> {
                    ToastUtils.show(throwable.getMessage());
                }));
    }

    /**
     * 删除评论
     */
    public void deleteReview(String bookId, BookCommentBean.ReviewsBean reviewsBean,
            BaseQuickAdapter adapter) {
        addSubscription(
                commentApi.deleteReview(bookId, reviewsBean.getReview(), UserManager.getInstance().getToken())
                        .subscribe(stringBaseData -> runOnView(bookReviewReplyView -> {
                                    ToastUtils.show("删除成功");
                                    // Only a redraw is requested; no item is removed from the
                                    // adapter's data here.
                                    adapter.notifyDataSetChanged();
                                }), throwable -> ToastUtils.show(throwable.getMessage()))
        );
    }

    /**
     * 禁言用户
     */
    public void blockUser(String bookId, String userId, int suppression_num, int suppression_for) {
        // suppression_num and suppression_for pass through unchanged, and after the mute succeeds
        // reloadReplies fetches the list again.
        addSubscription(commentApi.muteUser(bookId, userId, suppression_num, suppression_for, UserManager.getInstance().getToken())
                .subscribe(o -> runOnView(bookReviewReplyView -> {
                    ToastUtils.show("禁言成功");
                    //重新加载评论
                    bookReviewReplyView.reloadReplies();
                }), throwable -> {
                    ToastUtils.show(throwable.getMessage());
                }));
    }

    /**
     * 在用户评论上回复
     */
    public void addReply(Map<String, String> map) {
        addSubscription(commentApi.replyReview(map)
                .subscribe(currentComment -> runOnView(bookReviewReplyView -> {
                    ToastUtils.show("回复成功");
                    // The comment the server returns is passed as it is to onReplyAdded.
                    bookReviewReplyView.onReplyAdded(currentComment);
                }), throwable -> {
                    ToastUtils.show(throwable.getMessage());
                }));
    }

    /**
     * 在用户评论上发送回复
     */
    public void sendReply(String bookId, Long reviewId, String content) {
        // Unlike addReply, which sends a caller-built map, this call hands the book id, review id,
        // text and token to the repository. Success only calls onReplySent and passes no data.
        addSubscription(commentApi.sendReply(bookId, reviewId, content, UserManager.getInstance().getToken())
                .subscribe(baseData -> runOnView(bookReviewReplyView -> {
                    bookReviewReplyView.onReplySent();
                }), throwable -> {
                    ToastUtils.show(throwable.getMessage());
                }));
    }

    /**
     * 查询当前章节的评论id
     */
    public void getChapterReviewId(String bookId, Long chapterId) {
        // The id the server returns is handed to the view, which loads the replies under it.
        addSubscription(commentApi.getBookCommentId(bookId, chapterId, UserManager.getInstance().getUserId())
                .subscribe(reviewId -> runOnView(bookReviewReplyView -> {
                    // Only the id reaches the view. A failed lookup shows a toast, and setReviewId
                    // is not called.
                    bookReviewReplyView.setReviewId(reviewId);
                }), throwable -> {
                    ToastUtils.show(throwable.getMessage());
                }));
    }

    /**
     * 发送章节评论
     */
    public void addChapterComment(String bookId, Long chapterId, String content) {
        // The chapter comment is posted with the user id rather than the token. Success only calls
        // onReleaseSuccess, and no list is reloaded here.
        addSubscription(commentApi.postComment(bookId, chapterId, content, UserManager.getInstance().getUserId())
                .subscribe(o -> runOnView(bookReviewReplyView -> {
                    bookReviewReplyView.onReleaseSuccess();
                }), throwable -> {
                    ToastUtils.show(throwable.getMessage());
                }));
    }
}
