/*
 * Shows one chapter's comment thread: the chapter's review as a list header, its replies in a
 * paged list below, and an emoticon keyboard for posting. readIntentExtras reads the book, review
 * and chapter extras. With no review id, loadReviews asks the presenter for the chapter's review
 * id, and setReviewId then starts a refresh. A refresh calls loadData, which requests page 1 of
 * replies; showReviews binds the header and the first page, and loadMore appends later pages.
 * sendReply posts a chapter comment while reviewId is empty or "0", otherwise a reply shaped by
 * selectedReply, the shared field that item taps set and that sends, deletes and refreshReviews
 * read.
 */
package com.zentadex.quatetix.ui.activity.reader;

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
import com.zentadex.quatetix.model.bean.BookCommentBean;
import com.zentadex.quatetix.model.bean.UserBean;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.presenter.CommentPresenter;
import com.zentadex.quatetix.presenter.view.BookReviewReplyView;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.ui.activity.EasyWebActivity;
import com.zentadex.quatetix.ui.activity.login.LoginActivity;
import com.zentadex.quatetix.ui.activity.look.BookActivenessActivity;
import com.zentadex.quatetix.ui.activity.look.BookAllContriActivity;
import com.zentadex.quatetix.ui.activity.look.ProfileInfoActivity;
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
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the presenter's view callbacks, so the presenter drives loading, posting, deleting
 * and muting through the overridden methods below.
 */
public class ReadChapterCommentActivity extends BaseRefreshLceActivity<List<BookCommentBean.ReviewsBean>, BookReviewReplyView, CommentPresenter> implements BookReviewReplyView {
    @BindView(R.id.rl_meng)
    View mCommentView;
    @BindView(R.id.emoticons_keyboard)
    EmotiocnsKeyBoard mEmoticonKeyBoard;
    /**
     * Read from the "chapter" extra with a default of 0, then passed to both getChapterReviewId
     * and addChapterComment.
     */
    private Long chapterId;
    private String bookId;
    /**
     * loadData sets this to 1 and loadMore increments it; showReviews treats 1 as a fresh load
     * that replaces the header and data, and any higher value as an append.
     */
    private int pageIndex;
    /**
     * Null, empty or "0" means the chapter has no review thread yet, so sends become chapter
     * comments and setReviewId("0") skips the refresh.
     */
    private String reviewId;

    /**
     * Starts from the "super_manager" extra and is overwritten from the review's super role on
     * every page-1 load; it gates the option icon and the reply menu.
     */
    private boolean isSuperManager;
    /**
     * Created once in initViews and attached to the adapter only on page-1 loads, after
     * removeAllHeaderView, so repeated refreshes never stack duplicate headers.
     */
    private View headerView;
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
    private AutoHeightGridView pictureGrid;
    private AutoHeightListView bookList;
    private TextView likeCountView;
    private ImageView likeView;
    private ImageView optionView;
    /**
     * The first element of the latest page-1 data; header click handlers and the delete dialogs
     * read it, so they depend on a load having completed.
     */
    private BookCommentBean.ReviewsBean review;
    /**
     * The reply tapped last, or null for a new top-level comment. It is set by item clicks,
     * cleared by onViewClicked and onReplyAdded, and read by sendReply, both delete paths and
     * refreshReviews.
     */
    private BookCommentBean.ReviewsBean.BookCommentReplyBean selectedReply;
    /**
     * Seeded from the review's reply_count in bindReview and incremented locally in onReplyAdded,
     * so the count label updates without a reload.
     */
    private int replyTotal = 0;
    private TextView replyCountView;
    private BookReplyAdapter replyAdapter;
    private BlockUserDialogFragment blockDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_comments;
    }

    /**
     * Inflates with the list's parent only for layout params (attachToRoot false), because the
     * adapter attaches it as a header; the child views are cached into fields for bindReview.
     */
    private View createHeaderView() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_comment, (ViewGroup) mRecyclerView.getParent(), false);
        headView = headerView.findViewById(R.id.iv_head);
        dressView = headerView.findViewById(R.id.iv_dress);
        nameView = headerView.findViewById(R.id.tv_name);
        levelView =  headerView.findViewById(R.id.tv_level);
        vipView = headerView.findViewById(R.id.iv_vip);
        payLevelView = headerView.findViewById(R.id.iv_pay_level);
        signLevelView = headerView.findViewById(R.id.iv_sign_level);
        fromView =  headerView.findViewById(R.id.tv_from);
        timeView =  headerView.findViewById(R.id.tv_time);
        contentView = headerView.findViewById(R.id.tv_content);
        pictureGrid = headerView.findViewById(R.id.gv_pic);
        bookList = headerView.findViewById(R.id.lv_book);
        likeCountView =headerView.findViewById(R.id.tv_like_count);
        likeView = headerView.findViewById(R.id.iv_like);
        optionView =  headerView.findViewById(R.id.iv_option);
        replyCountView =  headerView.findViewById(R.id.tv_reply_count);
        // Liking and the option menu require login; guests are sent to LoginActivity and the
        // handler returns before contacting the presenter.
        likeView.setOnClickListener(view -> {
            if(!UserManager.getInstance().isLogin()) {
                Navigator.startActivity(LoginActivity.class);
                return;
            }
            // The like icon and count views are handed over so the presenter can update them
            // directly.
            getPresenter().likeReview(bookId, review,likeView,likeCountView);
        });
        optionView.setOnClickListener(view -> {
            if(!UserManager.getInstance().isLogin()) {
                Navigator.startActivity(LoginActivity.class);
                return;
            }
            showReviewMenu(review);
        });
        // The level and sign-level icons open the same BookActivenessActivity and differ only in
        // the "position" extra, 0 here and 2 below.
        levelView.setOnClickListener(view -> {
            Intent intent = new Intent(this, BookActivenessActivity.class);
            intent.putExtra("book", bookId);
            intent.putExtra("position", 0);
            Navigator.startActivity(this,intent);
        });
        signLevelView.setOnClickListener(view -> {
            Intent intent = new Intent(this, BookActivenessActivity.class);
            intent.putExtra("book", bookId);
            intent.putExtra("position", 2);
            Navigator.startActivity(this,intent);
        });
        // The VIP icon requires login and opens MemberActivity with page_from 5 and a fixed
        // extra_params string.
        vipView.setOnClickListener(view -> {
            if(!UserManager.getInstance().isLogin()) {
                Navigator.startActivity(LoginActivity.class);
                return;
            }
            Intent intent = new Intent(this, MemberActivity.class);
            intent.putExtra("page_from",5);
            intent.putExtra("extra_params","from=vipicon");
            Navigator.startActivity(this,intent);
        });
        payLevelView.setOnClickListener(view -> {
            Navigator.startActivity(BookAllContriActivity.class);
        });
        // Avatar and name both open the profile of the currently bound review's user.
        headView.setOnClickListener(view -> {
            Intent intent = new Intent(this, ProfileInfoActivity.class);
            intent.putExtra("user", review.getUser());
            Navigator.startActivity(this, intent);
        });
        nameView.setOnClickListener(view -> {
            Intent intent = new Intent(this, ProfileInfoActivity.class);
            intent.putExtra("user", review.getUser());
            Navigator.startActivity(this, intent);
        });
        return headerView;
    }

    /**
     * Wires the shared chat edit text for emoticons, an emoticon grid whose clicks insert into
     * that same edit text, a size-change watcher, and the send button.
     */
    private void initEmoticonKeyboard(){
        EmoticonUtils.initEmoticonEditText(mEmoticonKeyBoard.getEtChat());
        mEmoticonKeyBoard.setAdapter(EmoticonUtils.createEmoticonAdapter(this, EmoticonUtils.createEmoticonClickListener(mEmoticonKeyBoard.getEtChat())));
        ReadCommentTextWatcher mTextWatcher = new ReadCommentTextWatcher(this);
        mEmoticonKeyBoard.getEtChat().setOnSizeChangedListener(mTextWatcher);
        mEmoticonKeyBoard.getBtnSend().setOnClickListener(view -> {
            // 发送按钮
            sendReply(mEmoticonKeyBoard.getEtChat().getText().toString());
            // reset runs after every send tap, whether or not sendReply actually posted anything.
            mEmoticonKeyBoard.reset();
        });
    }

    @Override
    public void initViews() {
        // getAdapter is cast to BookReplyAdapter further down, which holds because createAdapter
        // always returns one.
        super.initViews();
        initEmoticonKeyboard();
        // A visible keyboard always shows the input panel. A hidden keyboard hides it only when
        // function key 1 is not active and reviewId is a real id, so for chapter-level comments
        // (reviewId empty or "0") the panel stays visible; every path returns false.
        QMUIKeyboardHelper.setVisibilityEventListener(this, (keyboardVisible, keyboardHeight) -> {
            if (keyboardVisible) {
                //如果显示键盘才改变布局
                mEmoticonKeyBoard.setVisibility(View.VISIBLE);
            } else {
                //键盘隐藏且未显示表情面板时，非章节评论则隐藏输入框
                if (mEmoticonKeyBoard.getCurrentFuncKey() != 1) {
                    if (!StringUtils.isEmpty(reviewId) && !reviewId.equals("0")) {
                        mEmoticonKeyBoard.setVisibility(View.GONE);
                    } else {
                        return false;
                    }
                }
            }
            return false;
        });
        mCommentView.setVisibility(View.VISIBLE);
        replyAdapter = (BookReplyAdapter) getAdapter();
        // Stores the tapped reply before any check. The author of the reply gets a delete sheet, a
        // super manager gets the reply menu, and anyone else gets a reply prompt; with no
        // logged-in user nothing further happens.
        replyAdapter.setOnItemClickListener((adapter, view, position) -> {
            BookCommentBean.ReviewsBean.BookCommentReplyBean reply = replyAdapter.getItem(position);
            selectedReply = reply;
            UserBean user = UserManager.getInstance().getUser();
            if (null == user) {
                return;
            }
            // Compares the current user's id with the reply's reply_user to decide ownership.
            if (user.getUser().equals(reply.getReply_user())) {
                showDeleteDialog();
                KeyboardUtils.hideSoftInput(mEmoticonKeyBoard.getEtChat());
            } else if (isSuperManager) {
                showReplyMenu(reply);
            } else {
                // 回复评论
                KeyboardUtils.showSoftInput(mEmoticonKeyBoard.getEtChat());
                mEmoticonKeyBoard.getEtChat().requestFocus();
                mEmoticonKeyBoard.getEtChat().setHint(getString(R.string.relpy) + reply.getV_reply_user());
            }
        });
        // Built here but shown only once showReviews attaches it on the first page.
        headerView = createHeaderView();
        // Without a review id the refresh is skipped; readIntentExtras has already asked for the
        // id, and setReviewId starts the refresh when it arrives.
        if (StringUtils.isEmpty(reviewId)) {
            return;
        }
        getRefreshLayout().autoRefresh();
    }

    /**
     * The sheet has one item, so the clicked position is ignored. The request carries the bound
     * review's id and the auth code, plus the reply id only when a reply is selected and its id is
     * positive.
     */
    private void showDeleteDialog() {
        new QMUIBottomSheet.BottomListSheetBuilder(this)
                .addItem(getString(R.string.delete))
                .setOnSheetItemClickListener(((dialog, itemView, position, tag) -> {
                    dialog.dismiss();
                    Map<String, String> params = new HashMap<>();
                    params.put("book", bookId);
                    params.put("review", review.getReview());
                    params.put("auth_code", UserManager.getInstance().getAuthCode());

                    if (selectedReply != null && selectedReply.getReply() > 0) {
                        params.put("reply", selectedReply.getReply() + "");
                    }
                    getPresenter().deleteReply(params);
                }))
                .build().show();
    }

    /**
     * Routes by reviewId: null, empty or "0" calls addChapterComment(bookId, chapterId, text); a
     * real id such as "123" builds reply params instead.
     */
    private void sendReply(String replyText) {
        if (TextUtils.isEmpty(replyText)) {
            return;
        }
        if (StringUtils.isEmpty(replyText)) {
            ToastUtils.showToast(getString(R.string.toast_relpy_content_cannot_be_empty));
            return;
        }
        // 回复评论或章节评论
        if ( StringUtils.isEmpty(reviewId) || reviewId.equals("0")) {
           getPresenter().addChapterComment(bookId, chapterId, replyText); // 发送章节评论逻辑
            return;
        }

        // Base reply params; the selected reply adds old_reply when its id is above 0,
        // by_reply_user when its user is non-empty, and chapter when above 0, so a top-level reply
        // sends only these four keys.
        Map<String, String> params = new HashMap<>();
        params.put("book", bookId);
        params.put("review", reviewId);
        params.put("auth_code", UserManager.getInstance().getAuthCode());
        params.put("content", replyText);
        if (selectedReply != null) {
            if (selectedReply.getReply() > 0) {
                params.put("old_reply", selectedReply.getReply() + "");
            }
            if (!StringUtils.isEmpty(selectedReply.getReply_user())) {
                params.put("by_reply_user", selectedReply.getReply_user() + "");
            }
            if (selectedReply.getChapter() > 0) {
                params.put("chapter", selectedReply.getChapter() + "");
            }
        }
        getPresenter().addReply(params);
    }

    @Override
    public void readIntentExtras() {
        // "chapter" defaults to 0 and "super_manager" to false; a missing "review" extra triggers
        // an immediate lookup of the chapter's review id.
        super.readIntentExtras();
        Intent intent = getIntent();
        bookId = intent.getStringExtra("book");
        reviewId = intent.getStringExtra("review");
        chapterId = intent.getLongExtra("chapter", 0);
        isSuperManager = intent.getBooleanExtra("super_manager", false);
        if (StringUtils.isEmpty(reviewId)) {
            loadReviews(false);
        }
    }

    /**
     * After a chapter comment is released, the review id is looked up again, since a thread may
     * now exist; setReviewId then refreshes the list.
     */
    @Override
    public void onReleaseSuccess() {
        ToastUtils.showToast(getString(R.string.toast_release_success));
        KeyboardUtils.hideSoftInput(mEmoticonKeyBoard.getEtChat());
        loadReviews(false);
    }

    /**
     * Fills the cached header views from one review. The reply-count label is set only when the
     * count is above 0, so a zero count leaves the layout's text.
     */
    private void bindReview(BookCommentBean.ReviewsBean bookReviewBean) {
        replyTotal = bookReviewBean.getReply_count();
        if (replyTotal > 0) {
            replyCountView.setText(replyTotal + "条回复");
        }

        ImageLoader.loadAvatar(headView, bookReviewBean.getImg_url());
        ImageLoader.loadImage(dressView, bookReviewBean.getAvatar_dress());

        nameView.setText(bookReviewBean.getV_user());
        nameView.setTextColor(bookReviewBean.isIs_member() ? ContextCompat.getColor(this,R.color.color_text_DC0B0B):ContextCompat.getColor(this,R.color.color_text_23A3C4));
        // create_time is in seconds; appending "000" to its text yields milliseconds (12 becomes
        // 12000), which is formatted and then passed to friendlyTime using the same pattern.
        String dateDisplay = DateUtils.format(Long.valueOf(bookReviewBean.getCreate_time() + "000"), "yyyy-MM-dd'T'HH:mm:ss");
        timeView.setText(StringUtils.friendlyTime(dateDisplay, "yyyy-MM-dd'T'HH:mm:ss"));
        // A resource id of 0 from LevelResUtils means no icon for that level, so the view is
        // hidden.
        int signLevelImg = LevelResUtils.getSignLevelIcon(bookReviewBean.getSign_level());
        if (signLevelImg == 0) {
            signLevelView.setVisibility(View.GONE);
        } else {
            signLevelView.setVisibility(View.VISIBLE);
            signLevelView.setImageResource(signLevelImg);
        }
        // Only a positive level shows the badge, with the number as text and a background chosen
        // by level.
        int xiaomingLevel = bookReviewBean.getLevel();
        if (xiaomingLevel > 0) {
            levelView.setVisibility(View.VISIBLE);
            levelView.setText(xiaomingLevel + "");
            int bgLevelRes = LevelResUtils.getLevelBackground(xiaomingLevel);
            levelView.setBackgroundResource(bgLevelRes);
        } else {
            levelView.setVisibility(View.GONE);
        }
        String isZhiDing = "";
        if (bookReviewBean.isIs_member()) {
            vipView.setVisibility(View.VISIBLE);
            // member_type 2 selects the icon_vip_frever drawable; every other member type gets
            // icon_vip.
            if (bookReviewBean.getMember_type() == 2) {
                vipView.setImageDrawable(getResources().getDrawable(R.mipmap.icon_vip_frever));
            } else {
                vipView.setImageDrawable(getResources().getDrawable(R.mipmap.icon_vip));
            }
        } else {
            vipView.setVisibility(View.GONE);
        }
        int payLevelRes = bookReviewBean.getPay_level();
        if (payLevelRes > 0) {
            payLevelView.setVisibility(View.VISIBLE);
            payLevelView.setBackground(getResources().getDrawable(LevelResUtils.getPayLevelIcon(payLevelRes)));
        } else {
            payLevelView.setVisibility(View.GONE);
        }

        //活动置顶时显示“活动”标签
        if (bookReviewBean.getIs_activity_top() == 1) {
            isZhiDing = "[活动]";
        }
        //置顶时显示“置顶”标签
        if (bookReviewBean.getOrder() == 1) {
            isZhiDing = "[置顶]";
        }

        // The label prefix and content are parsed as HTML, then emoticons are applied.
        contentView.setText(StringUtils.parseEmoticons(this, contentView, Html.fromHtml(isZhiDing + bookReviewBean.getContent())));
        // Only with a label are spans rebuilt. The text is copied with all spans cleared, each
        // URLSpan becomes an in-app UrlSpan with a blue colour over the same range, and the
        // label's first characters are coloured red. Emoticons are parsed again because clearSpans
        // removed the earlier ones, and LinkMovementMethod makes the clickable spans respond to
        // taps.
        if(isZhiDing.length() > 0){
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
            CharSequence content = contentView.getText();
            if (content instanceof Spannable) {
                int end = content.length();
                Spannable sp = (Spannable) contentView.getText();
                URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
                SpannableStringBuilder style=new SpannableStringBuilder(content);
                style.clearSpans();//should clear old spans
                for(URLSpan url : urls){
                    UrlSpan myURLSpan = new UrlSpan(url.getURL());
                    style.setSpan(myURLSpan,sp.getSpanStart(url),sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_iron)),sp.getSpanStart(url),sp.getSpanEnd(url),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                if (!StringUtils.isEmpty(isZhiDing)) {
                    //设置置顶[]特殊颜色
                    style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_dot)), 0, isZhiDing.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                contentView.setText(StringUtils.parseEmoticons(this,contentView,  style));
            }
        }

        // The guild name is wrapped in a gray font tag after a fixed prefix and rendered via
        // Html.fromHtml.
        String v_guild = bookReviewBean.getV_guild();
        if(StringUtils.isEmpty(v_guild)){
            fromView.setVisibility(View.GONE);
        }else{
            v_guild = "来自<font color='#999999'>"+v_guild+"</font>";
            fromView.setText(Html.fromHtml(v_guild));
        }

        // The option icon, and with it the review menu, appears only for super managers.
        optionView.setVisibility(isSuperManager ? View.VISIBLE : View.GONE);
        // A liked review shows the icon selected and disabled, so it cannot be liked again from
        // here.
        likeView.setSelected(bookReviewBean.isIs_zan());
        likeView.setEnabled(!bookReviewBean.isIs_zan());
        likeCountView.setText(bookReviewBean.getZan_count());
        likeCountView.setTextColor(bookReviewBean.isIs_zan() ? ContextCompat.getColor(this, R.color.colorPrimary) : ContextCompat.getColor(this, R.color.gray_normal));

        // Each of three columns gets (screen width minus 66dp) / 3; for example a 1080px screen at
        // density 3 gives (1080 - 198) / 3 = 294px.
        if (bookReviewBean.getContent_img() != null) {
            int screenWidth = DisplayUtils.getScreenWidth(this);
            int margin = DisplayUtils.dp2px(this, 66.0F);
            int itemWidth = (screenWidth - margin) / 3;

            PictureAdapter mAdapter = new PictureAdapter(this, bookReviewBean.getImgUrls(), itemWidth);
            pictureGrid.setAdapter(mAdapter);
            pictureGrid.setVisibility(View.VISIBLE);
        } else {
            pictureGrid.setVisibility(View.GONE);
        }
    }

    @Override
    public void showReviews(List<BookCommentBean.ReviewsBean> data) {
        if (data instanceof List) {
            if (pageIndex == 1) {
                replyAdapter.removeAllHeaderView();
                replyAdapter.addHeaderView(headerView);
                review = data.get(0);
                isSuperManager =  "Y".equals(review.getSuperRole());
                replyAdapter.replaceData(review.getReplys());
                bindReview(review);
            } else {
                if (data.get(0).getReplys() instanceof List) {
                    replyAdapter.addData(data.get(0).getReplys());
                }
            }
            // Page 1 ends the pull-to-refresh and later pages end the load-more, so each loader
            // indicator is closed by the matching request.
            if (pageIndex == 1) {
                finishRefresh();
            }

            if (pageIndex > 1) {
                finishLoadMore();
            }

            // A page whose reply list is null or empty shows the empty state, on any page, not
            // only the first.
            if (data.get(0).getReplys() == null || data.get(0).getReplys().size() == 0) {
                showEmptyState(true);
            }
        } else {
            showEmptyState(true);
        }

    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void refreshReviews() {
        if ( selectedReply == null) {
            return;
        }
        replyAdapter.getData().remove(selectedReply);
        replyAdapter.notifyDataSetChanged();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mEmoticonKeyBoard.getCurrentFuncKey() == 1) {
                mEmoticonKeyBoard.getEtChat().setText("");
                mEmoticonKeyBoard.getEtChat().setHint("");
                mEmoticonKeyBoard.setVisibility(View.GONE);
                // 恢复键盘功能状态
                mEmoticonKeyBoard.reset();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.tv_meng)
    public void onViewClicked() {
        // 登录后才能发章节评论，否则跳转到登录
        if(!UserManager.getInstance().isLogin()) {
            Navigator.startActivity(LoginActivity.class);
            return;
        }
        selectedReply = null;
        KeyboardUtils.showSoftInput(mEmoticonKeyBoard.getEtChat());
        mEmoticonKeyBoard.getEtChat().requestFocus();
        mEmoticonKeyBoard.getEtChat().setHint("卖个萌");
    }

    @Override
    protected String getPageTitle() {
        return "章萌";
    }

    @Override
    public void setReviewId(String reviewId) {
        this.reviewId = reviewId;
        if (this.reviewId.equals("0")) {
            return;
        }
        getRefreshLayout().autoRefresh();
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return new BookReplyAdapter(bookId, new ArrayList<>());
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public void loadReviews(boolean pullToRefresh) {
        getPresenter().getChapterReviewId(bookId, chapterId);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        super.loadData(pullToRefresh);
        pageIndex = 1;
        getPresenter().getReplies(bookId, reviewId, pageIndex);
    }

    @Override
    public void loadMore() {
        super.loadMore();
        if (StringUtils.isEmpty(reviewId)) {
            return;
        }
        ++pageIndex;
        getPresenter().getReplies(bookId, reviewId, pageIndex);
    }


    @Override
    public void onReplyAdded(BookCommentBean.ReviewsBean.BookCommentReplyBean reply) {
        replyTotal++;
        replyCountView.setText(replyTotal + "条回复");
        replyAdapter.addData(0, reply);
        mEmoticonKeyBoard.getEtChat().setText("");
        mEmoticonKeyBoard.getEtChat().setHint("");
        KeyboardUtils.hideSoftInput(mEmoticonKeyBoard.getEtChat());
        selectedReply = null;
    }

    /**
     * A reply was sent (CommentPresenter.sendReply) or a user was muted: the replies are fetched
     * again from page 1.
     */
    @Override
    public void onReplySent() {
        getRefreshLayout().autoRefresh();
    }

    @Override
    public void reloadReplies() {
        getRefreshLayout().autoRefresh();
    }

    @Override
    public void showReplies(BookCommentBean.ReviewsBean reviewsBean) {
        if (reviewsBean != null && reviewsBean.getReplys() instanceof List) {
            replyAdapter.replaceData(reviewsBean.getReplys());
        }
    }

    @Override
    public void showReplyMessage(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public CommentPresenter createPresenter() {
        return new CommentPresenter(this);
    }

    @Override
    public void initToolbar() {
        new DefaultNavBar.Builder(this, (ViewGroup) findViewById(R.id.root_view))
                .setTitle("萌")
                .setLeftIcon(R.drawable.ic_back_black)
                .setLeftIconClick(view -> {
                    Navigator.goBack();
                }).create();
    }

    private void showReviewMenu(BookCommentBean.ReviewsBean bookReviewBean) {

        new QMUIBottomSheet.BottomListSheetBuilder(this)
                .addItem(bookReviewBean.getOrder() == 1 ? getString(R.string.cancel_place_top) : getString(R.string.place_top))
                .addItem(getString(R.string.delete))
                .addItem(getString(R.string.slient))
                .setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
                    dialog.dismiss();
                    switch (position) {
                        case 0:
                            getPresenter().setReviewTop(bookId, bookReviewBean);
                            break;
                        case 1:
                            getPresenter().deleteReview(bookId, bookReviewBean, replyAdapter);
                            break;
                        case 2:
                            blockDialog = BlockUserDialogFragment.newInstance(bookReviewBean.getV_user());
                            blockDialog.setOnBlockListener((reason, resaonId) -> {
                                getPresenter().blockUser(bookId,bookReviewBean.getUser(),reason,resaonId);
                            });
                            blockDialog.showDialog(getSupportFragmentManager(), "block");
                            break;
                        default:
                            break;
                    }
                })
                .build().show();
    }

    /**
     * Opens EasyWebActivity with the span's URL in the "url" extra, so links in labelled content
     * stay inside the app.
     */
    private class UrlSpan extends ClickableSpan {

        private String url;
        UrlSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            Intent intent;
            intent = new Intent(ReadChapterCommentActivity.this, EasyWebActivity.class);
            if(url.contains("target")){
                intent.putExtra("url", url);
            }else{
                intent.putExtra("url", url);
            }
            Navigator.startActivity(ReadChapterCommentActivity.this, intent);
        }
    }

    /**
     * Shown to super managers who tap someone else's reply. The item click has already stored that
     * reply in selectedReply, so "reply" only sets the hint and sendReply then targets it.
     * "delete" sends that reply's id, and "mute" blocks its author.
     */
    private void showReplyMenu(BookCommentBean.ReviewsBean.BookCommentReplyBean reply) {
        new QMUIBottomSheet.BottomListSheetBuilder(this)
                .addItem(getString(R.string.relpy))
                .addItem(getString(R.string.delete))
                .addItem(getString(R.string.slient))
                .setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
                    dialog.dismiss();
                    switch (position) {
                        case 0:
                            KeyboardUtils.showSoftInput(mEmoticonKeyBoard.getEtChat());
                            mEmoticonKeyBoard.getEtChat().requestFocus();
                            mEmoticonKeyBoard.getEtChat().setHint(getString(R.string.relpy) + reply.getV_reply_user());
                            break;
                        case 1:
                            Map<String, String> params = new HashMap<>();
                            params.put("book", bookId);
                            params.put("review", review.getReview());
                            params.put("auth_code", UserManager.getInstance().getAuthCode());
                            if (selectedReply != null && selectedReply.getReply() > 0) {
                                params.put("reply", selectedReply.getReply() + "");
                            }
                            getPresenter().deleteReply(params);
                            break;
                        case 2:
                            blockDialog = BlockUserDialogFragment.newInstance(reply.getV_reply_user());
                            blockDialog.setOnBlockListener((reason, resaonId) -> {
                                getPresenter().blockUser(bookId,reply.getReply_user(),reason,resaonId);
                            });
                            blockDialog.showDialog(getSupportFragmentManager(), "block");
                            break;
                        default:
                            break;

                    }

                })
                .build().show();
    }
}
