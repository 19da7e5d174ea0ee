/*
 * Shows one first-level reply of a community review as a header above a paged list of its
 * second-level replies, and lets the user reply, like, delete or silence through the emoticon
 * keyboard and bottom sheets. Intent extras give the review id, the first-level reply id and the
 * reply count. Loads go through the presenter with the current page, and results return through
 * showReplyBody, onReplyAdded, loadMoreReplies and showError. Page 1 replaces the list and rebinds
 * the header, while later pages append. selectedReply, set by tapping a list item and cleared by
 * the post bar, decides whether a sent reply names a target user and which row a removal drops.
 */
package com.zentadex.quatetix.ui.activity.community;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.CommunityDetailBean;
import com.zentadex.quatetix.model.bean.UserBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.presenter.CommunityReplyMorePresenter;
import com.zentadex.quatetix.presenter.view.ReplyView;
import com.zentadex.quatetix.ui.activity.login.LoginActivity;
import com.zentadex.quatetix.ui.activity.look.BookAllContriActivity;
import com.zentadex.quatetix.ui.activity.look.ProfileInfoActivity;
import com.zentadex.quatetix.ui.activity.mine.MemberActivity;
import com.zentadex.quatetix.ui.adapter.CommunityDetailBookAdapter;
import com.zentadex.quatetix.ui.adapter.CommunityReplyMoreAdapter;
import com.zentadex.quatetix.ui.adapter.PictureAdapter;
import com.zentadex.quatetix.ui.base.BaseRefreshLceActivity;
import com.zentadex.quatetix.ui.dialog.BlockCommunityUserDialogFragment;
import com.zentadex.quatetix.utils.DisplayUtils;
import com.zentadex.quatetix.utils.ImageLoader;
import com.zentadex.quatetix.utils.KeyboardUtils;
import com.zentadex.quatetix.utils.LevelResUtils;
import com.zentadex.quatetix.utils.StringUtils;
import com.zentadex.quatetix.utils.ToastUtils;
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

public class CommunityReplyMoreActivity extends BaseRefreshLceActivity<CommunityDetailBean.ReplyBodyBean, ReplyView, CommunityReplyMorePresenter> implements ReplyView {

    /**
     * Both ids come from readIntentExtras and are sent with every loadReplies call; reviewId is
     * also put under "review" in each sent reply.
     */
    private String reviewId;
    private String replyOneId;
    /**
     * The first-level reply taken from the page-1 response. It stays null until that response
     * arrives, and sendReply refuses to send while it is null. Responses for later pages do not
     * replace it.
     */
    private CommunityDetailBean.ReplyBodyBean replyBody;
    /**
     * The list reply last tapped. When it is set, a sent reply carries its user as reply_user, and
     * both delete and loadMoreReplies act on it. onViewClicked and onReplyAdded reset it to null.
     */
    private CommunityDetailBean.ReplyBean selectedReply;
    private CommunityReplyMoreAdapter replyMoreAdapter;
    private BlockCommunityUserDialogFragment blockDialog;

    private View headerView;
    private SimpleDraweeView headImageView;
    private SimpleDraweeView dressView;
    private TextView nameView;
    private ImageView vipView;
    private ImageView payLevelView;
    private TextView timeView;
    private TextView contentView;
    private AutoHeightGridView picGridView;
    private AutoHeightListView bookListView;
    private TextView likeCountView;
    private ImageView likeView;
    private ImageView optionView;
    private TextView replyCountView;
    /**
     * Starts from the "total_reply_count" extra, which defaults to 0, and goes up by one for each
     * reply added locally.
     */
    private int totalReplyCount;

    @BindView(R.id.cl_post)
    View mPostView;
    @BindView(R.id.emoticons_keyboard)
    EmotiocnsKeyBoard mEmoticonKeyBoard;

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_detail;
    }

    /**
     * The 1-based page sent to the presenter. loadData resets it to 1, onLoadMore increments it,
     * and showError moves it back after a failed later page.
     */
    private int page = 1;

    @Override
    public void initView() {
        super.initView();
        // The detail layout is shared, so its share and menu buttons are hidden here and the post
        // bar is shown.
        findViewById(R.id.btn_share).setVisibility(View.GONE);
        findViewById(R.id.btn_menu).setVisibility(View.GONE);
        mPostView.setVisibility(View.VISIBLE);

        // The cast holds because createAdapter always returns a CommunityReplyMoreAdapter.
        replyMoreAdapter = (CommunityReplyMoreAdapter) getListAdapter();
        replyMoreAdapter.setOnItemClickListener((adapter, view, position) -> {
            CommunityDetailBean.ReplyBean item = (CommunityDetailBean.ReplyBean) adapter.getItem(
                    position);
            // Assigned before the login check, so a tap while logged out still changes the target
            // of the next reply.
            selectedReply = item;
            UserBean userBean = UserManager.getInstance().getUserBean();
            if (userBean == null) {
                return;
            }
            // 如果是自己，删除
            if (userBean.getUser()
                    .equals(selectedReply.getUser())) {
                showDeleteReplyDialog();
                KeyboardUtils.hideKeyboard(mEmoticonKeyBoard.getEtChat());
                return;
            }
            // 不是自己：有管理权限时弹出菜单
            if (item.isIs_can_manage_reply_two()) {
                showReplyMenu(item);
            } else { // 否则直接回复该用户
                KeyboardUtils.showKeyboard(mEmoticonKeyBoard.getEtChat());
                mEmoticonKeyBoard.getEtChat()
                        .requestFocus();
                mEmoticonKeyBoard.getEtChat()
                        .setHint(getString(R.string.relpy) + item.getV_user());
            }
        });
        // The header is built once, before the first refresh, so showReplyBody can attach it when
        // page 1 arrives.
        headerView = createHeaderView();
        getRefreshLayout().autoRefresh();
        setupKeyboard();
    }

    private void setupKeyboard() {
        // 配置EmotionBroad内容
        EmoticonUtils.initEmoticonEditText(mEmoticonKeyBoard.getEtChat());
        mEmoticonKeyBoard.setAdapter(EmoticonUtils.createEmoticonAdapter(this,
                EmoticonUtils.createEmoticonClickListener(mEmoticonKeyBoard.getEtChat())));

        mEmoticonKeyBoard.getEtChat()
                .setOnSizeChangedListener(new ReplyMoreSizeChangedListener(this));

        mEmoticonKeyBoard.getBtnSend()
                .setOnClickListener(v -> {
                    // The text is read and sent before the field is cleared. sendReply also reads
                    // the field again for "content", so clearing it first would make both reads
                    // empty.
                    sendReply(mEmoticonKeyBoard.getEtChat()
                            .getText()
                            .toString());
                    mEmoticonKeyBoard.getEtChat()
                            .setText("");
                    mEmoticonKeyBoard.reset();
                });

        mEmoticonKeyBoard.init();
    }

    /**
     * 删除回复的弹层
     */
    private void showDeleteReplyDialog() {
        // Deletes selectedReply, which the item click set to the tapped row just before this sheet
        // opened.
        new QMUIBottomSheet.BottomListSheetBuilder(this).addItem(getString(R.string.delete))
                .setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
                    dialog.dismiss();
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("replytwo", selectedReply.getReplytwo());
                    params.put("auth_code", UserManager.getInstance().getAuthCode());
                    getPresenter().deleteReply(params);
                })
                .build()
                .show();
    }

    private void sendReply(String s) {
        // Empty input returns silently. Whitespace-only input reaches the blank check and shows a
        // toast.
        if (TextUtils.isEmpty(s)) {
            return;
        }
        if (StringUtils.isBlank(s)) {
            ToastUtils.show(getString(R.string.toast_relpy_content_cannot_be_empty));
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("review", reviewId);
        // There is no first-level reply id to attach until page 1 has loaded, so the send is
        // dropped.
        if (replyBody == null) {
            return;
        }
        params.put("reply_one", replyBody.getReplyone());
        params.put("auth_code", UserManager.getInstance().getAuthCode());
        params.put("content", mEmoticonKeyBoard.getEtChat()
                .getText()
                .toString());
        // Without a selected reply, no reply_user is sent, so the reply is not addressed to any
        // second-level author.
        if (selectedReply != null) {
            params.put("reply_user", selectedReply.getUser());
        }
        getPresenter().sendReply(params);
    }

    /**
     * 创建头部视图
     */
    private View createHeaderView() {
        // Inflated against the list's parent with attachToRoot false, so the header gets layout
        // params but is not added there; the adapter adds it later.
        View headerView = LayoutInflater.from(this)
                .inflate(R.layout.header_comment, (ViewGroup) super.recyclerView.getParent(),
                        false);
        headImageView = headerView.findViewById(R.id.iv_head);
        dressView = headerView.findViewById(R.id.iv_dress);
        nameView = headerView.findViewById(R.id.tv_name);
        vipView = headerView.findViewById(R.id.iv_vip);
        payLevelView = headerView.findViewById(R.id.iv_pay_level);
        timeView = headerView.findViewById(R.id.tv_time);
        contentView = headerView.findViewById(R.id.tv_content);
        picGridView = headerView.findViewById(R.id.gv_pic);
        bookListView = headerView.findViewById(R.id.lv_book);
        likeCountView = headerView.findViewById(R.id.tv_like_count);
        likeView = headerView.findViewById(R.id.iv_like);
        optionView = headerView.findViewById(R.id.iv_option);
        replyCountView = headerView.findViewById(R.id.tv_reply_count);

        // Liking and the options menu need a login. The presenter receives the header's like views
        // so it can update them itself.
        likeView.setOnClickListener(v -> {
            if (!UserManager.getInstance()
                    .isLogin()) {
                Navigator.startActivity(LoginActivity.class);
                return;
            }
            getPresenter().likeReply(reviewId, replyBody, likeView, likeCountView);
        });

        optionView.setOnClickListener(v -> {
            if (!UserManager.getInstance()
                    .isLogin()) {
                Navigator.startActivity(LoginActivity.class);
                return;
            }
            showReplyBodyMenu(replyBody);
        });

        vipView.setOnClickListener(v -> {
            if (!UserManager.getInstance()
                    .isLogin()) {
                Navigator.startActivity(LoginActivity.class);
                return;
            }
            Intent intent = new Intent(this, MemberActivity.class);
            intent.putExtra("page_from", 5);
            intent.putExtra("extra_params", "from=vipicon");
            Navigator.startActivity(this, intent);
        });

        // Opening the contribution list needs no login check.
        payLevelView.setOnClickListener(v -> Navigator.startActivity(BookAllContriActivity.class));

        // replyBody is read when the tap happens. The header only joins the adapter after page 1
        // sets replyBody, so it is not null by then.
        headImageView.setOnClickListener(v -> {
            Intent intent = new Intent(this, ProfileInfoActivity.class);
            intent.putExtra("user", replyBody.getUser());
            Navigator.startActivity(this, intent);
        });

        nameView.setOnClickListener(v -> {
            Intent intent = new Intent(this, ProfileInfoActivity.class);
            intent.putExtra("user", replyBody.getUser());
            Navigator.startActivity(this, intent);
        });
        return headerView;
    }

    /**
     * 点击发言栏，直接回复
     */
    @OnClick({R.id.cl_post})
    public void onViewClicked() {
        if (!UserManager.getInstance()
                .isLogin()) {
            Navigator.startActivity(LoginActivity.class);
            return;
        }
        selectedReply = null;
        KeyboardUtils.showKeyboard(mEmoticonKeyBoard.getEtChat());
        mEmoticonKeyBoard.getEtChat()
                .requestFocus();
        mEmoticonKeyBoard.getEtChat()
                .setHint("我要说两句");
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        super.loadData(pullToRefresh);
        // A full reload always starts again from page 1. showReplyBody then replaces the list and
        // rebinds the header.
        page = 1;
        loadReplies(pullToRefresh);
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // Every refresh does a full reload without the pull-to-refresh flag.
        loadData(false);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.community_more_reply);
    }

    @Override
    public void readIntentExtras() {
        super.readIntentExtras();
        Intent intent = getIntent();
        reviewId = intent.getStringExtra("review");
        replyOneId = intent.getStringExtra("replyone");
        // A missing count stays 0, and bindHeader then leaves the count label unchanged.
        totalReplyCount = intent.getIntExtra("total_reply_count", 0);
    }

    @Override
    public void initTopBar() {
        new DefaultNavBar.Builder(this,
                (ViewGroup) this.findViewById(R.id.root_view)).setTitle(
                getString(R.string.community_more_reply))
                .setLeftIcon(R.drawable.ic_back_black)
                .setLeftIconClick(v -> Navigator.back())
                .build();
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return new CommunityReplyMoreAdapter(new ArrayList<>());
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // The page goes up before the request. If the request fails, showError moves it back, so
        // the next load-more asks for the same page again.
        page++;
        loadReplies(false);
    }

    @NonNull
    @Override
    public CommunityReplyMorePresenter createPresenter() {
        return new CommunityReplyMorePresenter(this);
    }

    /**
     * 点击头部回复创建的头部菜单
     */
    private void showReplyBodyMenu(CommunityDetailBean.ReplyBodyBean replyBody) {
        new QMUIBottomSheet.BottomListSheetBuilder(this).addItem(getString(R.string.delete))
                .addItem(getString(R.string.slient))
                .addItem(getString(R.string.report))
                .setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
                    dialog.dismiss();
                    switch (position) {
                        case 0: // 删除
                            getPresenter().deleteReplyBody(replyBody);
                            break;
                        case 1: // 禁言
                            // The dialog shows the display name, while blockUser receives the user
                            // id together with whatever the dialog confirms.
                            blockDialog = BlockCommunityUserDialogFragment.newInstance(
                                    replyBody.getV_user());
                            blockDialog.setOnConfirmListener(data -> getPresenter().blockUser(
                                    replyBody.getUser(), data));
                            blockDialog.show(getSupportFragmentManager(), "block");
                            break;
                        case 2: // 举报
                            ToastUtils.show(getString(R.string.toast_report_success));
                            break;
                    }
                })
                .build()
                .show();
    }

    @Override
    public void loadReplies(boolean pullToRefresh) {
        // The pullToRefresh flag is not sent; the page field alone picks what the presenter
        // fetches.
        getPresenter().loadReplies(reviewId, replyOneId, page);
    }

    @Override
    public void showReplyBody(CommunityDetailBean.ReplyBodyBean replyBody) {
        // 显示详情信息
        if (replyBody.getReplytwo_list() == null) {
            setNoMoreData(true);
            return;
        }
        // 有数据回来才显示
        if (page == 1) {
            // Page 1 removes any header before adding it again, so repeated refreshes leave
            // exactly one header, and it stores replyBody before binding it.
            replyMoreAdapter.removeAllHeaderView();
            replyMoreAdapter.addHeaderView(headerView);
            this.replyBody = replyBody;
            replyMoreAdapter.replaceData(this.replyBody.getReplytwo_list());
            bindHeader(this.replyBody);
        } else {
            // Later pages only add rows. The stored replyBody and the header stay as page 1 left
            // them.
            if (replyBody.getReplytwo_list() instanceof List) {
                replyMoreAdapter.addData(replyBody.getReplytwo_list());
            }
        }
        // Page 1 ends the refresh animation and later pages end the load-more animation, each
        // matched to the request that was made.
        if (page == 1) {
            finishRefresh();
        }
        if (page > 1) {
            finishLoadMore();
        }
        // An empty page marks the end. For example, if page 3 comes back empty, the list stays as
        // it was and load-more stops.
        if (replyBody.getReplytwo_list() == null || replyBody.getReplytwo_list()
                .size() == 0) {
            setNoMoreData(true);
        }
    }

    private void bindHeader(CommunityDetailBean.ReplyBodyBean replyBody) {
        // When the count is 0, the label keeps whatever text it had before.
        if (totalReplyCount > 0) {
            replyCountView.setText(totalReplyCount + "条回复");
        }
        ImageLoader.loadAvatar(headImageView, replyBody.getUser_avatar());
        ImageLoader.loadDress(dressView, replyBody.getAvatar_dress());
        nameView.setText(replyBody.getV_user());
        nameView.setTextColor(replyBody.isIs_member() ? ContextCompat.getColor(this,
                R.color.color_text_DC0B0B) : ContextCompat.getColor(this, R.color.color_text_23A3C4));
        timeView.setText(replyBody.getTime());
        if (replyBody.isIs_member()) {
            vipView.setVisibility(View.VISIBLE);
            // member_type 2 picks icon_vip_frever. Any other value for a member picks icon_vip.
            if (replyBody.getMember_type() == 2) {
                vipView.setImageDrawable(getResources().getDrawable(R.mipmap.icon_vip_frever));
            } else {
                vipView.setImageDrawable(getResources().getDrawable(R.mipmap.icon_vip));
            }
        } else {
            vipView.setVisibility(View.GONE);
        }
        int payLevel = replyBody.getPay_level();
        // Pay level 0 or below hides the badge. A positive level is mapped to a drawable by
        // LevelResUtils.
        if (payLevel > 0) {
            payLevelView.setVisibility(View.VISIBLE);
            payLevelView.setBackground(getResources().getDrawable(LevelResUtils.getLevelRes(payLevel)));
        } else {
            payLevelView.setVisibility(View.GONE);
        }
        contentView.setText(StringUtils.formatContent(this, contentView, Html.fromHtml(replyBody.getContent() + "")));
        optionView.setVisibility(replyBody.isIs_can_manage_reply_one() ? View.VISIBLE : View.GONE);
        // Once liked, the heart is shown selected and disabled, so the header can be liked only
        // once from here.
        likeView.setSelected(replyBody.isIs_zan());
        likeView.setEnabled(!replyBody.isIs_zan());
        likeCountView.setText(replyBody.getZan_num());
        likeCountView.setTextColor(replyBody.isIs_zan() ? ContextCompat.getColor(this,
                R.color.colorPrimary) : ContextCompat.getColor(this, R.color.gray_normal));
        if (replyBody.getImg_url() != null) {
            // Three picture columns fill the screen width minus 66dp. For example, on a 1080px
            // screen where 66dp is 198px, each cell is (1080 - 198) / 3 = 294px.
            int width = (DisplayUtils.getScreenWidth(this) - DisplayUtils.dip2px(this, 66.0F)) / 3;
            PictureAdapter pictureAdapter = new PictureAdapter(this, replyBody.getImgUrls(), width);
            picGridView.setAdapter(pictureAdapter);
            picGridView.setVisibility(View.VISIBLE);
        } else {
            picGridView.setVisibility(View.GONE);
        }
        if (replyBody.getBooks() != null) {
            CommunityDetailBookAdapter adapter = new CommunityDetailBookAdapter(this,
                    replyBody.getBooks());
            bookListView.setAdapter(adapter);
            bookListView.setVisibility(View.VISIBLE);
        } else {
            bookListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(Throwable throwable, boolean pullToRefresh) {
        super.showError(throwable, pullToRefresh);
        finishLoadMore();
        // Only pages after the first are rolled back. For example, a failed page 3 returns the
        // counter to 2, while page 1 stays at 1.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void onReplyAdded(CommunityDetailBean.ReplyBean reply) {
        totalReplyCount++;
        replyCountView.setText(totalReplyCount + "条回复");
        // The new reply goes in at data index 0, at the top of the list below the header, and the
        // count label goes up without a reload.
        replyMoreAdapter.addData(0, reply);
        mEmoticonKeyBoard.getEtChat()
                .setText("");
        mEmoticonKeyBoard.getEtChat()
                .setHint("");
        KeyboardUtils.hideKeyboard(mEmoticonKeyBoard.getEtChat());
        // After a successful send, the next reply goes back to targeting the first-level reply.
        selectedReply = null;
    }

    @Override
    public void loadMoreReplies() {
        // Despite its name, this removes the selected reply from the list. Nothing happens if no
        // reply is selected.
        if (selectedReply == null) {
            return;
        }
        // The row is removed from the backing list directly, so the whole list is redrawn to
        // match.
        replyMoreAdapter.getData()
                .remove(selectedReply);
        replyMoreAdapter.notifyDataSetChanged();
    }

    /**
     * 显示回复菜单
     */
    private void showReplyMenu(CommunityDetailBean.ReplyBean reply) {
        // selectedReply already points at this row because the item click set it, so the reply
        // choice only has to set the hint before the next send targets this user.
        new QMUIBottomSheet.BottomListSheetBuilder(this).addItem(getString(R.string.relpy))
                .addItem(getString(R.string.delete))
                .addItem(getString(R.string.slient))
                .setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
                    dialog.dismiss();
                    switch (position) {
                        case 0:// 回复
                            KeyboardUtils.showKeyboard(mEmoticonKeyBoard.getEtChat());
                            mEmoticonKeyBoard.getEtChat()
                                    .requestFocus();
                            mEmoticonKeyBoard.getEtChat()
                                    .setHint(getString(R.string.relpy) + reply.getV_user());
                            break;
                        case 1: // 删除
                            Map<String, String> params = new HashMap<String, String>();
                            // The delete request names this row's replytwo id. The later removal
                            // still goes through selectedReply, which is the same object.
                            params.put("replytwo", reply.getReplytwo());
                            params.put("auth_code", UserManager.getInstance().getAuthCode());
                            getPresenter().deleteReply(params);
                            break;
                        case 2:// 禁言
                            blockDialog = BlockCommunityUserDialogFragment.newInstance(
                                    reply.getV_user());
                            blockDialog.setOnConfirmListener(data -> getPresenter().blockUser(
                                    reply.getUser(), data));
                            blockDialog.show(getSupportFragmentManager(), "block");
                            break;
                    }
                })
                .build()
                .show();
    }
}
