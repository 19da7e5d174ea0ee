/*
 * Renders each reply to a book comment as one HTML line: the replying user's name in color, then
 * the replied-to user's name in color when there is one, then the text, all parsed into styled
 * text.
 */
package com.zentadex.quatetix.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.zentadex.adapter.list.AdapterHolder;
import com.zentadex.adapter.list.SimpleAdapter;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.BookCommentBean;
import com.zentadex.quatetix.utils.StringUtils;

import java.util.List;

public class ReplyAdapter extends SimpleAdapter<BookCommentBean.ReviewsBean.BookCommentReplyBean> {

    public ReplyAdapter(Context context, List<BookCommentBean.ReviewsBean.BookCommentReplyBean> datas) {
        super(context, R.layout.item_reply, datas);
    }

    @Override
    protected void convert(AdapterHolder helper, BookCommentBean.ReviewsBean.BookCommentReplyBean item, int position) {

        String userHtml  = "<font color='#23A3C4'>" + item.getV_reply_user() + "</font>";
        String byHtml = item.getV_by_reply_user();
        String content = item.getContent();
        String contentHtml;
        //说明是是回复的主评论，则显示发表者在前面,否则正常显示
        if (StringUtils.isEmpty(byHtml) || "false".equals(byHtml)) {
            contentHtml = userHtml + ":" + content;
        } else {
            // Every occurrence of the replied-to name is removed from the text, because the name
            // already appears in its own colored span: with the name Bob, "Bob thanks" becomes "
            // thanks".
            String replyContent = content.replace(byHtml, "");
            contentHtml = userHtml + mContext.getString(R.string.relpy)
                                   + "<font color='#23A3C4'>" + byHtml + "</font>"
                                   + ":" + replyContent;
        }
        TextView textView = helper.getView(R.id.tv_reply);
        textView.setText(StringUtils.setEmojiText(mContext,textView, Html.fromHtml(StringUtils.toHtmlText(contentHtml))));
    }
}
