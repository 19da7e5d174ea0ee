/*
 * Builds each follow-up reply as one HTML line: the author's name in a color chosen by membership,
 * an optional reply target, then the content. The line is then rendered with emoticons into the
 * row's text view.
 */
package com.zentadex.quatetix.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.zentadex.adapter.base.CommonAdapter;
import com.zentadex.adapter.base.ViewHolder;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.CommunityDetailBean;
import com.zentadex.quatetix.utils.StringUtils;

import java.util.List;

/**
 * Description：内容详情中继续回复内容
 */

public class CommunityReplyAdapter extends CommonAdapter<CommunityDetailBean.ReplyBean> {

    public CommunityReplyAdapter(Context context, List<CommunityDetailBean.ReplyBean> data) {
        super(context, R.layout.item_reply, data);
    }

    @Override
    protected void convert(ViewHolder holder, CommunityDetailBean.ReplyBean data, int position) {
        String userHeader = "<font color='#23A3C4'>" + data.getV_user() + "</font>";
        // Members get a different name color; everyone else keeps the default color set above.
        if (data.isIs_member()) {
            userHeader = "<font color='#DC0B0B'>" + data.getV_user() + "</font>";
        }
        String replyUserName = data.getBy_reply_user();
        String content = data.getContent();

        // by_reply_user 可能为 "false"，此时按无回复对象处理
        String relpy = "";
        if (StringUtils.isEmpty(replyUserName) || "false".equals(replyUserName)) {
            relpy = userHeader + ":" + content;
        } else {
            // Every occurrence of the target's name is removed from the content because the header
            // already shows it; for example, target "Ann" with content "Ann thanks" gives "
            // thanks".
            String replyContent = content.replace(replyUserName, "");
            relpy = userHeader + mContext.getString(R.string.relpy) + "<font color='#23A3C4'>"
                    + replyUserName + "</font>:" + replyContent;
        }
        TextView textView = holder.getView(R.id.tv_reply);
        // Emoticon codes are replaced in the raw string before HTML parsing, and the parsed text
        // then passes through the overload that takes the context and the view.
        textView.setText(StringUtils.replaceEmoticons(mContext,
                textView, Html.fromHtml(StringUtils.replaceEmoticons(relpy))));
    }
}
