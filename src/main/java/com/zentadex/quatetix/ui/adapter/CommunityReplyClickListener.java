/*
 * Click handler for a reply block. A user who is not logged in is sent to the login screen;
 * otherwise it opens the screen with more replies, passing the adapter's from value, the first
 * reply and the second-level reply count as extras.
 */
package com.zentadex.quatetix.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.zentadex.quatetix.model.bean.CommunityDetailBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.ui.activity.community.CommunityReplyMoreActivity;
import com.zentadex.quatetix.ui.activity.login.LoginActivity;

class CommunityReplyClickListener implements View.OnClickListener {

    final CommunityDetailReplyAdapter adapter;
    final CommunityDetailBean.ReplyBodyBean bean;

    CommunityReplyClickListener(
            CommunityDetailReplyAdapter adapter,
            CommunityDetailBean.ReplyBodyBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        // Returns right after starting login, so no reply screen opens for a user who is not
        // logged in.
        if (!UserManager.getInstance().isLogin()) {
            Navigator.start(LoginActivity.class);
            return;
        }
        Intent intent = new Intent(view.getContext(), CommunityReplyMoreActivity.class);
        intent.putExtra("review", adapter.from);
        intent.putExtra("replyone", bean.getReplyone());
        intent.putExtra("total_reply_count", bean.getReplytwo_count());
        Navigator.start(CommunityReplyMoreActivity.class, intent);
    }
}
