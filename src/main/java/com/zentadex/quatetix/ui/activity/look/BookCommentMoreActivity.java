/*
 * Shows one book review as a list header above a paged list of its replies, with an emoticon
 * keyboard for replying and bottom-sheet menus for deleting, pinning and muting. readIntentExtras
 * supplies the book and review ids, the super-manager flag and the starting reply count.
 * onInitViews wires the keyboard and the reply-tap listener, builds the header and starts a
 * refresh. onRefresh and onLoadMore ask the presenter for a page, and the presenter reports back
 * through the BookReviewView callbacks. The shared field selectedReply decides whether a send or
 * delete targets a reply or the review itself, and page tracks which page is expected next.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.content.Intent;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.model.bean.BookCommentBean;
import com.zentadex.quatetix.model.bean.UserBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.presenter.BookCommentPresenter;
import com.zentadex.quatetix.presenter.view.BookReviewView;
import com.zentadex.quatetix.ui.activity.EasyWebActivity;
import com.zentadex.quatetix.ui.activity.login.LoginActivity;
import com.zentadex.quatetix.ui.activity.mine.MemberActivity;
import com.zentadex.quatetix.ui.adapter.BookReplyAdapter;
import com.zentadex.quatetix.ui.adapter.PictureAdapter;
import com.zentadex.quatetix.ui.base.BaseRefreshLceActivity;
import com.zentadex.quatetix.ui.dialog.BlockUserDialogFragment;
import com.zentadex.quatetix.utils.ToastUtils;
import com.zentadex.quatetix.utils.DisplayUtils;
import com.zentadex.quatetix.utils.ImageLoader;
import com.zentadex.quatetix.utils.KeyboardUtils;
import com.zentadex.quatetix.utils.LevelResUtils;
import com.zentadex.quatetix.utils.DateUtils;
import com.zentadex.quatetix.utils.StringUtils;
import com.zentadex.quatetix.widget.AutoHeightGridView;
import com.zentadex.quatetix.widget.AutoHeightListView;
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quatetix.emoticonskeyboard.EmotiocnsKeyBoard;
import com.quatetix.emoticonskeyboard.utils.EmoticonUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own BookReviewView, so createPresenter can hand the presenter this activity to call
 * back into; the loaded data type is a list of reviews, of which only the first element is used.
 */
public class BookCommentMoreActivity extends BaseRefreshLceActivity<List<BookCommentBean.ReviewsBean>,
        BookReviewView, BookCommentPresenter> implements BookReviewView {


    /**
     * Replaced each time mute is chosen from either menu; the field keeps only the latest dialog.
     */
    private BlockUserDialogFragment blockDialog;


    /**
     * Hidden or shown by the layout, and made visible in onInitViews so the reply entry is
     * available on this screen.
     */
    @BindView(R.id.rl_meng)
    View mCommentView;

    @BindView(R.id.emoticons_keyboard)
    EmotiocnsKeyBoard mEmoticonKeyBoard;

    /**
     * These header views are filled once in createHeaderView and rewritten by bindReview on each
     * load of the first page.
     */
    private SimpleDraweeView headView;
    private SimpleDraweeView dressView;
    private TextView nameView;
    private TextView levelView;
    private ImageView vipView;
    private ImageView payLevelView;
    private ImageView signLevelView;
    private TextView fromView;
    private TextView timeView;
    private TextView contentView;
    private AutoHeightGridView picGridView;
    private AutoHeightListView bookListView;
    private TextView likeCountView;
    private TextView replyCountView;
    private ImageView likeView;
    private ImageView optionView;

    /**
     * The same object the base class returns from getAdapter, cast once so the BookReplyAdapter
     * methods can be used.
     */
    private BookReplyAdapter replyAdapter;


    /**
     * Set from the first element of page 1 in showReviews and null before that; the header click
     * handlers, sendReply, both delete paths and onViewClicked read it, so they rely on page 1
     * having loaded.
     */
    private BookCommentBean.ReviewsBean review;
    private String bookId, reviewId;

    /**
     * Starts from the total_reply_count extra and grows by one per added reply; bindReview only
     * writes the label when this is above zero.
     */
    private int replyCount;
    // 是否超级管理
    private boolean superManager;
    /**
     * 点击的回复
     */
    private BookCommentBean.ReviewsBean.BookCommentReplyBean selectedReply;
    /**
     * Set to 1 by onRefresh, raised by onLoadMore before the request, and lowered again by
     * showError when a later page fails.
     */
    private int page;

    @Override
    protected String getTitleText() {
        return getString(R.string.meng);
    }


    /**
     * The keyboard is set up before the adapter listener so the reply branch can focus its edit
     * text; the header is built here but only attached to the adapter when page 1 arrives in
     * showReviews.
     */
    @Override
    public void onInitViews() {
        super.onInitViews();
        initEmoticonKeyboard();
        mCommentView.setVisibility(View.VISIBLE);
        replyAdapter = (BookReplyAdapter) getAdapter();
        // selectedReply is stored before the login check, so even a logged-out tap changes which
        // reply a later send or delete would target.
        replyAdapter.setOnItemClickListener((adapter, view, position) -> {
            BookCommentBean.ReviewsBean.BookCommentReplyBean replyBean =
                    (BookCommentBean.ReviewsBean.BookCommentReplyBean) adapter.getItem(position);
            selectedReply = replyBean;
            UserBean user = UserManager.getInstance().getUserBean();
            if (user == null) {
                return;
            }
            // 删除回复
            if (user.getUser().equals(replyBean.getReply_user())) {
                showDeleteMenu();
                KeyboardUtils.hideKeyboard(mEmoticonKeyBoard.getEtChat());
            } else if (superManager) {
                // 删除和屏蔽的菜单
                showReplyMenu(replyBean);
            } else {
                // 回复
                KeyboardUtils.showKeyboard(mEmoticonKeyBoard.getEtChat());
                mEmoticonKeyBoard.getEtChat().requestFocus();
                // The hint is the reply label followed by the replied user's display name;
                // selectedReply stays set, so the next send carries old_reply, chapter and
                // by_reply_user for this reply.
                mEmoticonKeyBoard.getEtChat().setHint(getString(R.string.relpy)+replyBean.getV_reply_user());
            }
        });
        // Kept in a field because showReviews re-attaches this same view on every page-1 load.
        headerView = createHeaderView();
        getRefreshView().autoRefresh();
    }

    private View headerView;

    /**
     * Inflating against the RecyclerView's parent with attachToRoot false gives the header proper
     * layout params without adding it anywhere; the click handlers read review and bookId when
     * clicked, not when created.
     */
    private View createHeaderView() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_comment,
                (ViewGroup) super.recyclerView.getParent(), false);
        headView = (SimpleDraweeView) headerView.findViewById(R.id.iv_head);
        dressView = (SimpleDraweeView) headerView.findViewById(R.id.iv_dress);
        nameView = (TextView) headerView.findViewById(R.id.tv_name);
        levelView = (TextView) headerView.findViewById(R.id.tv_level);
        vipView = (ImageView) headerView.findViewById(R.id.iv_vip);
        payLevelView = (ImageView) headerView.findViewById(R.id.iv_pay_level);
        signLevelView = (ImageView) headerView.findViewById(R.id.iv_sign_level);
        fromView = (TextView) headerView.findViewById(R.id.tv_from);
        timeView = (TextView) headerView.findViewById(R.id.tv_time);
        contentView = (TextView) headerView.findViewById(R.id.tv_content);
        picGridView = (AutoHeightGridView) headerView.findViewById(R.id.gv_pic);
        bookListView = (AutoHeightListView) headerView.findViewById(R.id.lv_book);
        likeCountView = (TextView) headerView.findViewById(R.id.tv_like_count);
        likeView = (ImageView) headerView.findViewById(R.id.iv_like);
        optionView = (ImageView) headerView.findViewById(R.id.iv_option);
        replyCountView = (TextView) headerView.findViewById(R.id.tv_reply_count);
        // The presenter receives the icon and count views so it can update them itself after the
        // like request.
        likeView.setOnClickListener(v -> {
            if (!UserManager.getInstance().isLogin()) {
                Navigator.navigateTo(LoginActivity.class);
                return;
            }
            getPresenter().zanReview(bookId, review, likeView, likeCountView);
        });
        optionView.setOnClickListener(v -> {
            if (!UserManager.getInstance().isLogin()) {
                Navigator.navigateTo(LoginActivity.class);
                return;
            }
            showReviewMenu(review);
        });

        // The level badge and the sign-level badge open the same activeness screen for this book,
        // with position 0 and 2 respectively.
        levelView.setOnClickListener(v -> {
            Intent intent = new Intent(this, BookActivenessActivity.class);
            intent.putExtra("book", bookId);
            intent.putExtra("position", 0);
            Navigator.startActivity(this, intent);
        });
        signLevelView.setOnClickListener(v -> {
            Intent intent = new Intent(this, BookActivenessActivity.class);
            intent.putExtra("book", bookId);
            intent.putExtra("position", 2);
            Navigator.startActivity(this, intent);
        });
        // Needs a login, then opens the member screen with page_from 5 and the extra_params string
        // describing where it was opened from.
        vipView.setOnClickListener(v -> {
            if (!UserManager.getInstance().isLogin()) {
                Navigator.navigateTo(LoginActivity.class);
                return;
            }
            Intent intent = new Intent(this, MemberActivity.class);
            intent.putExtra("page_from", 5);
            intent.putExtra("extra_params", "from=vipicon");
            Navigator.startActivity(this, intent);
        });
        // Unlike the other header icons this one has no login check and passes no book id.
        payLevelView.setOnClickListener(v -> {
            Navigator.navigateTo(BookAllContriActivity.class);
        });

        // The avatar and the name both open the profile of the review's author.
        headView.setOnClickListener(view -> {
            Intent intent = new Intent(BookCommentMoreActivity.this, ProfileInfoActivity.class);
            intent.putExtra("user", review.getUser());
            Navigator.startActivity(BookCommentMoreActivity.this, intent);
        });

        nameView.setOnClickListener(view -> {
            Intent intent = new Intent(BookCommentMoreActivity.this, ProfileInfoActivity.class);
            intent.putExtra("user", review.getUser());
            Navigator.startActivity(BookCommentMoreActivity.this, intent);
        });
        return headerView;
    }

    /**
     * The edit text is configured before the emoticon adapter that inserts into it, and init runs
     * last, after the adapter, size listener and send handler are in place.
     */
    private void initEmoticonKeyboard() {
        EmoticonUtils.initEmoticonEditText(mEmoticonKeyBoard.getEtChat());
        mEmoticonKeyBoard.setAdapter(EmoticonUtils.createEmoticonAdapter(this, EmoticonUtils.createEmoticonClickListener(mEmoticonKeyBoard.getEtChat())));
        mEmoticonKeyBoard.getEtChat().setOnSizeChangedListener(new BookCommentMoreKeyboardListener(this));
        // reset runs after every send tap, including taps that sendReply rejects as empty or
        // blank.
        mEmoticonKeyBoard.getBtnSend().setOnClickListener(v -> {
            sendReply(mEmoticonKeyBoard.getEtChat().getText().toString());
            mEmoticonKeyBoard.reset();
        });
        mEmoticonKeyBoard.init();
    }

    /**
     * Has a single item, so the clicked position is not checked; the reply id is only sent when
     * selectedReply exists and has a positive id, otherwise the request names just the book and
     * review.
     */
    private void showDeleteMenu() {
        new QMUIBottomSheet.BottomListSheetBuilder(this)
                .addItem(getString(R.string.delete))
                .setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
                    dialog.dismiss();
                    Map<String, String> params = new HashMap<>();
                    params.put("book", bookId);
                    params.put("review", review.getReview());
                    params.put("auth_code", UserManager.getInstance().getAuthCode());
                    if (selectedReply != null && selectedReply.getReply() > 0) {
                        params.put("reply", selectedReply.getReply() + "");
                    }
                    getPresenter().deleteReply(params);
                })
                .build().show();

    }


    /**
     * 回复
     *
     * @param content 回复内容
     */
    private void sendReply(String content) {
        // 回复内容为空
        if (TextUtils.isEmpty(content)) {
            return;
        }

        // 前端检测回复内容
        if (StringUtils.isBlank(content)) {
            ToastUtils.showToast(getString(R.string.toast_relpy_content_cannot_be_empty));
            return;
        }

        // With no selectedReply the reply goes to the review itself; otherwise, e.g. a selected
        // reply with id 0 and chapter 12 sends chapter=12 and by_reply_user but no old_reply,
        // since ids of zero or below are left out.
        Map<String, String> params = new HashMap<>();
        params.put("book", bookId);
        params.put("review", review.getReview());
        params.put("auth_code", UserManager.getInstance().getAuthCode());
        params.put("content", content);
        if (selectedReply != null) {
            if (selectedReply.getReply() > 0) {
                params.put("old_reply", selectedReply.getReply() + "");
            }

            if (selectedReply.getChapter() > 0) {
                params.put("chapter", selectedReply.getChapter() + "");
            }

            params.put("by_reply_user", selectedReply.getReply_user() + "");
        }
        getPresenter().addReply(params);
    }

    /**
     * Missing extras fall back to false for super_manager and 0 for total_reply_count.
     */
    @Override
    public void readIntentExtras() {
        super.readIntentExtras();
        Intent intent = getIntent();
        bookId = intent.getStringExtra("book");
        reviewId = intent.getStringExtra("review");
        superManager = intent.getBooleanExtra("super_manager", false);
        replyCount = intent.getIntExtra("total_reply_count", 0);
    }

    @Override
    public void initTitleBar() {
        // Builds the bar into root_view; the back icon closes the screen through Navigator.
        new DefaultNavBar.Builder(this, (ViewGroup) findViewById(R.id.root_view))
                .setTitle(getString(R.string.meng))
                .setLeftIcon(R.drawable.ic_back_black)
                .setLeftIconClick(view -> Navigator.finishActivity())
                .build();
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        // Starts empty; rows only arrive through replaceData and addData in showReviews and
        // onReplyAdded.
        return new BookReplyAdapter(bookId, new ArrayList<>());
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    /**
     * Only the first element of the list is read: on page 1 it becomes the header review and its
     * replies replace the list, on later pages its replies are appended. The header is removed
     * before being added again so repeated refreshes do not stack copies. An empty list, or a
     * first element with null or no replies, marks the end, e.g. page 3 returning a review with
     * zero replies adds nothing and stops further loading.
     */
    @Override
    public void showReviews(List<BookCommentBean.ReviewsBean> reviews) {
        if (reviews != null && reviews.size() > 0) {
            if (page == 1) {
                replyAdapter.removeAllHeaderView();
                replyAdapter.addHeaderView(headerView);
                review = reviews.get(0);
                replyAdapter.replaceData(review.getReplys());
                bindReview(review);
            } else {
                if (reviews.get(0).getReplys() != null) {
                    replyAdapter.addData(reviews.get(0).getReplys());
                }
            }

            if (reviews.get(0).getReplys() == null || reviews.get(0).getReplys().size() == 0) {
                showNoMoreData(true);
            }

        } else {
            showNoMoreData(true);
        }
    }

    /**
     * Removes the selected reply from the adapter by equality, redraws the whole list and clears
     * the selection; without a selection there is nothing to remove.
     */
    @Override
    public void refreshReviewList() {
        if (selectedReply == null) {
            return;
        }
        replyAdapter.getData().remove(selectedReply);
        replyAdapter.notifyDataSetChanged();
        selectedReply = null;
    }

    /**
     * Left empty; this screen keeps no empty-state view to clear.
     */
    @Override
    public void clearEmptyState() {

    }

    @Override
    public void reloadReviews() {
        // After a mute the review and its replies are loaded again from the first page.
        getRefreshView().autoRefresh();
    }

    /**
     * Redraws the header from the given bean; the review field keeps its earlier value.
     */
    @Override
    public void showReview(BookCommentBean.ReviewsBean reviewsBean) {
        bindReview(reviewsBean);
    }

    /**
     * 显示/刷新点评
     *
     * @param review 点评内容
     */
    private void bindReview(BookCommentBean.ReviewsBean review) {
        if (replyCount > 0) {
            replyCountView.setText(replyCount + "条回复");
        }

        // 设置头部信息
        ImageLoader.loadAvatar(headView, review.getImg_url());
        ImageLoader.loadImage(dressView, review.getAvatar_dress());
        nameView.setText(review.getV_user());
        if (review.isIs_member()) {
            nameView.setTextColor(ContextCompat.getColor(this, R.color.color_text_DC0B0B));
        } else {
            nameView.setTextColor(ContextCompat.getColor(this, R.color.color_text_23A3C4));
        }

        String dateFormat = "yyyy-MM-dd'T'HH:mm:ss";//时间戳格式
        // create_time is treated as seconds and turned into milliseconds by appending three zeros
        // to its text, e.g. 12 becomes 12000.
        long timestamp = Long.valueOf(review.getCreate_time() + "000");// 发表时间戳
        // The millisecond value is formatted into the pattern above and then passed with the same
        // pattern to StringUtils.formatTime for display.
        String currentTimeStr = DateUtils.formatDate(timestamp, dateFormat);


        timeView.setText(StringUtils.formatTime(currentTimeStr, dateFormat));

        // A resource id of 0 means there is no sign-level badge, so the icon is hidden.
        int signLevel = LevelResUtils.getSignLevelRes(review.getSign_level());
        if (signLevel == 0) {
            signLevelView.setVisibility(View.GONE);
        } else {
            signLevelView.setVisibility(View.VISIBLE);
            signLevelView.setImageResource(signLevel);
        }

        int level = review.getLevel();
        if (level > 0) {
            levelView.setVisibility(View.VISIBLE);
            levelView.setText(level + "");
            levelView.setBackgroundResource(LevelResUtils.getLevelBackgroundRes(level));
        } else {
            levelView.setVisibility(View.GONE);
        }

        if (review.isIs_member()) {
            vipView.setVisibility(View.VISIBLE);
            // member_type 2 picks a separate VIP icon; every other member type gets the standard
            // one.
            if(review.getMember_type() == 2){
                vipView.setImageDrawable(getResources().getDrawable(R.mipmap.icon_vip_frever));
            }else{
                vipView.setImageDrawable(getResources().getDrawable(R.mipmap.icon_vip));
            }
        } else {
            vipView.setVisibility(View.GONE);
        }

        int payLevel = review.getPay_level();
        if (payLevel > 0) {
            payLevelView.setVisibility(View.VISIBLE);
            payLevelView.setBackground(getResources().getDrawable(LevelResUtils.getPayLevelRes(payLevel)));
        } else {
            payLevelView.setVisibility(View.GONE);
        }

        String spName = "";
        // The order check runs second, so when both flags are 1 the pinned tag replaces the
        // activity tag.
        if(review.getIs_activity_top() == 1){
            spName = "[活动]";
        }
        if(review.getOrder() == 1){
            spName = "[置顶]";
        }

        // The tag is prepended before HTML parsing, so it becomes the first characters of the
        // displayed text.
        contentView.setText(StringUtils.parseEmoticons(this, contentView,  Html.fromHtml(spName + review.getContent())));
        // Only tagged reviews get their links rebuilt here and a LinkMovementMethod set; untagged
        // content keeps the spans from the first parse.
        if(spName.length() > 0){
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
            CharSequence text = contentView.getText();
            if (text instanceof Spannable) {
                int end = text.length();
                Spannable sp = (Spannable) contentView.getText();
                URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
                SpannableStringBuilder spb = new SpannableStringBuilder(text);
                // Clearing every span also drops the emoticon spans from the first parse, which is
                // why parseEmoticons runs again on the rebuilt text below.
                spb.clearSpans();// should clear old spans
                for (URLSpan url : urls) {
                    // Each URLSpan is swapped for a LinkSpan over the same range and tinted, so
                    // taps open the in-app web screen.
                    LinkSpan myURLSpan = new LinkSpan(url.getURL());
                    spb.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    spb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_iron)), sp.getSpanStart(url), sp.getSpanEnd(url),
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                if(!StringUtils.isBlank(spName))
                spb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_dot)), 0, spName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                contentView.setText(StringUtils.parseEmoticons(this, contentView, spb));
            }
        }

        String guild = review.getV_guild();
        if (StringUtils.isBlank(guild)) {
            fromView.setVisibility(View.GONE);
        } else {
            // The guild name is wrapped in HTML so it renders grey after the label.
            String fromString = "来自<font color='#999999'>" + guild + "</font>";
            fromView.setText(Html.fromHtml(fromString));
        }

        // Only super managers see the option icon that opens showReviewMenu.
        optionView.setVisibility(superManager ? View.VISIBLE : View.GONE);
        likeView.setSelected(review.isIs_zan());
        // A liked review disables the like icon, so it cannot be tapped again from here.
        likeView.setEnabled(!review.isIs_zan());
        likeCountView.setText(review.getZan_count());
        likeCountView.setTextColor(review.isIs_zan() ? ContextCompat.getColor(this,
                R.color.colorPrimary) : ContextCompat.getColor(this, R.color.gray_normal));

        // 评论的图片
        if (review.getContent_img() != null) {
            // Three pictures per row: e.g. a 1080 px screen at density 3 minus 66 dp (198 px)
            // leaves 882 px, giving 294 px each.
            int picWidth = (DisplayUtils.getScreenWidth(this) - DisplayUtils.dp2px(this, 66.0F)) / 3;
            PictureAdapter adapter = new PictureAdapter(this, review.getImgUrls(), picWidth);
            picGridView.setAdapter(adapter);
            picGridView.setVisibility(View.VISIBLE);
        } else {
            picGridView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_comments;
    }


    /**
     * 超级管理员 置顶、删除、禁言
     *
     * @param reviewsBean 评论内容
     */
    private void showReviewMenu(final BookCommentBean.ReviewsBean reviewsBean) {
        // The switch positions follow the addItem order: 0 pin or unpin, 1 delete, 2 mute; the
        // first label reflects the current order flag.
        new QMUIBottomSheet.BottomListSheetBuilder(this)
                .addItem(getString(reviewsBean.getOrder() == 1 ? R.string.cancel_place_top : R.string.place_top))
                .addItem(getString(R.string.delete))
                .addItem(getString(R.string.slient))
                .setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
                    dialog.dismiss();
                    switch (position) {
                        case 0:
                            getPresenter().placeTopReview(bookId, reviewsBean);
                            break;

                        case 1:
                            getPresenter().deleteReview(bookId, reviewsBean, replyAdapter);
                            break;

                        case 2:
                            blockDialog = BlockUserDialogFragment.newInstance(reviewsBean.getV_user());
                            // 监听屏蔽的类型监听
                            blockDialog.setOnBlockListener((blockType, blockDays) -> getPresenter().blockUser(bookId, reviewsBean.getUser(), blockType, blockDays));
                            blockDialog.showDialog(getSupportFragmentManager(), "block");
                            break;

                        default:
                            break;
                    }
                }).build()
                .show();
    }

    /**
     * 回复、删除、屏蔽
     *
     * @param replyBean 回复内容
     */
    private void showReplyMenu(final BookCommentBean.ReviewsBean.BookCommentReplyBean replyBean) {
        //底部列表弹框
        new QMUIBottomSheet.BottomListSheetBuilder(this)
                .addItem(getString(R.string.relpy))
                .addItem(getString(R.string.delete))
                .addItem(getString(R.string.slient))
                .setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
                    dialog.dismiss();
                    switch (position) {
                        case 0:
                            // selectedReply was set by the tap that opened this menu, so the
                            // following send targets this reply.
                            KeyboardUtils.showKeyboard(mEmoticonKeyBoard.getEtChat());
                            mEmoticonKeyBoard.getEtChat().requestFocus();
                            mEmoticonKeyBoard.getEtChat().setHint(getString(R.string.relpy)+replyBean.getV_reply_user());
                            break;

                        case 1:
                            Map<String, String> params = new HashMap<>();
                            params.put("book", bookId);
                            params.put("review", review.getReview());
                            params.put("auth_code", UserManager.getInstance().getAuthCode());
                            // Uses selectedReply rather than replyBean; the tap that opens this
                            // menu sets both to the same reply.
                            if (selectedReply != null && selectedReply.getReply() > 0) {
                                params.put("reply", selectedReply.getReply() + "");
                            }
                            getPresenter().deleteReply(params);
                            break;

                        case 2:
                            blockDialog = BlockUserDialogFragment.newInstance(replyBean.getV_reply_user());
                            // 监听屏蔽的类型监听
                            blockDialog.setOnBlockListener((blockType, blockDays) -> getPresenter().blockUser(bookId, replyBean.getReply_user(), blockType, blockDays));
                            blockDialog.showDialog(getSupportFragmentManager(), "block");
                            break;

                        default:
                            break;
                    }
                })
                .build().show();
    }

    @Override
    public void onReplyAdded(BookCommentBean.ReviewsBean.BookCommentReplyBean reply) {
        // The count and label go up locally without reloading, and the new reply is inserted at
        // the top of the list.
        replyCount++;
        replyCountView.setText(replyCount + "条回复");
        replyAdapter.addData(0, reply);
        mEmoticonKeyBoard.getEtChat().setText("");
        mEmoticonKeyBoard.getEtChat().setHint("");
        KeyboardUtils.hideKeyboard(mEmoticonKeyBoard.getEtChat());
        // Clearing the selection makes the next send go to the review itself unless another reply
        // is tapped.
        selectedReply = null;
    }


    @Override
    public void onRefresh(boolean pullToRefresh) {
        super.onRefresh(pullToRefresh);
        // Resetting to 1 before the request makes showReviews take its header-rebuilding branch.
        page = 1;
        getPresenter().getReviewReplies(bookId, reviewId, page);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Raised before the request so showReviews sees the new page; showError lowers it again if
        // this load fails.
        page++;
        getPresenter().getReviewReplies(bookId, reviewId, page);
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        // A failed load more goes back to the last page that loaded, so the next attempt retries it.
        if (page > 1) {
            page--;
        }
    }

    /**
     * Left empty; end-of-list handling goes through showNoMoreData in showReviews.
     */
    public void onNoMoreData(boolean hasALLData) {
    }

    /**
     * Replaces the plain URLSpans in tagged content so a tap opens the link inside
     * EasyWebActivity.
     */
    private class LinkSpan extends ClickableSpan {

        private String url;


        LinkSpan(String url){
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(BookCommentMoreActivity.this, EasyWebActivity.class);
            if(url.contains("target")){
                intent.putExtra("url", url);
            }else{
                intent.putExtra("url", url);
            }
            Navigator.startActivity(BookCommentMoreActivity.this, intent);
        }
    }



    @Override
    public BookCommentPresenter createPresenter() {
        return new BookCommentPresenter(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a back press while keyboard function key 1 is active is intercepted; it clears the
        // input and hint, hides and resets the keyboard, and does not pass the press to super, so
        // the panel closes instead of the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mEmoticonKeyBoard.getCurrentFuncKey() == 1) {
                mEmoticonKeyBoard.getEtChat().setText("");
                mEmoticonKeyBoard.getEtChat().setHint("");
                mEmoticonKeyBoard.setVisibility(View.GONE);
                mEmoticonKeyBoard.reset();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.rl_root)
    public void onViewClicked() {
        if (!UserManager.getInstance().isLogin()) {
            Navigator.navigateTo(LoginActivity.class);
            return;
        }
        selectedReply = null;
        KeyboardUtils.showKeyboard(mEmoticonKeyBoard.getEtChat());
        mEmoticonKeyBoard.getEtChat().requestFocus();
        mEmoticonKeyBoard.getEtChat().setHint(getString(R.string.relpy)+review.getV_user());
    }
}
