/*
 * Drives a review screen for one book: each public method sends one request through a
 * BookCommentRepository and, when it succeeds, updates a BookReviewView, the passed-in widgets or
 * the given review bean. Every request is registered with addSubscription, and its success
 * callback reaches the view through runOnView. Most write actions attach the current user token
 * from UserManager, while deleteReply and addReply send only the caller's map. Liking needs a
 * login and sends the user to LoginActivity otherwise. Failed write actions only show the error
 * message as a toast, while a failed reply load calls showError on the view.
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
import com.zentadex.quatetix.presenter.view.BookReviewView;
import com.zentadex.quatetix.repository.BookCommentRepository;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.ui.activity.login.LoginActivity;
import com.zentadex.quatetix.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BookCommentPresenter extends BasePresenter<BookReviewView> {

    /**
     * Created once in the constructor and used by every request below.
     */
    private BookCommentRepository commentApi;

    public BookCommentPresenter(Context context) {
        super(context);
        commentApi = new BookCommentRepository();
    }

    /**
     * 加载某本小说的评论
     */
    public void getReviewReplies(String bookId, String reviewId, int page) {
        // page is passed straight to the repository, so the caller keeps track of which page comes
        // next.
        addSubscription(commentApi.getBookCommentMore(bookId, reviewId, page, UserManager.getInstance().getToken())
                .subscribe(bookCommentBean -> runOnView(bookReviewView -> {
                    if (bookCommentBean != null) {
                        // The server returns one ReviewsBean per page. It is wrapped in a
                        // one-element list because showReviews takes a list. A null result leaves
                        // the view untouched, so showContent is not called either.
                        List<BookCommentBean.ReviewsBean> tempReviews = new ArrayList<>();
                        tempReviews.add(bookCommentBean);
                        bookReviewView.showReviews(tempReviews);
                        bookReviewView.showContent();
                    }
                }), throwable -> runOnView(bookReviewView -> {
                    // Load errors go to the view rather than to a toast, unlike the write actions
                    // below.
                    bookReviewView.showError(throwable, false);
                })));
    }

    /**
     * 删除评论
     */
    public void deleteReply(Map<String, String> map) {
        // The map is sent exactly as the caller built it. After success, refreshReviewList
        // refreshes the whole list rather than editing one row, and a failure leaves the list as
        // it is.
        addSubscription(commentApi.deleteReview(map)
                .subscribe(baseData -> runOnView(bookReviewView -> {
                    ToastUtils.show("删除成功");
                    bookReviewView.refreshReviewList();
                }), throwable -> {
                    ToastUtils.show(throwable.getMessage());
                }));
    }

    /**
     * 给一个评论点赞
     */
    public void zanReview(String bookId, BookCommentBean.ReviewsBean reviewsBean,
            ImageView mivLike, TextView mtvLikeCount) {
        // 必须登录才能点赞
        if (!UserManager.getInstance().isLogin()) {
            // Without a login no request is sent: the login screen opens and the like widgets stay
            // unchanged.
            Navigator.navigateTo(LoginActivity.class);
            return;
        }
        addSubscription(commentApi
                .likeReview(bookId, reviewsBean.getReview(), UserManager.getInstance().getToken())
                .subscribe(like -> runOnView(bookReviewView -> {
                    ToastUtils.show("点赞成功");
                    // The like count is stored as a string, so it is parsed, raised by one and
                    // written back; for example "12" becomes "13", and that same string is then
                    // shown in mtvLikeCount.
                    int zan_count = Integer.parseInt(reviewsBean.getZan_count());
                    reviewsBean.setZan_count((zan_count + 1) + "");
                    mivLike.setSelected(true);
                    // Selecting and then disabling the icon keeps it drawn as liked and stops a
                    // second like from this row.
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
    public void placeTopReview(String bookId, BookCommentBean.ReviewsBean reviewsBean) {
        //1表示已经置顶，0表示未置顶
        String url = "review/set_order_to_top";
        // Only order 1 counts as pinned, so any other value, such as 0, takes the set-to-top path.
        if (reviewsBean.getOrder() == 1) {
            //如果当前已置顶，就是取消置顶
            url = "review/cancel_set_order_to_top";
        }
        addSubscription(commentApi
                .setOrderToTop(url, bookId, reviewsBean.getReview(),
                        UserManager.getInstance().getToken())
                .subscribe(stringBaseData -> runOnView(bookReviewView -> {
                    ToastUtils.show("操作成功");
                    // The local flag is flipped only after the server accepts the change: 1
                    // becomes 0 and anything else becomes 1. showReview then redraws just this
                    // review.
                    if (reviewsBean.getOrder() == 1) {
                        reviewsBean.setOrder(0);
                    } else {
                        reviewsBean.setOrder(1);
                    }
                    bookReviewView.showReview(reviewsBean);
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
                        .subscribe(stringBaseData -> runOnView(bookReviewView -> {
                                    ToastUtils.show("删除成功");
                                    // Nothing is removed from the adapter's data here; the adapter
                                    // is only asked to redraw, so the caller's list must already
                                    // hold the state it wants shown.
                                    adapter.notifyDataSetChanged();
                                }), throwable -> ToastUtils.show(throwable.getMessage()))
        );
    }

    /**
     * 禁言用户
     */
    public void blockUser(String bookId, String userId, int suppression_num, int suppression_for) {
        // suppression_num and suppression_for go to the repository unchanged, and after success
        // reloadReviews fetches the list again.
        addSubscription(commentApi.muteUser(bookId, userId, suppression_num, suppression_for, UserManager.getInstance().getToken())
                .subscribe(o -> runOnView(bookReviewView -> {
                    ToastUtils.show("禁言成功");
                    //重新加载评论
                    bookReviewView.reloadReviews();
                }), throwable -> {
                    ToastUtils.show(throwable.getMessage());
                }));
    }

    /**
     * 在用户评论上回复
     */
    public void addReply(Map<String, String> map) {
        addSubscription(commentApi.replyReview(map)
                .subscribe(currentComment -> runOnView(bookReviewView -> {
                    ToastUtils.show("回复成功");
                    // The object the server returns is handed to onReplyAdded as it is.
                    bookReviewView.onReplyAdded(currentComment);
                }), throwable -> {
                    ToastUtils.show(throwable.getMessage());
                }));
    }

}
