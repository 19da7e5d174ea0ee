/*
 * Backs a community thread screen. It loads a thread's comments and acts on replies and reviews:
 * delete, like, mark essence, pin, post a reply, ban a user. Results mostly show as toasts, but
 * some success callbacks also change the passed-in beans, adapter or widgets, so those objects
 * must still belong to the screen when the response arrives. Liking needs a signed-in user and
 * opens LoginActivity otherwise, and every request's Disposable is registered through
 * addSubscription.
 */
package com.zentadex.quatetix.presenter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.CommunityDetailBean;
import com.zentadex.quatetix.presenter.view.CommunityDetailView;
import com.zentadex.quatetix.repository.CommunityApi;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.ui.activity.login.LoginActivity;
import com.zentadex.quatetix.ui.adapter.CommunityDetailReplyAdapter;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.utils.StringUtils;
import com.zentadex.quatetix.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class CommunityPresenter extends BasePresenter<CommunityDetailView> {
    private CommunityApi communityApi = new CommunityApi();

    public CommunityPresenter(Context context) {
        super(context);
    }

    public void loadComments(String subject, String type, String unionId, final int page){
        String tempUserId = UserManager.getInstance().getUserId();
        // An id that StringUtils.isEmpty rejects is sent as the empty string.
        if (StringUtils.isEmpty(tempUserId)) {
            tempUserId = "";
        }

        Disposable disposable = communityApi.getComments(subject, type, tempUserId, unionId, page)
                .subscribe(bean -> runOnView(view -> {
                    view.showDetail(bean);
                    view.showContent();
                }), throwable -> runOnView(view -> {
                    view.showError(throwable, false);
                }));

        addSubscription(disposable);
    }

    public void deleteReply(Map<String, String> query){

        // After a successful delete the view reloads through loadMoreCommunity instead of removing
        // the item locally.
        Disposable disposable = communityApi.deleteComment(query)
                .subscribe(o -> runOnView(view -> {
                    ToastUtils.showToast("删除成功");
                    view.loadMoreCommunity();
                }), throwable -> ToastUtils.showToast(throwable.getMessage()));

        addSubscription(disposable);
    }

    public void likeReply(String subject, CommunityDetailBean.ReplyBodyBean replyBodyBean,
                          ImageView likeView, TextView tvLikeView){

        if(!UserManager.getInstance().isLogin()){
            Navigator.start(LoginActivity.class);
            return;
        }



        // The reply is identified by getReplyone().
        Disposable subscription = communityApi.likeReply(subject, replyBodyBean.getReplyone(), UserManager.getInstance().getUserId())
                .subscribe(o -> runOnView(view -> {
                    ToastUtils.showToast("点赞成功");
                    String praCountStr = replyBodyBean.getZan_num();
                    // zan_num must hold a decimal integer for parseInt: "12" becomes 13 and is
                    // stored back as "13".
                    int praCount = Integer.parseInt(praCountStr) + 1;
                    replyBodyBean.setZan_num(""+praCount);

                    // The like icon is selected and disabled so this row can't like the reply
                    // again; is_zan keeps that state on the bean.
                    likeView.setSelected(true);
                    likeView.setEnabled(false);
                    replyBodyBean.setIs_zan(true);
                    tvLikeView.setText(replyBodyBean.getZan_num());
                    tvLikeView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));

                }), throwable -> ToastUtils.showToast(throwable.getMessage()));

        addSubscription(subscription);
    }

    public void setEssence(String cid){
        // Success is only confirmed by a toast; nothing changes locally, so the change shows after
        // a refresh.
        Disposable subscription = communityApi.setEssence(cid, UserManager.getInstance().getUserId())
                .subscribe(o -> ToastUtils.showToast("设置成功，刷新后可见"), throwable -> {
                    ToastUtils.showToast(throwable.getMessage());
                });

        addSubscription(subscription);
    }

    public void deleteReplyBody(CommunityDetailBean.ReplyBodyBean replyBodyBean, CommunityDetailReplyAdapter replyAdapter, final int position){

        Disposable disposable = communityApi.deleteReply(replyBodyBean.getReplyone(), UserManager.getInstance().getUserId())
                .subscribe(o -> runOnView(view -> {
                    // position must still point at this reply when the response arrives.
                    replyAdapter.getData().remove(replyBodyBean);
                    replyAdapter.notifyItemRemoved(position);
                    ToastUtils.showToast("删除成功");
                }), throwable -> ToastUtils.showToast(throwable.getMessage()));

        addSubscription(disposable);
    }

    public void postReply(Map<String, String> queryMap){
        Disposable subscription = communityApi.addReply(queryMap)
                .subscribe(replyBean -> runOnView(view -> {
                    ToastUtils.showToast("回复成功");
                    // On success the view adds the reply locally instead of reloading the thread.
                    view.addLocalReply();
                }), throwable -> ToastUtils.showToast(throwable.getMessage()));


        addSubscription(subscription);
    }

    public void blockUser(String uid, String srid){
        // Bans uid for srid; success only shows a toast.
        Disposable disposable = communityApi.banUser(uid, srid)
                .subscribe(o -> runOnView(view -> {
                    ToastUtils.showToast("禁言成功");
                }), throwable -> ToastUtils.showToast(throwable.getMessage()));

        addSubscription(disposable);
    }

    public void topReview(CommunityDetailBean bean, String subject){
        // The endpoint follows the bean's current state: a pinned review (is_top true) calls
        // set_review_untop, and any other calls set_review_top.
        String apiQuery = bean.isIs_top() ? "community/set_review_untop": "community/set_review_top";
        Disposable subscription = communityApi.setReviewTop(apiQuery, subject, UserManager.getInstance().getUserId())
                .subscribe(o -> {
                    ToastUtils.showToast("设置成功，刷新可见");
                    // The flag flips only after success, e.g. true becomes false once the untop
                    // call returns; a failure leaves it as it was.
                    if (bean.isIs_top()) {
                        bean.setIs_top(false);
                    } else {
                        bean.setIs_top(true);
                    }
                }, throwable -> {
                    ToastUtils.showToast(throwable.getMessage());
                });

        addSubscription(subscription);
    }

    /**
     * 删除帖子: sent through the same delete request as a reply, keyed by the review id. The post
     * is gone afterwards, so its page is left.
     */
    public void deleteReview(String reviewId){
        Map<String, String> query = new HashMap<>();
        query.put("review", reviewId);
        // This delete carries the auth code, whereas deleteReplyBody sends the user id.
        query.put("auth_code", UserManager.getInstance().getAuthCode());
        Disposable disposable = communityApi.deleteComment(query)
                .subscribe(o -> {
                    ToastUtils.showToast("删除成功");
                    Navigator.back();
                }, throwable -> ToastUtils.showToast(throwable.getMessage()));

        addSubscription(disposable);
    }

}
