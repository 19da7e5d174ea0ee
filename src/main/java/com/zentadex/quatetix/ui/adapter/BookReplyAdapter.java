/*
 * Adapter for the reply list under a review. convert sets the replier's name in a fixed color,
 * hides the vip, pay-level and time views, and builds the reply body as HTML with the addressee's
 * name colored. Tapping the name opens ProfileInfoActivity for that replier.
 */
package com.zentadex.quatetix.ui.adapter;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.BookCommentBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.ui.activity.look.ProfileInfoActivity;
import com.zentadex.quatetix.utils.StringUtils;

import java.util.List;

/**
 * Binds the replies under one book review (or chapter comment) into item_book_reply: the replier's
 * name and the reply text, prefixed with the name it answers when it answers another reply.
 */
public class BookReplyAdapter extends BaseQuickAdapter<BookCommentBean.ReviewsBean.BookCommentReplyBean, BaseViewHolder> {

    /**
     * bookId names the book whose review the replies belong to; a reply carries no book-specific
     * badges, so nothing here needs it.
     */
    public BookReplyAdapter(String bookId, @Nullable List<BookCommentBean.ReviewsBean.BookCommentReplyBean> data) {
        super(R.layout.item_book_reply, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookCommentBean.ReviewsBean.BookCommentReplyBean item) {
        helper.setText(R.id.tv_name, item.getV_reply_user());
        helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.color_text_23A3C4));
        // A reply carries neither avatar, badges nor time, so those views stay hidden.
        helper.setGone(R.id.iv_vip, false);
        helper.setGone(R.id.iv_pay_level, false);
        helper.getView(R.id.tv_time).setVisibility(View.GONE);

        String byUser = item.getV_by_reply_user();
        String content = item.getContent() == null ? "" : item.getContent();
        // An empty addressee or the literal "false" means the reply answers the review itself.
        if (!StringUtils.isEmpty(byUser) && !"false".equals(byUser)) {
            // Example: with byUser "Tom" and content "Tom thanks", the result is the reply label,
            // then Tom in a font tag, a colon and " thanks". Every occurrence of the name is
            // removed from the text, not only a leading one.
            content = mContext.getString(R.string.relpy) + "<font color='#23A3C4'>" + byUser + "</font>:"
                    + content.replace(byUser, "");
        }
        TextView contentTv = helper.getView(R.id.tv_content);
        // toHtmlText prepares the text, Html.fromHtml turns it into styled text so the font tag
        // colors the name, and setEmojiText processes the result before it is displayed.
        contentTv.setText(StringUtils.setEmojiText(mContext, contentTv, Html.fromHtml(StringUtils.toHtmlText(content))));

        helper.setOnClickListener(R.id.tv_name, v -> {
            Intent intent = new Intent(mContext, ProfileInfoActivity.class);
            // The extra is getReply_user, not the display name getV_reply_user shown in tv_name.
            intent.putExtra("user", item.getReply_user());
            Navigator.startActivity(mContext, intent);
        });
    }
}
