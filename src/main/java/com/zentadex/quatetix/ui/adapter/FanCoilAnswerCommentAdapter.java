/*
 * Binds comments with the avatar, name, content, formatted time, a level icon and a nested list of
 * replies. When a comment has replies, a new FanCoilReplyAdapter is created for its list on each
 * bind. Taps on the "more" entry and on single replies are forwarded to an optional
 * OnReplyClickListener, and each forward is skipped while no listener is set.
 */
package com.zentadex.quatetix.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.FanCoilCommentBean;
import com.zentadex.quatetix.utils.DensityUtils;
import com.zentadex.quatetix.utils.StringUtils;
import com.zentadex.quatetix.widget.AutoHeightListView;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 评论列表适配器
 */
public class FanCoilAnswerCommentAdapter extends BaseQuickAdapter<FanCoilCommentBean, BaseViewHolder> {
    public FanCoilAnswerCommentAdapter() {
        super(R.layout.item_fan_coil_comment);
    }

    /**
     * Optional; both forwarding lambdas check for null before calling it.
     */
    private OnReplyClickListener listener;

    /**
     * Holds eight level icons, indexed by user level minus one.
     */
    private int[] levelIcons =
            {R.mipmap.ic_fan_coil_level1,
                    R.mipmap.ic_fan_coil_level2,
                    R.mipmap.ic_fan_coil_level3,
                    R.mipmap.ic_fan_coil_level4,
                    R.mipmap.ic_fan_coil_level5,
                    R.mipmap.ic_fan_coil_level6,
                    R.mipmap.ic_fan_coil_level7,
                    R.mipmap.ic_fan_coil_level8};


    @Override
    protected void convert(BaseViewHolder helper, FanCoilCommentBean item) {
        ((SimpleDraweeView) helper.getView(R.id.iv_avatar)).setImageURI(item.getUserAvatar());
        helper.setText(R.id.tv_name, item.getUserName());
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_time, StringUtils.formatTime(item.getCommentTime(), "yyyy-MM-dd HH:mm:ss"));


        ImageView ivLevel = helper.getView(R.id.iv_level);
        // Only levels 1 to 8 show an icon; for example, level 3 uses levelIcons[2]. Other levels
        // make the view INVISIBLE, so the layout keeps its space.
        if (item.getUserLevel() > 0 && item.getUserLevel() <= levelIcons.length) {
            ivLevel.setVisibility(View.VISIBLE);
            ivLevel.setImageResource(levelIcons[item.getUserLevel() - 1]);
        } else {
            ivLevel.setVisibility(View.INVISIBLE);
        }

        AutoHeightListView lvReply = helper.getView(R.id.lv_reply);
        if (item.getReplyCount() > 0) {
            // A new reply adapter is built on every bind and given the server's total count, which
            // may be larger than the replies included in the bean.
            FanCoilReplyAdapter adapter = new FanCoilReplyAdapter(mContext, item.getReplys());
            adapter.setTotalCount(item.getReplyCount());
            lvReply.setAdapter(adapter);
            lvReply.setPadding(0, 0, 0, DensityUtils.dp2px(5));
            // The "surplus" entry asks for the full reply list of this comment rather than one
            // reply.
            adapter.setOnSurplusClickListener((adapter1, view, position) -> {
                if (listener == null) {
                    return;
                }
                listener.onMoreReplyClick(item);
            });
        } else {
            lvReply.setPadding(0, 0, 0, 0);
            // Clearing the adapter stops a recycled row from showing another comment's replies.
            lvReply.setAdapter(null);
        }

        lvReply.setOnItemClickListener((parent, view, position, id) -> {
            if (listener == null)
                return;
            // The list position is used as an index into getReplys, so it assumes the rows match
            // that list one to one.
            listener.onReplyClick(item, item.getReplys().get(position));
        });
    }

    public void setOnReplyClickListener(OnReplyClickListener listener) {
        this.listener = listener;
    }

    public interface OnReplyClickListener {
        void onMoreReplyClick(FanCoilCommentBean comment);

        void onReplyClick(FanCoilCommentBean comment, FanCoilCommentBean.ReplyBean reply);
    }
}
