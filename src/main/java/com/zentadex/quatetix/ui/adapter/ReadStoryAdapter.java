/*
 * Binds the rows of the story reading screen from StoryMessageBean items, choosing by item type.
 * Rows can be dialogue bubbles, centered narration, blank and next rows, a seal block with a live
 * countdown and five seats, a VIP block that also binds the seal, or a footer holding a nested
 * comment list with reward and comment buttons. Clicks leave the adapter through StoryListener and
 * SealListener. The countdown is shared state: bindSeal stores leftMillis and the countdown
 * TextView in fields, and TimerHandler lowers them once a second until it calls
 * onCountdownFinished.
 */
package com.zentadex.quatetix.ui.adapter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentadex.adapter.recyclerview.MultiItemTypeAdapter;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.StoryCommentBean;
import com.zentadex.quatetix.model.bean.StoryMessageBean;
import com.zentadex.quatetix.model.bean.UnsealBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.repository.manager.ConfigManager;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.ui.activity.login.LoginActivity;
import com.zentadex.quatetix.ui.activity.mine.MemberActivity;
import com.zentadex.quatetix.utils.ImageLoader;
import com.zentadex.quatetix.utils.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * @des 剧情阅读
 */
public class ReadStoryAdapter extends BaseMultiItemQuickAdapter<StoryMessageBean, BaseViewHolder> {

    /**
     * Read on every bind in convert, so a change made through setNightMode only recolors rows
     * bound afterwards.
     */
    private boolean nightMode;

    private StoryListener storyListener;

    /**
     * Receives seat unseal requests and the end of the countdown. Every caller checks it for null,
     * so it may stay unset.
     */
    private SealListener sealListener;

    /**
     * Remaining countdown in milliseconds. bindSeal sets it from the chapter's left_seconds times
     * 1000, and TimerHandler lowers it by 1000 per tick.
     */
    private long leftMillis;
    /**
     * Countdown label of the most recently bound seal row. The handler writes to it, and a null
     * value stops the ticking.
     */
    private TextView tvCountDown;
    /**
     * Only one countdown runs at a time, because bindSeal clears this handler's queue before
     * posting.
     */
    Handler mHandler = new TimerHandler(this); // 每秒执行

    /**
     * Static and holding the adapter only weakly, so queued delayed messages don't keep the
     * adapter reachable. If the adapter has been collected, the message is dropped.
     */
    private static class TimerHandler extends Handler {

        private WeakReference adapterRef;

        public TimerHandler(ReadStoryAdapter adapter) {
            adapterRef = new WeakReference(adapter);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                ReadStoryAdapter adapter = (ReadStoryAdapter) adapterRef.get();
                if (adapter == null) {
                    return;
                }
                // Example: left_seconds 3 gives 3000. Three ticks show 2000, 1000 and 0, and each
                // re-sends message 1. The fourth message finds 0 below 1000 and calls
                // onCountdownFinished instead of rescheduling.
                if (adapter.leftMillis >= 1000) {
                    adapter.leftMillis -= 1000;
                    if (adapter.tvCountDown == null) {
                        adapter.mHandler.removeCallbacksAndMessages(null);
                        return;
                    }
                    // Read mode "c" picks this label here and the second background in bindSeal.
                    // Any other mode gets the unseal label.
                    if (ConfigManager.getInstance().getReadMode().equals("c")) {
                        adapter.tvCountDown.setText("突破结界倒计时:" + StringUtils.formatMillis(adapter.leftMillis));
                    } else {
                        adapter.tvCountDown.setText("解封印倒计时:" + StringUtils.formatMillis(adapter.leftMillis));
                    }

                    // Re-arms itself every 1000 ms, so the countdown goes on only while leftMillis
                    // is at least 1000 at each tick.
                    adapter.mHandler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    if (adapter.sealListener != null) {
                        adapter.sealListener.onCountdownFinished();
                    }
                }
            }
        }
    }

    /**
     * Maps each item type code to its layout: 0 left, 1 center, 2 right, 3 next, 4 empty, 5 VIP, 6
     * seal, 7 footer. The switch in convert uses the same codes.
     */
    public ReadStoryAdapter(List<StoryMessageBean> data) {
        super(data);
        addItemType(0, R.layout.item_read_story_left);
        addItemType(2, R.layout.item_read_story_right);
        addItemType(1, R.layout.item_read_story_center);
        addItemType(3, R.layout.item_read_story_next);
        addItemType(4, R.layout.item_read_story_empty);
        addItemType(7, R.layout.item_read_story_footer);
        addItemType(5, R.layout.view_read_vip);
        addItemType(6, R.layout.item_read_story_seal);

    }

    public void setStoryListener(StoryListener storyListener) {
        this.storyListener = storyListener;
    }

    /**
     * Binds a seal block: background by read mode, total price, countdown start and five seats.
     * The seat views 1, m1, m2, s1 and s2 map to list indices 0 to 4, the same indices passed to
     * unsealSeat. It overwrites leftMillis and tvCountDown, so the last bound seal row owns the
     * timer.
     */
    private void bindSeal(BaseViewHolder helper, StoryMessageBean item) {
        View llSealBg = helper.getView(R.id.ll_seal_bg);
        tvCountDown = helper.getView(R.id.tv_count_down);
        TextView tvSealTip = helper.getView(R.id.tv_seal_tip);
        ImageView ivSealNow = helper.getView(R.id.iv_seal_now);
        View rlSeat1 = helper.getView(R.id.rl_seat_1);
        View rlSeatM1 = helper.getView(R.id.rl_seat_m1);
        View rlSeatM2 = helper.getView(R.id.rl_seat_m2);
        View rlSeatS1 = helper.getView(R.id.rl_seat_s1);
        View rlSeatS2 = helper.getView(R.id.rl_seat_s2);

        // The unseal-now icon requests seat code "0" directly, without the open-seat check done in
        // unsealSeat.
        ivSealNow.setOnClickListener(v -> {
            if (sealListener != null) {
                sealListener.onUnseal("0");
            }

        });
        rlSeat1.setOnClickListener(v -> {
            unsealSeat(0, item);
        });
        rlSeatM1.setOnClickListener(v -> {
            unsealSeat(1, item);
        });

        rlSeatM2.setOnClickListener(v -> {
            unsealSeat(2, item);
        });
        rlSeatS1.setOnClickListener(v -> {
            unsealSeat(3, item);
        });
        rlSeatS2.setOnClickListener(v -> {
            unsealSeat(4, item);
        });

        SimpleDraweeView ivHead1 = helper.getView(R.id.iv_head_1);
        SimpleDraweeView ivHeadM1 = helper.getView(R.id.iv_head_m1);
        SimpleDraweeView ivHeadM2 = helper.getView(R.id.iv_head_m2);
        SimpleDraweeView ivHeadS1 = helper.getView(R.id.iv_head_s1);
        SimpleDraweeView ivHeadS2 = helper.getView(R.id.iv_head_s2);

        TextView tvName1 = helper.getView(R.id.tv_name_1);
        TextView tvNameM1 = helper.getView(R.id.tv_name_m1);
        TextView tvNameM2 = helper.getView(R.id.tv_name_m2);
        TextView tvNameS1 = helper.getView(R.id.tv_name_s1);
        TextView tvNameS2 = helper.getView(R.id.tv_name_s2);

        if (ConfigManager.getInstance().getReadMode().equals("c")) {
            llSealBg.setBackgroundResource(R.mipmap.img_group_seal_bg2);
        } else {
            llSealBg.setBackgroundResource(R.mipmap.img_group_seal_bg1);
        }

        // Concatenation turns the price into a String before it is shown.
        helper.setText(R.id.tv_all_money, item.getChapterBean().getPrice() + "");
        // left_seconds must be a numeric string, or Long.parseLong throws NumberFormatException.
        // For example, "90" becomes 90000.
        leftMillis = Long.parseLong(item.getChapterBean().getLeft_seconds()) * 1000;
        tvCountDown.setText("解除封印倒计时" + StringUtils.formatMillis(leftMillis));

        // Clearing the queue first drops any pending step from a previously bound seal row. The
        // next step is then posted one second later.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new ReadStoryPostRunnable(this), 1000);

        List<UnsealBean> unsealBeanList = item.getChapterBean().getUnsealBeanList();
        // instanceof is false for null, so a chapter without a seat list leaves the seat views
        // untouched.
        if (unsealBeanList instanceof List) {
            for (int i = 0; i < unsealBeanList.size(); i++) {
                UnsealBean unSealBean = unsealBeanList.get(i);
                // A positive user marks a taken seat, which shows the holder's v_user name and
                // avatar. An open seat shows its price in the name slot. Entries past index 4 are
                // ignored.
                if (unSealBean.getUser() > 0) {
                    if (i == 0) {
                        tvName1.setText(unSealBean.getV_user());
                        ImageLoader.loadImage(ivHead1, unSealBean.getAvatar());
                    } else if (i == 1) {
                        tvNameM1.setText(unSealBean.getV_user());
                        ImageLoader.loadImage(ivHeadM1, unSealBean.getAvatar());
                    } else if (i == 2) {
                        tvNameM2.setText(unSealBean.getV_user());
                        ImageLoader.loadImage(ivHeadM2, unSealBean.getAvatar());
                    } else if (i == 3) {
                        tvNameS1.setText(unSealBean.getV_user());
                        ImageLoader.loadImage(ivHeadS1, unSealBean.getAvatar());
                    } else if (i == 4) {
                        tvNameS2.setText(unSealBean.getV_user());
                        ImageLoader.loadImage(ivHeadS2, unSealBean.getAvatar());
                    }

                } else {
                    if (i == 0) {
                        tvName1.setText(unSealBean.getPrice());
                    } else if (i == 1) {
                        tvNameM1.setText(unSealBean.getPrice());
                    } else if (i == 2) {
                        tvNameM2.setText(unSealBean.getPrice());
                    } else if (i == 3) {
                        tvNameS1.setText(unSealBean.getPrice());
                    } else if (i == 4) {
                        tvNameS2.setText(unSealBean.getPrice());
                    }

                }
            }

        }
    }

    public void setSealListener(SealListener listener) {
        this.sealListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, StoryMessageBean item) {
        // Each case binds one of the layouts registered in the constructor. Types 3 and 4 bind no
        // data.
        switch (item.getItemType()) {
            case 0:
                // Left-side dialogue row: role name, avatar, text, and a comment count that is
                // visible only when above zero.
                helper.setText(R.id.tv_name, item.getStoryRoleBean().getName());
                helper.setText(R.id.tv_content, item.getContent());
                helper.setVisible(R.id.tv_comment_count, item.getCommentCount() > 0);
                helper.setText(R.id.tv_comment_count, item.getCommentCount() + "");

                ImageLoader.loadImage((SimpleDraweeView) helper.getView(R.id.iv_avatar), item.getStoryRoleBean().getAvatar());

                // Registers the text as a child click target. The listener set at the end of
                // convert routes that click to onContentClick.
                helper.addOnClickListener(R.id.tv_content);
                helper.setTextColor(R.id.tv_name,
                        nightMode ? ContextCompat.getColor(mContext, R.color.white_story_name_text_night) : ContextCompat.getColor(mContext, R.color.light_gray_text));
                helper.setTextColor(R.id.tv_content,
                        nightMode ? ContextCompat.getColor(mContext, R.color.white_story_left_text_night) : ContextCompat.getColor(mContext, R.color.color_text_primary));
                helper.setTextColor(R.id.tv_comment_count,
                        nightMode ? ContextCompat.getColor(mContext, R.color.white_story_comment_text_night) : ContextCompat.getColor(mContext, R.color.light_gray_text));

                helper.getView(R.id.tv_content).setActivated(nightMode);
                helper.getView(R.id.tv_comment_count).setActivated(nightMode);
                break;
            case 1:
                helper.setText(R.id.read_center_txv, item.getContent());
                helper.setBackgroundRes(R.id.read_center_txv, nightMode ? R.drawable.shape_round_rect_solid_story_bg_night : R.drawable.shape_round_rect_solid_story_bg_light);
                helper.setTextColor(R.id.read_center_txv,
                        nightMode ? ContextCompat.getColor(mContext, R.color.white_story_center_text_night) : ContextCompat.getColor(mContext, R.color.black_normal));
                break;
            case 2:
                // Right-side dialogue row, bound like type 0 but with the right-side text colors.
                helper.setText(R.id.tv_name, item.getStoryRoleBean().getName());
                helper.setText(R.id.tv_content, item.getContent());
                helper.setVisible(R.id.tv_comment_count, item.getCommentCount() > 0);
                helper.setText(R.id.tv_comment_count, item.getCommentCount() + "");
                ImageLoader.loadImage((SimpleDraweeView) helper.getView(R.id.iv_avatar), item.getStoryRoleBean().getAvatar());

                helper.addOnClickListener(R.id.tv_content);
                helper.setTextColor(R.id.tv_name,
                        nightMode ? ContextCompat.getColor(mContext, R.color.white_story_name_text_night) : ContextCompat.getColor(mContext, R.color.light_gray_text));
                helper.setTextColor(R.id.tv_content,
                        nightMode ? ContextCompat.getColor(mContext, R.color.white_story_right_text_night) : ContextCompat.getColor(mContext, R.color.white));
                helper.setTextColor(R.id.tv_comment_count,
                        nightMode ? ContextCompat.getColor(mContext, R.color.white_story_comment_text_night) : ContextCompat.getColor(mContext, R.color.light_gray_text));
                helper.getView(R.id.tv_content).setActivated(nightMode);
                helper.getView(R.id.tv_comment_count).setActivated(nightMode);
                break;
            case 3:
                break;
            case 6:
                // With no chapter there is nothing to bind. The early return also skips the
                // child-click registration at the end of convert.
                if (item.getChapterBean() == null) {
                    return;
                }
                bindSeal(helper, item);
                break;
            case 4:
                // 空白项，无需绑定
                break;
            case 5:
                // Logged-out users are sent to login. Logged-in users open MemberActivity with
                // page_from 3 and the read-vip extra params.
                helper.getView(R.id.btn_operate).setOnClickListener(v -> {
                    if (!UserManager.getInstance().isLogin()) {
                        Navigator.startActivity(LoginActivity.class);
                        return;
                    }
                    Intent intent = new Intent(mContext, MemberActivity.class);
                    intent.putExtra("page_from", 3);
                    intent.putExtra("extra_params", "from=read-vip");
                    Navigator.startActivity(mContext, intent);
                });

                // The VIP row reuses bindSeal, so its layout is expected to hold the seal views as
                // well.
                if (item.getChapterBean() == null) {
                    return;
                }
                bindSeal(helper, item);
                break;
            case 7:
                // A new layout manager, divider and comment adapter are attached on each bind of
                // the footer.
                RecyclerView recyclerView = helper.getView(R.id.recyclerView);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerView.addItemDecoration(
                        new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
                MultiItemTypeAdapter adapter = new ReadStoryCommentAdapter(mContext, new ArrayList<StoryCommentBean>());
                recyclerView.setAdapter(adapter);

                TextView tvEmpty = helper.getView(R.id.tv_empty);
                Button btnComment = helper.getView(R.id.btn_comment_more);
                // A null reviews list shows the empty text. A non-null list hides it and shows the
                // more button only when exactly 3 reviews are present, so 2 reviews keep the
                // button hidden.
                if (item.getReviewsBeanList() instanceof List) {
                    tvEmpty.setVisibility(View.GONE);
                    if (item.getReviewsBeanList().size() == 3) {
                        btnComment.setVisibility(View.VISIBLE);
                    } else {
                        btnComment.setVisibility(View.GONE);
                    }
                    adapter.setData(item.getReviewsBeanList());
                } else {
                    tvEmpty.setVisibility(View.VISIBLE);
                    btnComment.setVisibility(View.GONE);
                }
                // The footer buttons forward to storyListener and do nothing while it is unset.
                helper.getView(R.id.tv_go_reward).setOnClickListener(v -> {
                    if (storyListener == null) {
                        return;
                    }
                    storyListener.onRewardClick();
                });
                helper.getView(R.id.tv_go_comment).setOnClickListener(v -> {
                    if (storyListener == null) {
                        return;
                    }
                    storyListener.onCommentClick();
                });
                btnComment.setOnClickListener(v -> {
                    if (storyListener == null) {
                        return;
                    }
                    storyListener.onMoreCommentClick();
                });

                break;
        }

        // Set again on each bind. Only tv_content clicks reach storyListener, with the item looked
        // up in mData by adapter position.
        setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.tv_content) {
                if (storyListener == null) {
                    return;
                }
                storyListener.onContentClick(mData.get(position), position);
            }
        });
    }

    /**
     * Requests unsealing of seat i only when the list exists, i lies within it and the seat is
     * open (getUser() not above zero). It passes the seat's own code, not the index.
     */
    private void unsealSeat(int i, StoryMessageBean item) {
        if (item.getChapterBean().getUnsealBeanList() == null || i >= item.getChapterBean().getUnsealBeanList().size()) {
            return;
        }
        UnsealBean unsealBean = item.getChapterBean().getUnsealBeanList().get(i);
        if (unsealBean.getUser() > 0) {
            return;
        }
        if (sealListener != null) {
            sealListener.onUnseal(unsealBean.getSeat_code());
        }
    }

    /**
     * Only stores the flag. Bound rows keep their colors until they are bound again.
     */
    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }

    /**
     * Carries seat unseal requests, as a seat code, and the end of the countdown out to the host.
     */
    public interface SealListener {
        void onUnseal(String seat_code);

        void onCountdownFinished();
    }

    /**
     * Carries text clicks and the footer's reward, comment and more-comment buttons out to the
     * host.
     */
    public interface StoryListener {
        void onContentClick(StoryMessageBean item, int position);

        void onRewardClick(); // 打赏

        void onCommentClick(); // 评论

        void onMoreCommentClick(); // 更多评论
    }
}
