/*
 * Binds each reply of a community post into a row for BaseQuickAdapter: avatar and dress image,
 * name coloured by membership, host mark, floor, time, HTML content, member and contribution
 * badges, attached books, pictures and nested sub-replies, each nested part through an adapter of
 * its own. Taps on the row, a nested reply, the like icon and the option icon do nothing without a
 * ReplyListener, send a logged-out user to the login screen, and otherwise reach the listener. The
 * VIP badge checks login itself, while the avatar, name and level badge navigate with no check.
 * All listeners are reset in every convert call and capture that call's bean.
 */
package com.zentadex.quatetix.ui.adapter;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.zentadex.quatetix.utils.DisplayUtils;
import com.zentadex.quatetix.utils.ImageLoader;
import com.zentadex.quatetix.utils.LevelResUtils;
import com.zentadex.quatetix.utils.StringUtils;
import com.zentadex.quatetix.widget.AutoHeightGridView;
import com.zentadex.quatetix.widget.AutoHeightListView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 圈子帖子回复适配器
 */
public class CommunityDetailReplyAdapter extends BaseQuickAdapter<CommunityDetailBean.ReplyBodyBean, CommunityDetailReplyAdapter.CommunityReplyHolder> {

    String from;
    /**
     * While no listener is set, the row, nested reply, like and option taps are ignored.
     */
    private ReplyListener listener;

    public CommunityDetailReplyAdapter(String from, @Nullable List<CommunityDetailBean.ReplyBodyBean> data) {
        // The superclass inflates this layout for every row and creates CommunityReplyHolder from
        // it; a null data list is allowed here.
        super(R.layout.item_community_detail_reply, data);
        this.from = from;
    }

    public void setReplyListener(ReplyListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(final CommunityReplyHolder holder, final CommunityDetailBean.ReplyBodyBean bean) {

        ImageLoader.loadAvatar(holder.headIv, bean.getUser_avatar());
        ImageLoader.loadImage(holder.dressIv, bean.getAvatar_dress());

        holder.nameTv.setText(bean.getV_user());
        holder.nameTv.setTextColor(ContextCompat.getColor(mContext, bean.isIs_member() ? R.color.color_text_DC0B0B : R.color.color_text_23A3C4));

        holder.hostTv.setVisibility(bean.isIs_host() ? View.VISIBLE : View.GONE);

        // 楼层显示
        holder.floorTv.setText(bean.getFloor_num() + "楼");
        // The text is set before the null check, so a reply without a floor number gets text
        // ending in the literal null, but the view is then hidden.
        holder.floorTv.setVisibility(bean.getFloor_num() != null ? View.VISIBLE : View.GONE);

        holder.timeTv.setText(bean.getTime());
        holder.contentTv.setText(StringUtils.buildContent(mContext, holder.contentTv, Html.fromHtml(bean.getContent())));

        // 默认显示三条楼内楼
        holder.moreReplyTv.setVisibility(bean.getReplytwo_count() > 3 ? View.VISIBLE : View.GONE);
        // The text is set even while hidden; with 5 sub-replies it reads 更多2条萌回... and the link
        // shows, with 3 it would read 更多0条萌回... but stays hidden.
        holder.moreReplyTv.setText("更多" + (bean.getReplytwo_count() - 3) + "条萌回...");

        // vip 状态
        if (bean.isIs_member()) {
            // In BaseViewHolder, setGone's flag means visible, so true shows the VIP badge;
            // member_type 2 picks the forever icon, any other type picks the plain one.
            holder.setGone(R.id.iv_vip, true);
            if (bean.getMember_type() == 2) {
                holder.setImageResource(R.id.iv_vip, R.mipmap.icon_vip_frever);
            } else {
                holder.setImageResource(R.id.iv_vip, R.mipmap.icon_vip);
            }
        } else {
            holder.setGone(R.id.iv_vip, false);
        }

        // pay level 状态
        int payLevel = bean.getPay_level();
        // The level is capped at 28, so 35 shows the level-28 badge, while 0 or below hides it;
        // LevelResUtils is only ever asked for 1 to 28.
        if (payLevel > 28) {
            payLevel = 28;
        }
        if (payLevel > 0) {
            holder.setGone(R.id.iv_pay_level, true);
            holder.setBackgroundRes(R.id.iv_pay_level, LevelResUtils.getLevelRes(payLevel));
        } else {
            holder.setGone(R.id.iv_pay_level, false);
        }

        // 图书
        if (bean.getBooks() != null) {
            // A new book adapter is made on every bind; an empty but non-null list still shows the
            // list view, only a null list hides it.
            CommunityDetailBookAdapter adapter = new CommunityDetailBookAdapter(mContext, bean.getBooks());
            holder.bookLv.setAdapter(adapter);
            holder.bookLv.setVisibility(View.VISIBLE);
        } else {
            holder.bookLv.setVisibility(View.GONE);
        }

        // 配图
        if (bean.getImg_url() != null) {
            // The picture cell width is the screen width minus 66dp, split into three; for a
            // 1080px screen where dp2px gives 198, width is 882 and each cell 294. Visibility is
            // decided by getImg_url, while the adapter is given getImgUrls.
            int width = DisplayUtils.getScreenWidth(mContext) - (DisplayUtils.dp2px(mContext, 66.0F));
            int singleWidth = width / 3;
            PictureAdapter pictureAdapter = new PictureAdapter(mContext, bean.getImgUrls(), singleWidth);
            holder.picsGv.setAdapter(pictureAdapter);
            holder.picsGv.setVisibility(View.VISIBLE);
        } else {
            holder.picsGv.setVisibility(View.GONE);
        }

        // 楼内楼
        if (bean.getReplytwo_list() != null) {
            holder.replyLv.setVisibility(View.VISIBLE);
            // Nested replies get their own adapter each bind; their positions index
            // getReplytwo_list directly in the item click below.
            CommunityReplyAdapter replyAdapter = new CommunityReplyAdapter(mContext, bean.getReplytwo_list());
            holder.replyLv.setAdapter(replyAdapter);
        } else {
            holder.replyLv.setVisibility(View.GONE);
        }


        // 可管理时显示操作按钮
        holder.optionIv.setVisibility(bean.isIs_can_manage_reply_one() ? View.VISIBLE : View.GONE);

        // 点赞
        holder.likeIv.setSelected(bean.isIs_zan());
        // Once liked, the icon is both selected and disabled, so this row offers no second like
        // until the bean changes and the row is rebound.
        holder.likeIv.setEnabled(!bean.isIs_zan());
        holder.likeCountTv.setText(bean.getZan_num());
        holder.likeCountTv.setTextColor(bean.isIs_zan() ?
                ContextCompat.getColor(mContext, R.color.colorPrimary) :
                ContextCompat.getColor(mContext, R.color.color_text_949aa9));

        // 楼内楼回复
        holder.replyLv.setOnItemClickListener((adapterView, view, position, l) -> {
            if (listener == null) {
                return;
            }
            if (!UserManager.getInstance().isLogin()) {
                Navigator.startActivity(LoginActivity.class);
                return;
            }
            // getLayoutPosition is read at click time, so the listener gets the row's current
            // place even if items moved since binding.
            listener.onSubReplyClick(bean, holder.getLayoutPosition(), bean.getReplytwo_list().get(position));
        });

        // 普通回复
        holder.itemView.setOnClickListener(v -> {
            if (listener == null) {
                return;
            }
            if (!UserManager.getInstance().isLogin()) {
                Navigator.startActivity(LoginActivity.class);
                return;
            }
            listener.onItemClick(bean, holder.getLayoutPosition());
        });

        // 点赞
        holder.likeIv.setOnClickListener(v -> {
            if (listener == null) {
                return;
            }
            if (!UserManager.getInstance().isLogin()) {
                Navigator.startActivity(LoginActivity.class);
                return;
            }
            // The like icon and count views are passed so the listener can update this row in
            // place without a rebind.
            listener.onLikeClick(bean, holder.likeIv, holder.likeCountTv);
        });

        // 管理操作
        holder.optionIv.setOnClickListener(v -> {
            if (listener == null) {
                return;
            }
            if (!UserManager.getInstance().isLogin()) {
                Navigator.startActivity(LoginActivity.class);
                return;
            }
            listener.onOptionClick(bean, holder.getLayoutPosition());
        });

        //会员
        holder.setOnClickListener(R.id.iv_vip, v -> {
            // The VIP badge needs no ReplyListener, only a logged-in user, before opening the
            // member screen.
            if (!UserManager.getInstance().isLogin()) {
                Navigator.startActivity(LoginActivity.class);
                return;
            }

            Intent intent = new Intent(mContext, MemberActivity.class);
            intent.putExtra("page_from", 5);
            intent.putExtra("extra_params", "from=vipicon");
            Navigator.startActivity(mContext, intent);
        });

        // 贡献等级
        holder.setOnClickListener(R.id.iv_pay_level, v -> {
            // The contribution badge opens its screen with no login check.
            Navigator.startActivity(BookAllContriActivity.class);
        });

        // 用户
        holder.headIv.setOnClickListener(view -> {
            // Avatar and name both open the author's profile with the user extra and need neither
            // login nor listener.
            Intent intent = new Intent(mContext, ProfileInfoActivity.class);
            intent.putExtra("user", bean.getUser());

            Navigator.startActivity(mContext, intent);
        });

        holder.nameTv.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, ProfileInfoActivity.class);
            intent.putExtra("user", bean.getUser());

            Navigator.startActivity(mContext, intent);
        });

        // The more-replies listener is set on every bind even when the link is hidden, and it gets
        // this adapter and the current reply.
        holder.moreReplyTv.setOnClickListener(new CommunityReplyClickListener(this, bean));
    }

    /**
     * Implemented by the host screen; every call passes the reply bean so the host can act on that
     * reply.
     */
    public interface ReplyListener {
        void onItemClick(CommunityDetailBean.ReplyBodyBean bean, int currentPosition);

        void onSubReplyClick(CommunityDetailBean.ReplyBodyBean bean, int currentPosition, CommunityDetailBean.ReplyBean subReplyBean);

        void onLikeClick(CommunityDetailBean.ReplyBodyBean bean, ImageView likeIv, TextView likeCountTv);

        void onOptionClick(CommunityDetailBean.ReplyBodyBean bean, int currentPosition);
    }

    /**
     * Extends BaseViewHolder so convert can mix the superclass's id-based helpers (setGone,
     * setImageResource, setOnClickListener) with the ButterKnife fields.
     */
    static class CommunityReplyHolder extends BaseViewHolder {

        @BindView(R.id.iv_head)
        SimpleDraweeView headIv;
        @BindView(R.id.iv_dress)
        SimpleDraweeView dressIv;
        @BindView(R.id.tv_name)
        TextView nameTv;
        @BindView(R.id.tv_host)
        @Nullable
        TextView hostTv;
        @BindView(R.id.tv_floor)
        @Nullable
        TextView floorTv;
        @BindView(R.id.tv_time)
        TextView timeTv;
        @BindView(R.id.tv_content)
        TextView contentTv;

        // 楼内回复图片
        @BindView(R.id.gv_pic)
        AutoHeightGridView picsGv;
        // 楼内所选书籍
        @BindView(R.id.lv_book)
        AutoHeightListView bookLv;

        // 回复
        @BindView(R.id.lv_reply)
        AutoHeightListView replyLv;
        @BindView(R.id.tv_more_reply)
        TextView moreReplyTv;

        // 点赞
        @BindView(R.id.tv_like_count)
        TextView likeCountTv;
        @BindView(R.id.iv_like)
        ImageView likeIv;
        @BindView(R.id.iv_option)
        ImageView optionIv;

        // 分隔线
        @BindView(R.id.v_divide)
        View divideView;

        public CommunityReplyHolder(View rootHolder) {
            super(rootHolder);
            // Binding runs after super so the row view is already held by the superclass; hostTv
            // and floorTv may be left null when the layout lacks them.
            ButterKnife.bind(this, rootHolder);
        }
    }
}
