/*
 * Handles taps from the reply list on CommunityDetailActivity by writing the chosen reply context
 * onto the activity's replyBody, selectedReply and selectedPosition fields and then driving its
 * sheets and keyboard. Every handler first checks that the user is logged in; when they are not,
 * it opens LoginActivity and stops. A top-level reply leaves selectedReply null, while a sub-reply
 * sets it, so the two kinds of target can be told apart.
 */
package com.zentadex.quatetix.ui.activity.community;

import android.widget.ImageView;
import android.widget.TextView;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.CommunityDetailBean;
import com.zentadex.quatetix.model.bean.UserBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.ui.activity.login.LoginActivity;
import com.zentadex.quatetix.ui.adapter.CommunityDetailReplyAdapter;
import com.zentadex.quatetix.utils.KeyboardUtils;

class CommunityDetailReplyListener implements CommunityDetailReplyAdapter.ReplyListener {

    /**
     * 点击二级回复
     *
     * @param replyBody 要回复的对象
     * @param reply     二级回复对象
     * @param position  回复所在位置
     */
    @Override
    public void onSubReplyClick(CommunityDetailBean.ReplyBodyBean replyBody, int position, CommunityDetailBean.ReplyBean reply) {
        // These fields are set before the login check, so they are updated even when the user is
        // sent to log in.
        activity.replyBody = replyBody;
        activity.selectedReply = reply;
        activity.selectedPosition = position;
        if (!UserManager.getInstance().isLogin()) {
            Navigator.navigate(LoginActivity.class);
            return;
        }
        UserBean user = UserManager.getInstance().getUserBean();
        if (user == null) return;
        // Decides by reply author: the user's own reply gets the delete sheet, a reply the user
        // may manage gets the manage sheet, and any other reply opens the input with a hint naming
        // its author.
        if (user.getUser().equals(reply.getUser())) {
            activity.showDeleteReplySheet();
            // The keyboard is hidden so it does not cover the delete sheet.
            KeyboardUtils.hideKeyboard(activity.mEmoticonKeyBoard.getEtChat());
        } else if (reply.isIs_can_manage_reply_two()) {
            activity.showManageReplySheet(reply);
        } else {
            KeyboardUtils.showKeyboard(activity.mEmoticonKeyBoard.getEtChat());
            activity.mEmoticonKeyBoard.getEtChat().requestFocus();
            activity.mEmoticonKeyBoard.getEtChat().setHint(activity.getString(R.string.relpy) + reply.getV_user());
        }
    }

    /**
     * 回复
     *
     * @param replyBody 要回复的对象
     * @param position  回复所在位置
     */
    @Override
    public void onItemClick(CommunityDetailBean.ReplyBodyBean replyBody, int position) {
        if (!UserManager.getInstance().isLogin()) {
            Navigator.navigate(LoginActivity.class);
            return;
        }
        KeyboardUtils.showKeyboard(activity.mEmoticonKeyBoard.getEtChat());
        activity.mEmoticonKeyBoard.getEtChat().requestFocus();
        activity.mEmoticonKeyBoard.getEtChat().setHint(activity.getString(R.string.relpy) + replyBody.getV_user());
        // Unlike onSubReplyClick, the context here is only stored after the login check passes.
        activity.replyBody = replyBody;
        // Null marks the target as the top-level reply body, not a nested reply.
        activity.selectedReply = null;
        activity.selectedPosition = position;
    }

    /**
     * 点赞
     *
     * @param replyBody 要赞对象
     * @param view      点赞view
     * @param countView 点赞数量view
     */
    @Override
    public void onLikeClick(CommunityDetailBean.ReplyBodyBean replyBody, ImageView view, TextView countView) {
        if (!UserManager.getInstance().isLogin()) {
            Navigator.navigate(LoginActivity.class);
            return;
        }
        // The like request goes to the presenter with the activity's reviewId, and the tapped icon
        // and count views go with it so they can be updated.
        activity.getPresenter().likeReply(activity.reviewId, replyBody, view, countView);
    }

    @Override
    public void onOptionClick(CommunityDetailBean.ReplyBodyBean replyBody, int position) {
        if (!UserManager.getInstance().isLogin()) {
            Navigator.navigate(LoginActivity.class);
            return;
        }
        // This overload takes the reply body and its position, unlike the single-reply version
        // used for sub-replies.
        activity.showManageReplySheet(replyBody, position);
    }


    final CommunityDetailActivity activity;

    CommunityDetailReplyListener(CommunityDetailActivity activity) {
        this.activity = activity;
    }
}
