/*
 * Backs the reply thread page. loadReplies fetches the post's comments and picks out the single
 * reply thread to show. The other methods send delete, reply, like and mute requests for that
 * page, and each reports its outcome with a toast. Most results go through runOnView, but
 * deleteReplyBody and blockUser act without a view, and deleteReplyBody leaves the page through
 * Navigator.back. Every request is registered with the base presenter, so detaching the view
 * cancels pending work.
 */
package com.zentadex.quatetix.presenter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.CommunityDetailBean;
import com.zentadex.quatetix.model.bean.UserBean;
import com.zentadex.quatetix.presenter.view.ReplyView;
import com.zentadex.quatetix.repository.CommunityApi;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.utils.StringUtils;
import com.zentadex.quatetix.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.Map;

/**
 * 更多回复: one first-level reply of a post with the page of replies under it.
 */
public class CommunityReplyMorePresenter extends BasePresenter<ReplyView> {
    private CommunityApi communityApi = new CommunityApi();

    public CommunityReplyMorePresenter(Context context) {
        super(context);
    }

    /**
     * Loads the post's comments for the reply thread replyOne and shows the reply with that id.
     * When the page holds no such reply an empty one is shown, which ends paging.
     */
    public void loadReplies(String subject, String replyOne, final int page) {
        String tempUserId = UserManager.getInstance().getUserId();
        // With no user id an empty string is sent instead, so replies load without a login.
        if (StringUtils.isEmpty(tempUserId)) {
            tempUserId = "";
        }

        // The empty second argument is sent on every call from this page, and page is passed
        // through for paging.
        Disposable disposable = communityApi.getComments(subject, "", tempUserId, replyOne, page)
                .subscribe(bean -> runOnView(view -> {
                    CommunityDetailBean.ReplyBodyBean replyBody = new CommunityDetailBean.ReplyBodyBean();
                    // A null reply list is handled like a list with no match, so the empty body is
                    // shown.
                    if (bean.getReplys() != null) {
                        for (CommunityDetailBean.ReplyBodyBean body : bean.getReplys()) {
                            // Replies are matched on their replyone field and the first match
                            // wins. For example, replyOne "5" against threads "3" and "5" picks
                            // the second. A null replyOne never matches.
                            if (replyOne != null && replyOne.equals(body.getReplyone())) {
                                replyBody = body;
                                break;
                            }
                        }
                    }
                    view.showReplyBody(replyBody);
                    view.showContent();
                }), throwable -> runOnView(view -> {
                    view.showError(throwable, false);
                }));

        addSubscription(disposable);
    }

    /**
     * The query map is sent unchanged. On success the view is asked to reload through
     * loadMoreReplies. The error toast runs even without a view.
     */
    public void deleteReply(Map<String, String> query) {
        Disposable disposable = communityApi.deleteComment(query)
                .subscribe(o -> runOnView(view -> {
                    ToastUtils.showToast("删除成功");
                    // The view drops the selected reply itself.
                    view.loadMoreReplies();
                }), throwable -> ToastUtils.showToast(throwable.getMessage()));

        addSubscription(disposable);
    }

    /**
     * On success the reply is built from the current user and the sent content and handed to the
     * view, which puts it at the top without a reload.
     */
    public void sendReply(Map<String, String> queryMap) {
        // After success the "content" value is read back from queryMap, so the locally built reply
        // shows exactly the text that was sent.
        Disposable subscription = communityApi.addReply(queryMap)
                .subscribe(o -> runOnView(view -> {
                    ToastUtils.showToast("回复成功");
                    UserBean user = UserManager.getInstance().getUserBean();
                    CommunityDetailBean.ReplyBean replyBean = new CommunityDetailBean.ReplyBean();
                    // With no stored user bean, the reply is shown with its content but no user
                    // fields.
                    if (user != null) {
                        replyBean.setUser(user.getUser());
                        replyBean.setV_user(user.getV_user());
                    }
                    replyBean.setContent(queryMap.get("content"));
                    view.onReplyAdded(replyBean);
                }), throwable -> ToastUtils.showToast(throwable.getMessage()));

        addSubscription(subscription);
    }

    public void likeReply(String subject, CommunityDetailBean.ReplyBodyBean replyBodyBean,
                          ImageView likeView, TextView tvLikeView) {
        // The user id is sent as it is here. Unlike loadReplies, an empty id is not replaced.
        Disposable subscription = communityApi.likeReply(subject, replyBodyBean.getReplyone(), UserManager.getInstance().getUserId())
                .subscribe(o -> runOnView(view -> {
                    ToastUtils.showToast("点赞成功");
                    // The like count is a string bumped locally after success, e.g. "12" becomes
                    // "13".
                    int praCount = Integer.parseInt(replyBodyBean.getZan_num()) + 1;
                    replyBodyBean.setZan_num("" + praCount);

                    likeView.setSelected(true);
                    // Disabling the icon keeps this row from sending a second like.
                    likeView.setEnabled(false);
                    replyBodyBean.setIs_zan(true);
                    tvLikeView.setText(replyBodyBean.getZan_num());
                    // getContext is the presenter's constructor Context. It resolves the highlight
                    // color.
                    tvLikeView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                }), throwable -> ToastUtils.showToast(throwable.getMessage()));

        addSubscription(subscription);
    }

    /**
     * Deleting the reply this page shows leaves nothing to show, so the page is closed.
     */
    public void deleteReplyBody(CommunityDetailBean.ReplyBodyBean replyBodyBean) {
        // The reply is addressed by its replyone id together with the current user id.
        Disposable disposable = communityApi.deleteReply(replyBodyBean.getReplyone(), UserManager.getInstance().getUserId())
                .subscribe(o -> {
                    ToastUtils.showToast("删除成功");
                    // Navigator.back runs outside runOnView, so the page is left even when no view
                    // is attached.
                    Navigator.back();
                }, throwable -> ToastUtils.showToast(throwable.getMessage()));

        addSubscription(disposable);
    }

    public void blockUser(String uid, String reason) {
        // uid and reason are passed to banUser unchanged. The only feedback is a toast, and the
        // view is not touched.
        Disposable disposable = communityApi.banUser(uid, reason)
                .subscribe(o -> ToastUtils.showToast("禁言成功"),
                        throwable -> ToastUtils.showToast(throwable.getMessage()));

        addSubscription(disposable);
    }
}
