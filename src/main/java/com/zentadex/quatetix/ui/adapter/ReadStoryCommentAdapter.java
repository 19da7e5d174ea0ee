/*
 * Binds each StoryCommentBean into an item_read_paragraph_comment row: name and time, an optional
 * level badge, the avatar, HTML content with an optional reply prefix, a member mark and a
 * pay-level badge. Night mode is read from ReadSettings on every bind rather than passed in, so
 * rows follow the global setting whenever they are bound again.
 */
package com.zentadex.quatetix.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zentadex.adapter.recyclerview.CommonAdapter;
import com.zentadex.adapter.recyclerview.ViewHolder;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.StoryCommentBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.repository.manager.ReadSettings;
import com.zentadex.quatetix.ui.activity.EasyWebActivity;
import com.zentadex.quatetix.utils.ImageLoader;
import com.zentadex.quatetix.utils.LevelResUtils;
import com.zentadex.quatetix.utils.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ReadStoryCommentAdapter extends CommonAdapter<StoryCommentBean> {
    public ReadStoryCommentAdapter(Context context, List<StoryCommentBean> data) {
        super(context, R.layout.item_read_paragraph_comment, data);
    }

    @Override
    protected void convert(ViewHolder holder, StoryCommentBean item, int position) {
        // The row background is set to the transparent color resource on each bind.
        holder.getConvertView().setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
        SimpleDraweeView tvHead = holder.getView(R.id.iv_head);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvTime = holder.getView(R.id.tv_time);
        TextView tvContent = holder.getView(R.id.tv_content);
        TextView tvLevel = holder.getView(R.id.tv_level);
        ImageView ivVipLevel = holder.getView(R.id.iv_vip);
        ImageView ivPayLevel = holder.getView(R.id.iv_pay_level);
        boolean mIsNightModel = ReadSettings.getInstance().isNightMode();

        tvName.setTextColor(mIsNightModel ? ContextCompat.getColor(mContext, R.color.white_story_name_text_night) :
                ContextCompat.getColor(mContext, R.color.light_gray_text));
        tvContent.setTextColor(mIsNightModel ? ContextCompat.getColor(mContext, R.color.white_story_right_text_night) :
                ContextCompat.getColor(mContext, R.color.color_text_primary));
        tvName.setText(item.getV_reply_user());
        tvTime.setText(item.getCreate_time());
        int level = item.getLevel();
        // A level of 0 or below hides the badge. Positive levels take their background from
        // LevelResUtils.
        if (level > 0) {
            tvLevel.setVisibility(View.VISIBLE);
            tvLevel.setText(level + "");
            tvLevel.setBackground(mContext.getResources().getDrawable(LevelResUtils.getLevelRes(level)));
        } else {
            tvLevel.setVisibility(View.GONE);
        }
        ImageLoader.loadImage(tvHead, item.getAvatar());


        String replyUser = item.getV_by_reply_user();
        String content = item.getContent();
        // The literal "false" counts as no reply target. Otherwise every occurrence of the name is
        // removed from the text, and the reply string plus the name in a blue font tag are put in
        // front. For example, name Ann with text "Ann hi" becomes the reply string, then Ann, then
        // ": hi".
        if (!StringUtils.isEmpty(replyUser) && !"false".equals(replyUser)) {
            content = content.replace(replyUser, "");
            content = mContext.getString(R.string.relpy) + "<font color='#3cb8fe'>" + replyUser + "</font>:" + content;
        }
        // The text is preprocessed, parsed as HTML and then given URL spans before display, so the
        // font tag above shows as color.
        tvContent.setText(StringUtils.handleUrlSpans(mContext, tvContent, Html.fromHtml(StringUtils.preprocessHtml(content))));

        // Members get the VIP icon and a red name, which overrides the night-mode name color set
        // above.
        if (item.isIs_member()) {
            ivVipLevel.setVisibility(View.VISIBLE);
            tvName.setTextColor(Color.parseColor("#e86255"));
        } else {
            ivVipLevel.setVisibility(View.GONE);
        }

        int pay_level = item.getPay_level();
        // Pay levels are capped at 28, so 35 shows the level-28 badge. A value of 0 or below hides
        // the icon.
        if (pay_level > 28) {
            pay_level = 28;
        }
        if (pay_level > 0) {
            ivPayLevel.setVisibility(View.VISIBLE);
            ivPayLevel.setBackground(mContext.getResources().getDrawable(LevelResUtils.getPayLevelRes(pay_level)));
        } else {
            ivPayLevel.setVisibility(View.GONE);
        }
    }

    /**
     * When clicked, opens EasyWebActivity with the span's url passed as the "url" extra.
     */
    private class UrlSpan extends ClickableSpan {

        private String url;

        UrlSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(mContext, EasyWebActivity.class);
            if (this.url.contains("target")) {
                intent.putExtra("url", this.url);
            } else {
                intent.putExtra("url", this.url);
            }
            Navigator.startActivity(mContext, intent);
        }
    }

}
