/*
 * Binds one reply in a community thread: the avatar and dress images, the name coloured by
 * membership, a VIP badge, a pay-level badge and the reply text. If the reply targets another
 * user, the text is rebuilt as HTML with that user's name in colour, then run through the emoji
 * helpers before display. Tapping a badge, the avatar or the name opens a screen, and the VIP
 * badge first sends logged-out users to login.
 */
package com.zentadex.quatetix.ui.adapter;

import android.content.Intent;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.CommunityDetailBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.ui.activity.login.LoginActivity;
import com.zentadex.quatetix.ui.activity.look.BookAllContriActivity;
import com.zentadex.quatetix.ui.activity.look.ProfileInfoActivity;
import com.zentadex.quatetix.ui.activity.mine.MemberActivity;
import com.zentadex.quatetix.utils.ImageLoader;
import com.zentadex.quatetix.utils.LevelResUtils;
import com.zentadex.quatetix.utils.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CommunityReplyMoreAdapter extends BaseQuickAdapter<CommunityDetailBean.ReplyBean, BaseViewHolder> {

    public CommunityReplyMoreAdapter(@Nullable List<CommunityDetailBean.ReplyBean> data) {
        super(R.layout.item_book_reply, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CommunityDetailBean.ReplyBean item) {

        //头像
        ImageLoader.loadImage((SimpleDraweeView) helper.getView(R.id.iv_avatar), item.getReplyUserAvatar());
        ImageLoader.loadDress((SimpleDraweeView) helper.getView(R.id.iv_dress), item.getAvatar_dress());
        helper.setText(R.id.tv_name, item.getV_user());
        // Members get one colour resource and non-members another, so the name colour always
        // follows isIs_member.
        helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, item.isIs_member()?R.color.color_text_DC0B0B:R.color.color_text_23A3C4));
        helper.setText(R.id.tv_time, item.getTime());

        if (item.isIs_member()) {//是vip，设置icon可见
            // In this adapter library, setGone with true makes the view visible and false hides it
            // with GONE.
            helper.setGone(R.id.iv_vip, true);
            // Member type 2 gets the "forever" VIP icon; any other member type gets the standard
            // one.
            if (item.getMember_type() == 2) {
                helper.setImageResource(R.id.iv_vip, R.mipmap.icon_vip_frever);
            } else {
                helper.setImageResource(R.id.iv_vip, R.mipmap.icon_vip);
            }
        } else {
            helper.setGone(R.id.iv_vip, false);
        }

        int level = item.getPay_level();
        // Pay levels are capped at 28 before the resource lookup, so 35 shows the level-28 badge;
        // 0 or below hides the badge.
        if (level > 28) {
            level = 28;
        }
        if (level > 0) {
            helper.setGone(R.id.iv_pay_level, true);
            helper.setBackgroundRes(R.id.iv_pay_level, LevelResUtils.getLevelRes(level));
        } else {
            helper.setGone(R.id.iv_pay_level, false);
        }

        String by_reply_user = item.getBy_reply_user();
        String content = item.getContent();
        // The literal string "false" is treated as no target user, the same as an empty value.
        if (!StringUtils.isEmpty(by_reply_user) && !"false".equals(by_reply_user)) {
            // Every occurrence of the target name is removed from the body, because the name is
            // added back below in its own coloured span.
            String showRePlyContent = content.replace(by_reply_user, "");

            // For example, target "Ann" and content "Ann hi" become the reply label, then a
            // font-tagged "Ann", then ": hi"; the font tag is why the text goes through
            // Html.fromHtml.
            content = mContext.getString(R.string.relpy) + "<font color='#23A3C4'>" + by_reply_user + "</font>:" + showRePlyContent;

        }

        final TextView textView = helper.getView(R.id.tv_content);

        // Emoji codes are converted before HTML parsing, and applyEmoji then works on the
        // resulting Spanned for this TextView.
        textView.setText(StringUtils.applyEmoji(mContext, textView, Html.fromHtml(StringUtils.convertEmoji(content))));
        helper.setOnClickListener(R.id.iv_vip, v -> {
            if (!UserManager.getInstance().isLogin()) {
                Navigator.startActivity(LoginActivity.class);
            } else {
                Intent intent = new Intent(mContext, MemberActivity.class);
                // page_from 5 and the "from=vipicon" parameter are passed so MemberActivity
                // receives where the tap came from.
                intent.putExtra("page_from", 5);
                intent.putExtra("extra_params", "from=vipicon");
                Navigator.startActivity(mContext, intent);
            }
        });
        helper.setOnClickListener(R.id.iv_pay_level, (view) -> Navigator.startActivity(BookAllContriActivity.class));
        helper.setOnClickListener(R.id.iv_avatar, v -> {//点击头像显示用户信息
            Intent intent = new Intent(mContext, ProfileInfoActivity.class);
            intent.putExtra("user", item.getUser());
            Navigator.startActivity(mContext,intent);
        });
        // Does the same as the avatar tap: opens the profile for the reply's user.
        helper.setOnClickListener(R.id.tv_name, v -> {//点击用户名显示用户信息
            Intent intent = new Intent(mContext, ProfileInfoActivity.class);
            intent.putExtra("user", item.getUser());
            Navigator.startActivity(mContext, intent);
        });

    }


}
