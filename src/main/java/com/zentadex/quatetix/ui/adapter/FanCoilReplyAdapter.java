/*
 * Renders replies on a dynamic page as single HTML lines. While fewer replies are loaded than
 * totalCount, a load-more prompt appears under the last shown reply. Tapping the prompt swaps it
 * for a loading label and calls the listener set through setOnSurplusClickListener; binding the
 * row again hides the loading label.
 */
package com.zentadex.quatetix.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.zentadex.adapter.base.CommonAdapter;
import com.zentadex.adapter.base.ViewHolder;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.FanCoilCommentBean;
import com.zentadex.quatetix.utils.StringUtils;

import java.util.List;

/**
 * Description：动态页面回复
 */

public class FanCoilReplyAdapter extends CommonAdapter<FanCoilCommentBean.ReplyBean> {

    /**
     * The total reply count to compare with the rows held; at the default of 0, the prompt never
     * shows until setTotalCount is called.
     */
    private int totalCount;

    public FanCoilReplyAdapter(Context context, List<FanCoilCommentBean.ReplyBean> data) {
        super(context, R.layout.item_fan_coil_reply, data);
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    protected void convert(ViewHolder holder, FanCoilCommentBean.ReplyBean data, int position) {
        // Every reply author uses the same name color; unlike the community reply rows, no
        // membership check is made.
        String userHeader = "<font color='#3cb8fe'>" + data.getReplyUserNme() + "</font>";
        String replyUserName = data.getAtUserName();
        String content = data.getContent();

        String relpy = "";
        if (StringUtils.isEmpty(replyUserName) || "false".equals(replyUserName)) {
            relpy = userHeader + ":" + content;
        } else {
            // Removes every occurrence of the target's name from the content, since the header
            // already names it.
            String replyContent = content.replace(replyUserName, "");
            relpy = userHeader + mContext.getString(R.string.relpy) + "<font color='#3cb8fe'>"
                    + replyUserName + "</font>:" + replyContent;
        }
        TextView textView = holder.getView(R.id.tv_reply);
        textView.setText(StringUtils.replaceEmoticons(mContext,
                textView, Html.fromHtml(StringUtils.replaceEmoticons(relpy))));

        TextView tv_reply_surplus = holder.getView(R.id.tv_reply_surplus);
        TextView tv_loading = holder.getView(R.id.tv_loading);
        // Example: with 3 of 10 replies loaded, only row 2 shows the prompt, with 7 as the
        // remaining count.
        if (position == getCount() - 1 && getCount() < totalCount) {
            // 显示 还有 n 条回复，点击加载更多
            tv_reply_surplus.setVisibility(View.VISIBLE);
            tv_reply_surplus.setText(mContext.getString(R.string.string_comment_reply_surplus, totalCount - getCount()));
        } else {
            // 隐藏 还有 n 条回复 ，点击加载更多
            tv_reply_surplus.setVisibility(View.GONE);
        }

        // Reset on every bind, so a row rebuilt after more replies arrive never keeps showing the
        // loading label.
        tv_loading.setVisibility(View.GONE);

        holder.setOnClickListener(R.id.tv_reply_surplus, v -> {
            // 隐藏 还有 n 条回复 ，点击加载更多
            tv_reply_surplus.setVisibility(View.GONE);
            // 显示正在加载中
            tv_loading.setVisibility(View.VISIBLE);

            // With no listener set, the loading label stays visible until the row is bound again.
            if (surplusClickListener == null) {
                return;
            }

            // Passes this adapter, the prompt view and the row position captured at bind time.
            surplusClickListener.onSurplusClick(this, tv_reply_surplus, position);

        });

    }

    private OnSurplusClickListener surplusClickListener;

    public interface OnSurplusClickListener {
        void onSurplusClick(FanCoilReplyAdapter adapter, View view, int position);
    }

    public void setOnSurplusClickListener(OnSurplusClickListener onSurplusClickListener) {
        this.surplusClickListener = onSurplusClickListener;
    }
}
