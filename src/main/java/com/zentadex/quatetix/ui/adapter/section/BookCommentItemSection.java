/*
 * Renders a list of book reviews as one section of a sectioned RecyclerView, with one
 * item_book_comment row per review. onBindItemViewHolder fills each row from its ReviewsBean:
 * author badges, time, content with a highlighted prefix and clickable links, pictures, inline
 * replies, like state and a divider. It also installs click handlers that either open screens
 * directly or report through OnReviewActionListener. Actions that reach the listener first need
 * the listener to be set and the user to be logged in. Otherwise they do nothing or open the login
 * screen. replyMode changes where replies come from and hides the more-replies link. superManager
 * reveals the option button.
 */
package com.zentadex.quatetix.ui.adapter.section;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.BookCommentBean;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.ui.activity.EasyWebActivity;
import com.zentadex.quatetix.ui.activity.login.LoginActivity;
import com.zentadex.quatetix.ui.activity.look.BookActivenessActivity;
import com.zentadex.quatetix.ui.activity.look.BookAllContriActivity;
import com.zentadex.quatetix.ui.activity.look.BookCommentMoreActivity;
import com.zentadex.quatetix.ui.activity.look.ProfileInfoActivity;
import com.zentadex.quatetix.ui.activity.mine.MemberActivity;
import com.zentadex.quatetix.ui.adapter.PictureAdapter;
import com.zentadex.quatetix.ui.adapter.ReplyAdapter;
import com.zentadex.quatetix.utils.DisplayUtils;
import com.zentadex.quatetix.utils.ImageLoader;
import com.zentadex.quatetix.utils.LevelResUtils;
import com.zentadex.quatetix.utils.DateUtils;
import com.zentadex.quatetix.utils.StringUtils;
import com.zentadex.quatetix.widget.AutoHeightGridView;
import com.zentadex.quatetix.widget.AutoHeightListView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zentadex.quatetix.navigation.Navigator;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import java.util.List;

public class BookCommentItemSection extends Section {

    /**
     * The list is kept by reference, not copied. The item count and binding both read it directly,
     * so a null list fails in getContentItemsTotal.
     */
    private List<BookCommentBean.ReviewsBean> reviews; // 评论列表
    private Context context;
    private String bookId;
    private boolean superManager = false; // 超级管理员
    private boolean replyMode = false; // 默认为评论模式, 切换为回复模式
    /**
     * Receives like, reply, option and row clicks. It may stay null, in which case those clicks
     * are ignored.
     */
    private OnReviewActionListener listener;

    public BookCommentItemSection(Context context, String bookId, boolean superManager, boolean replyMode,
        List<BookCommentBean.ReviewsBean> reviews) {
        // Only an item layout is given, so the section has no header or footer rows.
        super(SectionParameters.builder()
            .itemResourceId(R.layout.item_book_comment)
            .build());
        this.context = context;
        this.bookId = bookId;
        this.superManager = superManager;
        this.replyMode = replyMode;
        this.reviews = reviews;
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(final View view) {
        return new ViewHolder(view);
    }

    /**
     * The click handlers read this field when clicked, so a listener set after binding still
     * applies to rows already on screen.
     */
    public void setListener(OnReviewActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getContentItemsTotal() {
        return reviews.size();
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // position is the index within this section's reviews, and the click handlers below
        // capture it.
        final ViewHolder h = (ViewHolder) holder;
        final BookCommentBean.ReviewsBean review = reviews.get(position);
        // A null entry skips binding entirely, so none of the row's views or handlers are set for
        // it.
        if (review == null) {
            return;
        }
        ImageLoader.loadHeadImage(h.headIv, review.getImg_url());
        ImageLoader.loadDressImage(h.dressIv, review.getAvatar_dress());
        h.nameTv.setText(review.getV_user());
        // Members' names are drawn in one color and other users' names in another.
        h.nameTv.setTextColor(ContextCompat.getColor(context, review.isIs_member() ?
                R.color.color_text_DC0B0B : R.color.color_text_23A3C4));

        // Appending "000" turns a creation time in seconds into milliseconds. For example,
        // 1600000000 becomes 1600000000000. A value that is not all digits makes Long.valueOf
        // throw. The same pattern is passed to both calls, so the intermediate string is written
        // and read in one format.
        String timeString = DateUtils.format(Long.valueOf(review.getCreate_time() + "000").longValue(),
                "yyyy-MM-dd'T'HH:mm:ss");
        h.timeTv.setText(StringUtils.formatDate(timeString, "yyyy-MM-dd'T'HH:mm:ss"));

        int signLevelDrawable = LevelResUtils.getSignLevelRes(review.getSign_level());
        // A resource id of 0 means this sign level has no badge, so the icon is hidden.
        if (signLevelDrawable == 0) {
            h.signLevelIv.setVisibility(View.GONE);
        } else {
            h.signLevelIv.setVisibility(View.VISIBLE);
            h.signLevelIv.setImageResource(signLevelDrawable);
        }

        // 跟读等级
        int level = review.getLevel();
        // Levels of 0 or below hide the badge. Otherwise the number is shown over a background
        // chosen by level.
        if (level > 0) {
            h.followLevel.setVisibility(View.VISIBLE);
            h.followLevel.setText(level + "");
            h.followLevel.setBackground(context.getResources().getDrawable(LevelResUtils.getLevelBackground(level)));
        } else {
            h.followLevel.setVisibility(View.GONE);
        }

        if (review.isIs_member()) {
            h.vipIv.setVisibility(View.VISIBLE);
            // 判断永久贵族
            if (review.getMember_type() == 2) {
                h.vipIv.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_vip_frever));
            } else {
                h.vipIv.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_vip));
            }
        } else {
            h.vipIv.setVisibility(View.GONE);
        }

        // Pay levels above 28 are clamped to 28 before the icon lookup, so 35 shows the level-28
        // icon. A level of 0 or below hides the icon.
        int payLevel = review.getPay_level() > 28 ? 28 : review.getPay_level();
        if (payLevel > 0) {
            h.payLevelIv.setVisibility(View.VISIBLE);
            h.payLevelIv.setBackground(context.getResources().getDrawable(LevelResUtils.getPayLevelRes(payLevel)));
        } else {
            h.payLevelIv.setVisibility(View.GONE);
        }

        // 评论内容
        String topStr = "";
        // The two prefixes are never combined. A pinned review (order 1) overrides the activity
        // tag, so with both flags equal to 1 the prefix is "[置顶]".
        if (review.getIs_activity_top() == 1) {
            topStr = "[活动]";
        }
        // 置顶
        if (review.getOrder() == 1) {
            topStr = "[置顶]";
        }

        // The prefix is added before HTML parsing. It therefore becomes the first characters of
        // the displayed text, and links in the content's own HTML become URLSpans.
        h.contentTv.setText(StringUtils.replaceEmoji(context, h.contentTv, Html.fromHtml(topStr + review.getContent())));
        // Link restyling below runs only when a prefix was added. Content without one keeps
        // whatever spans the parse and emoji replacement produced.
        if (topStr.length() > 0) {
            // LinkMovementMethod is what lets taps on the ClickableSpans added below reach their
            // onClick.
            h.contentTv.setMovementMethod(LinkMovementMethod.getInstance());
            CharSequence text = h.contentTv.getText();
            if (text instanceof Spannable) {
                int end = text.length();
                Spannable spannable = (Spannable) h.contentTv.getText();
                // URL spans are collected from the displayed text before the copy is cleared.
                // Their ranges are still read back from spannable after clearSpans wipes the copy.
                URLSpan[] urlSpans = spannable.getSpans(0, end, URLSpan.class);
                SpannableStringBuilder style = new SpannableStringBuilder(text);
                // Clearing removes every span from the copy, leaving only what is re-added below.
                // The result then goes through replaceEmoji again before display.
                style.clearSpans();
                for (URLSpan urlSpan : urlSpans) {
                    // Each link is replaced by a LinkSpan over the same range and tinted
                    // blue_iron, so a tap opens EasyWebActivity with the link's URL.
                    BookCommentItemSection.LinkSpan myURLSpan = new BookCommentItemSection.LinkSpan(urlSpan.getURL());
                    style.setSpan(myURLSpan, spannable.getSpanStart(urlSpan), spannable.getSpanEnd(urlSpan),
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.blue_iron)),
                            spannable.getSpanStart(urlSpan),
                            spannable.getSpanEnd(urlSpan), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }

                // topStr is known to be non-empty here. The first topStr.length() characters,
                // which are the prefix, are tinted red_dot.
                if (!StringUtils.isEmpty(topStr)) {
                    style.setSpan(
                            new ForegroundColorSpan(context.getResources().getColor(R.color.red_dot)),
                            0,
                            topStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                h.contentTv.setText(StringUtils.replaceEmoji(context, h.contentTv, style));
            }
        }

        // A guild name adds a "来自" line with the name in grey. An empty one hides the line.
        String guild = review.getV_guild();
        if (StringUtils.isEmpty(guild)) {
            h.fromTv.setVisibility(View.GONE);
        } else {
            h.fromTv.setVisibility(View.VISIBLE);
            String titleString = "来自<font color='#999999'>" + guild + "</font>";
            h.fromTv.setText(Html.fromHtml(titleString));
        }

        // The option button is shown only to super managers.
        h.optionIv.setVisibility(superManager ? View.VISIBLE : View.GONE);

        if (replyMode) {
            // 回复模式 无查看更多按钮
            h.moreReplyTv.setVisibility(View.GONE);
        } else {
            // At most three replies appear inline, so the link shows only when reply_count exceeds
            // 3 and names the remainder. For example, 5 replies give "更多2条萌回...". The text is set
            // even when the link is hidden.
            h.moreReplyTv.setVisibility(review.getReply_count() > 3 ? View.VISIBLE : View.GONE);
            h.moreReplyTv.setText("更多" + (review.getReply_count() - 3) + "条萌回...");
        }

        // Every row except the section's last shows a divider below it.
        h.divideView.setVisibility(position == reviews.size() - 1 ? View.GONE : View.VISIBLE);

        // The book list is always hidden in this section.
        h.bookLv.setVisibility(View.GONE);

        // 图片样式
        if (review.getContent_img() != null) {
            // Each picture cell is a third of the screen width left after 66dp is taken off. On a
            // 1080px screen at 3x density that is (1080 - 198) / 3 = 294px. Presence is judged by
            // content_img, but the adapter is given getImgUrls().
            int gridVeiwWidth = (DisplayUtils.getScreenWidth(context) - DisplayUtils.dp2px(context, 66.0F)) / 3;
            PictureAdapter pictureAdapter = new PictureAdapter(context, review.getImgUrls(), gridVeiwWidth);
            h.picsGv.setAdapter(pictureAdapter);
            h.picsGv.setVisibility(View.VISIBLE);
        } else {
            h.picsGv.setVisibility(View.GONE);
        }
        // 前三条回复
        if (review.getReply_top3() != null && review.getReply_top3().size() > 0) {
            // In comment mode the inline list shows reply_top3. Tapping an entry passes the reply
            // at the tapped index p to the listener.
            h.replyLv.setVisibility(View.VISIBLE);
            ReplyAdapter replyAdapter = new ReplyAdapter(context, review.getReply_top3());
            h.replyLv.setAdapter(replyAdapter);
            h.replyLv.setOnItemClickListener((parent, view1, p, id) -> {
                if (listener == null) {
                    return;
                }
                if (!UserManager.getInstance().isLogin()) {
                    Navigator.open(LoginActivity.class);
                    return;
                }
                listener.onReplyClick(this, review, position, review.getReply_top3().get(p));
            });
        } else {
            h.replyLv.setVisibility(View.GONE);
        }
        // 此处需要额外判断回复模式, 回复以review.getReplys()作为数据源
        if (replyMode) {
            // This runs after the reply_top3 block and overwrites its visibility, adapter and
            // click handler. In reply mode the list therefore shows getReplys() alone, and it is
            // hidden when that is null or empty.
            if (review.getReplys() != null && review.getReplys().size() > 0) {
                h.replyLv.setVisibility(View.VISIBLE);
                ReplyAdapter replyAdapter = new ReplyAdapter(context, review.getReplys());
                h.replyLv.setAdapter(replyAdapter);
                h.replyLv.setOnItemClickListener((parent, view12, p, id) -> {
                    if (listener == null) {
                        return;
                    }
                    if (!UserManager.getInstance().isLogin()) {
                        Navigator.open(LoginActivity.class);
                        return;
                    }
                    listener.onReplyClick(this, review, position, review.getReplys().get(p));
                });
            } else {
                h.replyLv.setVisibility(View.GONE);
            }
        }

        // The follow-level badge opens BookActivenessActivity for this book at position 0. The
        // sign-level badge below opens the same screen at position 2.
        h.followLevel.setOnClickListener(v -> {
            Intent intent = new Intent(context, BookActivenessActivity.class);
            intent.putExtra("book", bookId);
            intent.putExtra("position", 0);
            Navigator.open(context, intent);
        });

        // A liked review shows a selected, disabled icon, so this row cannot send a second like.
        // The listener receives the icon and count views along with the review.
        h.likeIv.setSelected(review.isIs_zan());
        h.likeIv.setEnabled(!review.isIs_zan());
        h.likeCountTv.setText(review.getZan_count());
        h.likeCountTv.setTextColor(review.isIs_zan() ? ContextCompat.getColor(context, R.color.colorPrimary) :
                ContextCompat.getColor(context, R.color.gray_normal));

        h.likeIv.setOnClickListener(v -> {
            if (listener == null) {
                return;
            }
            if (!UserManager.getInstance().isLogin()) {
                Navigator.open(LoginActivity.class);
                return;
            }
            listener.onLikeClick(review, h.likeIv, h.likeCountTv);
        });

        h.signLevelIv.setOnClickListener(v -> {
            Intent intent = new Intent(context, BookActivenessActivity.class);
            intent.putExtra("book", bookId);
            intent.putExtra("position", 2);
            Navigator.open(context, intent);
        });

        // The VIP icon needs a login, then opens MemberActivity with page_from 5 and extra_params
        // "from=vipicon".
        h.vipIv.setOnClickListener(v -> {
            if (!UserManager.getInstance().isLogin()) {
                Navigator.open(LoginActivity.class);
                return;
            }
            Intent intent = new Intent(context, MemberActivity.class);
            intent.putExtra("page_from", 5);
            intent.putExtra("extra_params", "from=vipicon");
            Navigator.open(context, intent);
        });

        // The pay-level icon opens BookAllContriActivity without passing the book id.
        h.payLevelIv.setOnClickListener(v -> {
            Navigator.open(BookAllContriActivity.class);
        });


        // The avatar and the name both open the author's profile, keyed by review.getUser().
        h.headIv.setOnClickListener(v -> {
            Intent intent = new Intent(context, ProfileInfoActivity.class);
            intent.putExtra("user", review.getUser());
            Navigator.open(context, intent);
        });

        h.nameTv.setOnClickListener(v -> {
            Intent intent = new Intent(context, ProfileInfoActivity.class);
            intent.putExtra("user", review.getUser());
            Navigator.open(context, intent);
        });

        // The option button reports through onReviewLongClick even though it handles a plain
        // click.
        h.optionIv.setOnClickListener(v -> {
            if (listener == null) {
                return;
            }
            if (!UserManager.getInstance().isLogin()) {
                Navigator.open(LoginActivity.class);
                return;
            }
            listener.onReviewLongClick(this, review, position);
        });

        // A click anywhere else on the row goes to onReviewClick, under the same listener and
        // login checks.
        h.itemView.setOnClickListener(v -> {
            if (listener == null) {
                return;
            }
            if (!UserManager.getInstance().isLogin()) {
                Navigator.open(LoginActivity.class);
                return;
            }
            listener.onReviewClick(this, review, position);
        });

        // 查看更多
        h.moreReplyTv.setOnClickListener(v -> {
            // The full reply screen receives the book, the review id from getReview(), the manager
            // flag and the total reply count.
            Intent intent = new Intent(context, BookCommentMoreActivity.class);
            intent.putExtra("book", bookId);
            intent.putExtra("review", review.getReview());
            intent.putExtra("super_manager", superManager);
            intent.putExtra("total_reply_count", review.getReply_count());
            Navigator.open(context, intent);
        });
    }

    /**
     * Row action callbacks. The section calls each one only after checking that a listener is set
     * and the user is logged in.
     */
    public interface OnReviewActionListener {

        void onLikeClick(BookCommentBean.ReviewsBean review, ImageView likeIv, TextView countTv);

        void onReplyClick(BookCommentItemSection section, BookCommentBean.ReviewsBean review, int position,
                BookCommentBean.ReviewsBean.BookCommentReplyBean reply);

        void onReviewLongClick(BookCommentItemSection section, BookCommentBean.ReviewsBean review, int position);

        void onReviewClick(BookCommentItemSection section, BookCommentBean.ReviewsBean review, int position);

    }

    private class LinkSpan extends ClickableSpan {

        private String url;

        LinkSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(context, EasyWebActivity.class);
            if (url.contains("target")) {
                intent.putExtra("url", url);
            } else {
                intent.putExtra("url", url);
            }
            Navigator.open(context, intent);
        }
    }


    /**
     * Holder for one item_book_comment row. The bind call in the constructor fills the annotated
     * fields from the row's view.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_head)
        SimpleDraweeView headIv;                //头像

        @BindView(R.id.iv_dress)
        SimpleDraweeView dressIv;                //头像装饰

        @BindView(R.id.tv_name)
        TextView nameTv;                    // 名称

        @BindView(R.id.tv_level)
        TextView followLevel;               // 跟读等级

        @BindView(R.id.iv_vip)
        ImageView vipIv;                 // 贵族

        @BindView(R.id.iv_pay_level)
        ImageView payLevelIv;               // 消费等级

        @BindView(R.id.iv_sign_level)
        ImageView signLevelIv;               // 签到等级

        @BindView(R.id.tv_from)
        TextView fromTv;                       // 来自公会

        @BindView(R.id.tv_time)
        TextView timeTv;                       // 时间

        @BindView(R.id.tv_content)
        TextView contentTv;             // 评论内容

        @BindView(R.id.gv_pic)
        AutoHeightGridView picsGv;                    // 图片

        @BindView(R.id.lv_book)
        AutoHeightListView bookLv;                  // 书籍

        @BindView(R.id.lv_reply)
        AutoHeightListView replyLv;                 // 回复列表

        @BindView(R.id.tv_more_reply)
        TextView moreReplyTv;               // 查看更多萌回

        @BindView(R.id.tv_like_count)
        TextView likeCountTv;               // 点赞数

        @BindView(R.id.iv_like)
        ImageView likeIv;                    // 点赞图标

        @BindView(R.id.iv_option)
        ImageView optionIv;                  // 操作

        @BindView(R.id.v_divide)
        View divideView;                    // 分割线


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
