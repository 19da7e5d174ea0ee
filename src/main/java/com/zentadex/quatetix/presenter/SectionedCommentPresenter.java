/*
 * Drives a sectioned list of book comments. loadBookComments fetches one page by type and hands it
 * to a BookCommentView, while the other methods send like, pin, delete, mute and reply requests
 * through BookCommentRepository and then redraw a SectionedRecyclerViewAdapter or ask the view to
 * reload. The AdRepository field serves only the banner request, which VIP users skip. Liking
 * needs a login and opens LoginActivity otherwise. Write failures show the error as a toast, and a
 * failed page load calls showError on the view.
 */
package com.zentadex.quatetix.presenter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.BookCommentBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.presenter.view.BookCommentView;
import com.zentadex.quatetix.repository.AdRepository;
import com.zentadex.quatetix.repository.BookCommentRepository;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.ui.activity.login.LoginActivity;
import com.zentadex.quatetix.utils.ToastUtils;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.Map;

public class SectionedCommentPresenter extends BasePresenter<BookCommentView> {

    private BookCommentRepository commentApi;
    /**
     * Used only by loadBanner.
     */
    private AdRepository bookApi;

    public SectionedCommentPresenter(Context context) {
        super(context);
        commentApi = new BookCommentRepository();
        bookApi = new AdRepository();
    }

    public void loadBookComments(String bookId, String type, int page) {
        String token = UserManager.getInstance().getToken();
        // type and page go to the repository unchanged; the result is passed to setData, and then
        // showContent is called.
        addSubscription(commentApi.getBookComments(bookId, type, page, token)
                .subscribe(bookCommentBean -> runOnView(bookCommentView -> {
                    bookCommentView.setData(bookCommentBean);
                    bookCommentView.showContent();
                }), throwable -> runOnView(bookCommentView -> {
                    bookCommentView.showError(throwable, false);
                })));

    }

    /**
     * 加载banner
     */
    public void loadBanner() {
        //如果已经是会员，那么就不加载了
        if (UserManager.getInstance().isVip()) {
            return;
        }

        addSubscription(bookApi.loadBanner().subscribe(map -> runOnView(bookCommentView -> {
        }), throwable -> {
        }));
    }

    /**
     * 删除评论
     */
    public void deleteComment(Map<String, String> map) {
        // This map-based delete asks the view to load comments again through loadMoreBookComments
        // rather than removing a row.
        addSubscription(commentApi.deleteReview(map)
                .subscribe(baseData -> runOnView(bookReviewView -> {
                    ToastUtils.show("删除成功");
                    bookReviewView.loadMoreBookComments();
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
            // Without a login nothing is sent, and the like widgets are left unchanged.
            Navigator.navigateTo(LoginActivity.class);
            return;
        }
        addSubscription(commentApi
                .likeReview(bookId, reviewsBean.getReview(), UserManager.getInstance().getToken())
                .subscribe(like -> runOnView(bookReviewView -> {
                    ToastUtils.show("点赞成功");
                    // The count string is parsed, raised by one and stored back: "0" becomes "1",
                    // which then becomes the text of mtvLikeCount.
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
    public void setOrderToTop(String bookId, BookCommentBean.ReviewsBean reviewsBean,
            SectionedRecyclerViewAdapter adapter) {
        //1表示已经置顶，0表示未置顶
        String url = "review/set_order_to_top";
        // Order 1 means pinned; every other value takes the set-to-top path.
        if (reviewsBean.getOrder() == 1) {
            //如果当前已置顶，就是取消置顶
            url = "review/cancel_set_order_to_top";
        }
        addSubscription(commentApi
                .setOrderToTop(url, bookId, reviewsBean.getReview(),
                        UserManager.getInstance().getToken())
                .subscribe(stringBaseData -> runOnView(bookReviewView -> {
                    ToastUtils.show("操作成功");
                    // The local flag flips only after success, with 1 becoming 0 and anything else
                    // becoming 1. The whole adapter is then redrawn rather than a single row.
                    if (reviewsBean.getOrder() == 1) {
                        reviewsBean.setOrder(0);
                    } else {
                        reviewsBean.setOrder(1);
                    }
                    adapter.notifyDataSetChanged();
                }), throwable -> {
                    ToastUtils.show(throwable.getMessage());
                }));
    }

    /**
     * 删除评论
     */
    public void deleteComment(String bookId, BookCommentBean.ReviewsBean reviewsBean,
            SectionedRecyclerViewAdapter adapter, int position) {
        addSubscription(
                commentApi.deleteReview(bookId, reviewsBean.getReview(), UserManager.getInstance().getToken())
                        .subscribe(stringBaseData -> runOnView(bookReviewView -> {
                                    ToastUtils.show("删除成功");
                                    // position must be the row's position in the adapter. Only
                                    // that one removal is announced, and no data is removed here.
                                    adapter.notifyItemRemoved(position);
                                }), throwable -> ToastUtils.show(throwable.getMessage()))
        );
    }

    /**
     * 禁言用户
     */
    public void muteUser(String bookId, String userId, int suppression_num, int suppression_for) {
        // suppression_num and suppression_for pass through unchanged, and success reloads the list
        // through refreshComments.
        addSubscription(
                commentApi.muteUser(bookId, userId, suppression_num, suppression_for, UserManager.getInstance().getToken())
                        .subscribe(o -> runOnView(bookReviewView -> {
                            ToastUtils.show("禁言成功");
                            //重新加载评论
                            bookReviewView.refreshComments();
                        }), throwable -> {
                            ToastUtils.show(throwable.getMessage());
                        }));
    }

    /**
     * 在用户评论上回复
     */
    public void replyComment(Map<String, String> map) {
        addSubscription(commentApi.replyReview(map)
                .subscribe(currentComment -> runOnView(bookReviewView -> {
                    ToastUtils.show("回复成功");
                    // Unlike the other comment presenters, this one does not pass on the server's
                    // reply object; onReplyAdded takes no argument.
                    bookReviewView.onReplyAdded();
                }), throwable -> {
                    ToastUtils.show(throwable.getMessage());
                }));
    }

}
