/*
 * Shows one community review: a header with the post itself and a paged, sortable and filterable
 * list of its replies, plus a bottom emoticon keyboard for answering a reply. Refresh and
 * load-more requests go to CommunityPresenter through loadData, which sends the shared page,
 * sortType and replyUserFilter state, and the results come back through the CommunityDetailView
 * callbacks. Those callbacks, mainly showDetail, either bind the header and replace the list or
 * append to it, depending on page. The selectedPosition, selectedReply and replyBody fields are
 * package-visible and hold the reply currently being acted on; sendReply, addLocalReply,
 * loadMoreCommunity and showDeleteReplySheet all read them. Bottom sheets offer moderation actions
 * for the review, top-level replies and nested replies.
 */
package com.zentadex.quatetix.ui.activity.community;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.CommunityDetailBean;
import com.zentadex.quatetix.model.bean.UserBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.presenter.CommunityPresenter;
import com.zentadex.quatetix.presenter.view.CommunityDetailView;
import com.zentadex.quatetix.ui.activity.SchemeActivity;
import com.zentadex.quatetix.ui.activity.login.LoginActivity;
import com.zentadex.quatetix.ui.activity.look.BookDetailNewActivity;
import com.zentadex.quatetix.ui.activity.look.ProfileInfoActivity;
import com.zentadex.quatetix.ui.adapter.CommunityDetailBookAdapter;
import com.zentadex.quatetix.ui.adapter.CommunityDetailPicturesAdapter;
import com.zentadex.quatetix.ui.adapter.CommunityDetailReplyAdapter;
import com.zentadex.quatetix.ui.base.BaseRefreshLceActivity;
import com.zentadex.quatetix.ui.dialog.BlockCommunityUserDialogFragment;
import com.zentadex.quatetix.ui.dialog.ShareDialogFragment;
import com.zentadex.quatetix.utils.ClickUtils;
import com.zentadex.quatetix.utils.ImageLoader;
import com.zentadex.quatetix.utils.KeyboardUtils;
import com.zentadex.quatetix.utils.LevelResUtils;
import com.zentadex.quatetix.utils.StringUtils;
import com.zentadex.quatetix.utils.ToastUtils;
import com.zentadex.quatetix.widget.AutoHeightListView;
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quatetix.emoticonskeyboard.EmotiocnsKeyBoard;
import com.quatetix.emoticonskeyboard.utils.EmoticonUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CommunityDetailActivity extends BaseRefreshLceActivity<CommunityDetailBean, CommunityDetailView, CommunityPresenter> implements CommunityDetailView {


    /**
     * Request code used when opening CommunityPostActivity; onActivityResult refreshes the list
     * only for this code with RESULT_OK.
     */
    public static final int REQUEST_POST=201;

    @BindView(R.id.tv_comment_count)
    TextView mCommentCountTv;
    @BindView(R.id.emoticons_keyboard)
    EmotiocnsKeyBoard mEmoticonKeyBoard;

    @BindView(R.id.btn_menu)
    ImageButton mMenuBtn;
    /**
     * Bar that opens the reply editor; it stays as laid out until the first page of data arrives,
     * when showDetail makes it visible.
     */
    @BindView(R.id.cl_post)
    View mPostView;


    /**
     * Sort key sent with every load: "ASC", "DESC", "zan" or "two_reply_num". It is changed only
     * from showSortMenu.
     */
    private String sortType="ASC";
    /**
     * One-based page of replies. onRefresh resets it to 1, loadMore increments it, and showError
     * steps it back after a failed load-more.
     */
    private int page=1;
    /**
     * User filter sent with each load. "0" means all replies, and the author-only tab sets it to
     * the post author's user value.
     */
    private String replyUserFilter;

    /**
     * Post header added as the first adapter item. It stays GONE until showDetail binds page 1 or
     * showEmpty runs.
     */
    private View headerView;
    private TextView titleTv;
    private TextView nameTv;
    private TextView timeTv;
    private TextView checkNumTv;
    private TextView contentTv;
    private LinearLayout picsLayout,clickPicsLayout;
    private ImageView payLevelView,vipIv;
    private SimpleDraweeView avatarIv,dressIv;
    private WebView contentWebView;
    private AutoHeightListView bookListView;

    /**
     * Two header tabs that act as a radio pair through their selected state. Only one is selected
     * at a time, and a click on the selected one does nothing.
     */
    private View allTabView,onlyUserTabView;
    private TextView sortTextView;

    /**
     * Review id taken from the "review" intent extra. It is used for loading, posting, sharing,
     * deleting and building the adapter.
     */
    String reviewId;

    /**
     * Built on the first share click from the detail loaded at that moment, then reused for later
     * clicks and after the permission callback.
     */
    private ShareDialogFragment shareDialog;
    /**
     * Main-thread handler, used only to post the share dialog after a permission grant.
     */
    private Handler handler;

    private CommunityDetailReplyAdapter replyAdapter;
    /**
     * Holds the most recently created mute dialog; every moderation sheet replaces it.
     */
    private BlockCommunityUserDialogFragment blockUserDialog;


     /**
      * Adapter position of the reply block being acted on. addLocalReply and loadMoreCommunity
      * refresh this item after changing replyBody's nested list.
      */
     int selectedPosition;
     /**
      * Nested reply being answered or deleted. When it is null, a new nested reply goes to
      * replyBody without a reply_user target.
      */
     CommunityDetailBean.ReplyBean selectedReply;
     /**
      * Top-level reply whose nested list receives and loses local changes. sendReply reads its
      * replyone id, so it has to be set before the send button is used.
      */
     CommunityDetailBean.ReplyBodyBean replyBody;
     private Boolean flag=false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_detail;
    }

    /**
     * Post loaded with page 1. The profile clicks, the share dialog, the review menu and the
     * author-only tab read it, and most of them return early while it is null.
     */
    private CommunityDetailBean detail;

    @Override
    protected String getTitleText() {
        return getString(R.string.community_detail_title);
    }

    @Override
    public void initView() {
        super.initView();
        handler=new Handler(this.getMainLooper());
        initEmoticonKeyboard();
        // The cast holds because createAdapter always returns a CommunityDetailReplyAdapter.
        replyAdapter= (CommunityDetailReplyAdapter) getAdapter();
        headerView=createHeaderView();
        headerView.setVisibility(View.GONE);
        replyAdapter.addHeaderView(headerView);
        replyAdapter.setReplyListener(new CommunityDetailReplyListener(CommunityDetailActivity.this));
        getSmartRefresh().autoRefresh();
    }


    @Override
    public void initArgs() {
        super.initArgs();
        reviewId=getIntent().getStringExtra("review");
        replyUserFilter="0";
    }

    @Override
    public void initToolbar() {
        new DefaultNavBar.Builder(this, (ViewGroup) findViewById(R.id.root_view))
                .setLeftIcon(R.drawable.ic_back_black)
                .setLeftIconClick(view->Navigator.back())
                .setTitle(getString(R.string.community_detail_title))
                .setRightVisible(false)
                .build();
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return new CommunityDetailReplyAdapter(reviewId,new ArrayList<>());
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
    }

    @OnClick({R.id.btn_menu,R.id.btn_share,R.id.cl_post})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_menu:
                showReviewMenu();
                break;
            case R.id.btn_share:
                showShareDialog();
                break;
            case R.id.cl_post:
                if(!UserManager.getInstance().isLogin()){
                    Navigator.open(LoginActivity.class);
                    return;
                }
                Intent intent=new Intent(CommunityDetailActivity.this, CommunityPostActivity.class);
                intent.putExtra("review",reviewId);
                Navigator.openForResult(intent,REQUEST_POST);
                break;
        }
    }

    @Override
    public void onRefresh(boolean isPullRefresh) {
        super.onRefresh(isPullRefresh);
        page=1;
        loadData(isPullRefresh);
    }

    @Override
    public void loadData(boolean isPullRefresh) {
        getPresenter().loadComments(reviewId, replyUserFilter, sortType, page);
    }

    @Override
    public void loadMore() {
        super.loadMore();
        page++;
        loadData(false);
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        // A failed load more goes back to the last page that loaded, so the next attempt retries it.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public CommunityPresenter createPresenter() {
        return new CommunityPresenter(this);
    }

    @Override
    public void showDetail(CommunityDetailBean detail) {
        if(page==1){
            hideProgress();
            this.detail=detail;
            mPostView.setVisibility(View.VISIBLE);
            mCommentCountTv.setText(getString(R.string.community_reply_count,this.detail.getReplys_num()));
            bindDetail(detail);
            headerView.setVisibility(View.VISIBLE);
        }
        if(detail.getReplys()!=null){
            if(page==1){
                replyAdapter.replaceData(detail.getReplys());
            }
            else{
                replyAdapter.addData(detail.getReplys());
            }
        }
        if(page>1){
            finishLoadMore();
        }
        // For example, if page 3 returns no replies, nothing is appended, finishLoadMore has
        // already run, and setNoMore(true) blocks further load-more calls.
        if(detail.getReplys()==null || detail.getReplys().size()==0){
            if(page == 1){
                replyAdapter.getData().clear();
                replyAdapter.notifyDataSetChanged();
            }
            setNoMore(true);
        }


    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        headerView.setVisibility(View.VISIBLE);
    }

    private View createHeaderView(){
        // Inflated against the RecyclerView's parent with attach set to false, so its layout
        // params resolve without adding it there. The adapter owns it as a header.
        View headerView= LayoutInflater.from(this).inflate(R.layout.header_community_detail,(ViewGroup)
                recyclerView.getParent(),false);
        titleTv=headerView.findViewById(R.id.tv_title);
        nameTv=headerView.findViewById(R.id.tv_name);
        timeTv=headerView.findViewById(R.id.tv_time);
        checkNumTv=headerView.findViewById(R.id.tv_check_num);
        contentTv=headerView.findViewById(R.id.tv_content);
        payLevelView=headerView.findViewById(R.id.iv_pay_level);
        vipIv=headerView.findViewById(R.id.iv_vip);
        avatarIv=headerView.findViewById(R.id.iv_head);
        dressIv=headerView.findViewById(R.id.iv_dress);
        contentWebView=headerView.findViewById(R.id.wv_content);
        picsLayout=headerView.findViewById(R.id.ll_pics);
        clickPicsLayout=headerView.findViewById(R.id.ll_click_pics);
        bookListView=headerView.findViewById(R.id.lv_book);
        allTabView=headerView.findViewById(R.id.rl_all);
        onlyUserTabView=headerView.findViewById(R.id.rl_onlyuser);
        sortTextView=headerView.findViewById(R.id.tv_sort);

        // Starts with the all-replies tab selected, which matches replyUserFilter "0" from
        // initArgs.
        allTabView.setSelected(true);

        // Both the avatar and the name open the author's profile with the user value from detail.
        // They do nothing until page 1 has loaded.
        avatarIv.setOnClickListener(view -> {
            if(detail==null)
                return;
            Intent intent=new Intent(CommunityDetailActivity.this, ProfileInfoActivity.class);
            intent.putExtra("user",detail.getUser());
            Navigator.open(CommunityDetailActivity.this,intent);
        });
        nameTv.setOnClickListener(view -> {
            if(detail==null)
                return;
            Intent intent=new Intent(CommunityDetailActivity.this, ProfileInfoActivity.class);
            intent.putExtra("user",detail.getUser());
            Navigator.open(CommunityDetailActivity.this,intent);
        });
        return headerView;
    }


    /**
     * Fills the header from the page-1 post and (re)registers the tab and sort listeners. It runs
     * on every page-1 result, so it clears picture containers before refilling them.
     */
    private void bindDetail(CommunityDetailBean detail) {
        ImageLoader.loadImage( avatarIv, detail.getUser_avatar());
        ImageLoader.loadDress( dressIv, detail.getAvatar_dress());
        titleTv.setText( detail.getTitle());
        nameTv.setText( detail.getV_user());
        timeTv.setText( detail.getTime());
        checkNumTv.setText(detail.getVisit_num() );

        // Member type 2 gets the forever-VIP badge, and any other member type gets the regular
        // one. Non-members have no badge.
        if (detail.isIs_member()) {
            vipIv.setVisibility(View.VISIBLE);
            if(detail.getMember_type()==2) {
                vipIv.setImageResource(R.mipmap.icon_vip_frever);
            }
            else{
                vipIv.setImageResource(R.mipmap.icon_vip);
            }
        }
        else{
            vipIv.setVisibility(View.GONE);
        }

        // Caps the level at 28 before looking up its drawable; for example, 35 is shown as level
        // 28. A level of zero or less hides the badge.
        int payLevel=detail.getPay_level();
        if(payLevel>28){
            payLevel=28;
        }

        if(payLevel>0){
            payLevelView.setVisibility(View.VISIBLE);
            payLevelView.setBackground(getResources().getDrawable(LevelResUtils.getLevelRes(payLevel)));
        }
        else{
            payLevelView.setVisibility(View.GONE);
        }

        // HTML content goes to the WebView. Otherwise the plain content is parsed as HTML into
        // spannable text, and link handling is turned on only when it holds clickable spans, so
        // plain text doesn't take link touch handling.
        if(!StringUtils.isEmpty(detail.getHtml_content())){
            contentWebView.setVisibility(View.VISIBLE);
            contentWebView.loadDataWithBaseURL(null, detail.getHtml_content(), "text/html", "UTF-8", null);
        }
        else{
            SpannableString sp=StringUtils.setSpannableText(this, contentTv, Html.fromHtml(detail.getContent()));
            contentTv.setText(sp);
            ClickableSpan[] spans = sp.getSpans(0, sp.length(), ClickableSpan.class);
            if (spans.length > 0) {
                contentTv.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }


        // Builds each picture view from the adapter directly into a LinearLayout instead of a list
        // view. Removing the old views first keeps a refresh from stacking duplicates.
        if(detail.getImg_url()!=null && detail.getImg_url().length>0){
             CommunityDetailPicturesAdapter adapter=new CommunityDetailPicturesAdapter(this,detail.getImg_url());
             picsLayout.removeAllViews();
             for(int i=0;i<detail.getImg_url().length;i++){
                 View view=adapter.getView(i,null,null);
                 picsLayout.addView(view,i);
             }
        }

        // Each clickable image opens SchemeActivity with its own URL and a community_detail source
        // tag. j keeps the loop index for the lambda.
        if(detail.getClick_images()!=null && detail.getClick_images().size()>0){
            CommunityDetailPicturesAdapter adapter=new CommunityDetailPicturesAdapter(this,detail.getClickImages());
            clickPicsLayout.removeAllViews();
            for(int i=0;i<detail.getClick_images().size();i++){
                View view=adapter.getView(i,null,null);
                clickPicsLayout.addView(view,i);
                final int j=i;
                view.setOnClickListener((v)->{
                          {
                            Intent intent=new Intent(this,SchemeActivity.class);
                            intent.putExtra("uri",detail.getClick_images().get(j).getUrl());
                            intent.putExtra("extra_params","from=community_detail");
                            Navigator.open(SchemeActivity.class,intent);
                        }
                });
            }
        }

        // Book rows open the book detail screen for the book at the clicked position.
        if(detail.getBooks()!=null && detail.getBooks().size()>0){
            CommunityDetailBookAdapter adapter=new CommunityDetailBookAdapter(this,detail.getBooks());
            bookListView.setAdapter(adapter);
            bookListView.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id)->{
                Intent intent=new Intent(this,BookDetailNewActivity.class);
                intent.putExtra("book",detail.getBooks().get(position).getBook());
                Navigator.open(this,intent);
            });
        }

        // Shows the moderation menu only when the post says the current user can manage it.
        if(detail.isIs_can_manage_review()){
            mMenuBtn.setVisibility(View.VISIBLE);
        }
        else{
            mMenuBtn.setVisibility(View.GONE);
        }


        // Switching to all replies resets the filter to "0" and refreshes from page 1.
        allTabView.setOnClickListener(view -> {
            if(view.isSelected())
                return;
            onlyUserTabView.setSelected(false);
            view.setSelected(true);
            replyUserFilter="0";
            getSmartRefresh().autoRefresh();
        });
        // Switching to author-only filters by the post's user value, read from detail at bind
        // time, and refreshes from page 1.
        onlyUserTabView.setOnClickListener(view -> {
            if(view.isSelected())
                return;
            allTabView.setSelected(false);
            view.setSelected(true);
            replyUserFilter=detail.getUser();
            getSmartRefresh().autoRefresh();
        });

        sortTextView.setOnClickListener(view -> showSortMenu(sortTextView));

    }

    private void showSortMenu(TextView sortTv){
        // Item index maps to sortType: 0 is "ASC", 1 is "DESC", 2 is "zan" and 3 is
        // "two_reply_num". The label text is updated to match, and every pick refreshes from page
        // 1.
        new QMUIBottomSheet.BottomListSheetBuilder(this)
                .addItem(getString(R.string.community_sort_time_positive))
                .addItem(getString(R.string.community_sort_time_reverse))
                .addItem(getString(R.string.community_sort_likes))
                .addItem(getString(R.string.community_sort_replys))
                .setOnSheetItemClickListener((sheet,view,index,text)->{
                    sheet.dismiss();
                    switch (index){
                        case 0:
                            sortType="ASC";
                            sortTv.setText(getString(R.string.community_sort_time_positive));
                            break;
                        case 1:
                            sortType="DESC";
                            sortTv.setText(getString(R.string.community_sort_time_reverse));
                            break;
                        case 2:
                            sortType="zan";
                            sortTv.setText(getString(R.string.community_sort_likes));
                            break;
                        case 3:
                            sortType="two_reply_num";
                            sortTv.setText(getString(R.string.community_sort_replys));
                            break;
                        default:
                            break;
                    }
                    getSmartRefresh().autoRefresh();
                }).build().show();
    }


    private void showShareDialog(){
        // The dialog is created only once, and only after detail is loaded. The share image is the
        // first uploaded picture, then the first clickable image, then the post's share image.
        if(shareDialog ==null){
            if(detail==null)
                return;
            String url="https://m.reader.example/community/review/"+reviewId;
            String imageUrl=null;
            if(detail.getImg_url()!=null && detail.getImg_url().length!=0){
                imageUrl=detail.getImg_url()[0];
            }
            else if(detail.getClickImages()!=null && detail.getClickImages().length>0){
                imageUrl=detail.getClickImages()[0];
            }
            if(imageUrl==null){
                imageUrl =detail.getShare_img_url();
            }


            shareDialog =new ShareDialogFragment(url,imageUrl,detail.getTitle(),detail.getContent());
        }
        // Repeated taps within ClickUtils' interval are ignored, although the first tap still
        // builds the dialog.
        if(ClickUtils.isFastClick())
            return;

        shareDialog.showDialog(getSupportFragmentManager(),"share");
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode==123){
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                for (int i : grantResults) {
                    if (i == -1) {
                        ToastUtils.show(getString(R.string.toast_permissions_forbidden));
                        return;
                    }
                }
                handler.post(()->{shareDialog.showDialog(getSupportFragmentManager(), "share");});
            }
            else {
                ToastUtils.show(getString(R.string.toast_permissions_forbidden));
            }
        }
    }

    private void initEmoticonKeyboard(){
        // The send button posts the typed text and then resets the keyboard. The size-change
        // listener is an EmoticonSelectionListener bound to this activity.
        EmoticonUtils.initEmoticonEditText(mEmoticonKeyBoard.getEtChat());
        mEmoticonKeyBoard.setAdapter(EmoticonUtils.createEmoticonAdapter( this,EmoticonUtils.createEmoticonClickListener(mEmoticonKeyBoard.getEtChat())));
        mEmoticonKeyBoard.getEtChat().setOnSizeChangedListener(new EmoticonSelectionListener(this));
        mEmoticonKeyBoard.getBtnSend().setOnClickListener((view)->{
            sendReply(mEmoticonKeyBoard.getEtChat().getText().toString());
            mEmoticonKeyBoard.reset();
        });
        mEmoticonKeyBoard.init();
    }


    private void sendReply(String content) {
        // Empty text is ignored without a message. Text that fails the StringUtils check shows a
        // toast. Otherwise the reply goes to the top-level reply in replyBody, with the author of
        // selectedReply added as reply_user when it is non-empty and not the string "false".
        if (!TextUtils.isEmpty(content)) {
            if (StringUtils.isEmpty(content)) {
                ToastUtils.show( getString(R.string.toast_relpy_content_cannot_be_empty));
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put("review", reviewId);
            params.put("reply_one", replyBody.getReplyone());
            params.put("auth_code", UserManager.getInstance().getAuthCode());
            params.put("content", content);
            if (selectedReply!=null) {
                String by_reply_user = selectedReply.getBy_reply_user();
                if (!StringUtils.isEmpty(by_reply_user) && !"false".equals(by_reply_user)) {
                    //回复回复
                    params.put("reply_user", selectedReply.getBy_reply_user());
                }
            }
            getPresenter().postReply(params);
        }
    }

    @Override
    public void addLocalReply() {
        UserBean user = UserManager.getInstance().getUserBean();
        CommunityDetailBean.ReplyBean replyBean=new CommunityDetailBean.ReplyBean();
        String content=mEmoticonKeyBoard.getEtChat().getText().toString();
        if(selectedReply==null){
            replyBean.setUser(user.getUser());
            replyBean.setV_user( user.getV_user());
            replyBean.setContent( content);
        }
        else{
            replyBean.setUser(user.getUser());
            replyBean.setV_user(user.getV_user());
            replyBean.setContent(content);
            replyBean.setReplytwo( selectedReply.getReplytwo());
            replyBean.setBy_reply_user( selectedReply.getV_user());
        }

        if(replyBody.getReplytwo_list()==null)
            replyBody.setReplytwo_list(new ArrayList<>());
        replyBody.getReplytwo_list().add(0, replyBean);
        replyAdapter.notifyItemChanged(selectedPosition);

        // Clears the text and hint and hides the soft keyboard so the next reply starts fresh.
        mEmoticonKeyBoard.getEtChat().setText("");
        mEmoticonKeyBoard.getEtChat().setHint("");
        KeyboardUtils.hideKeyboard(mEmoticonKeyBoard.getEtChat());
    }



    @Override
    public void loadMoreCommunity() {
        if(selectedReply==null)
            return;
        replyBody.getReplytwo_list().remove(selectedReply);
        replyAdapter.notifyItemChanged(selectedPosition);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==REQUEST_POST && resultCode== Activity.RESULT_OK){
            getSmartRefresh().autoRefresh();
        }else{
            UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data);
        }
    }


    /**
     *
     * 返回事件
     *
     * 先退出软键盘然后在退出app
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while the keyboard panel reports function key 1 clears the text and hint, hides the
        // keyboard and returns without calling super, so this press only closes the panel.
        if ( keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if(mEmoticonKeyBoard.getCurrentFuncKey()== 1){
                mEmoticonKeyBoard.getEtChat().setText("");
                mEmoticonKeyBoard.getEtChat().setHint("");
                mEmoticonKeyBoard.setVisibility(View.GONE);
                mEmoticonKeyBoard.reset();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }



    /**
     * Item 0 toggles the pin, and its label follows isIs_top. Item 1 deletes the review. Item 2
     * asks for a reason and mutes the post author. Item 3 shows the report toast. Opening this
     * menu before detail loads would fail on detail.isIs_top().
     */
    private void showReviewMenu(){
        new QMUIBottomSheet.BottomListSheetBuilder(this)
                .addItem(detail.isIs_top()?getString(R.string.cancel_place_top):getString(R.string.place_top))
                .addItem(getString(R.string.delete))
                .addItem(getString(R.string.slient))
                .addItem(getString(R.string.report))
                .setOnSheetItemClickListener((sheet,view,index,text)->{
                    sheet.dismiss();
                    switch (index){
                        case 0:
                            //置顶
                            getPresenter().topReview(detail,reviewId);
                            break;
                        case 1:
                            //删除
                            getPresenter().deleteReview(reviewId);
                            break;
                        case 2:
                            //禁言
                            blockUserDialog=BlockCommunityUserDialogFragment.newInstance(detail.getV_user());
                            blockUserDialog.setOnSubmitListener((String reason)->{
                                getPresenter().blockUser(detail.getUser(),reason);
                            });
                            blockUserDialog.showDialog(getSupportFragmentManager(),"block");
                            break;
                        case 3:
                            //举报贴子
                            ToastUtils.show(getString(R.string.toast_report_success));
                            break;
                        default:
                            break;
                    }
                }).build().show();
    }

    /**
     * Actions for a top-level reply. Delete passes the adapter and position so the presenter can
     * drop the row, and mute targets that reply's author.
     */
    void showManageReplySheet(CommunityDetailBean.ReplyBodyBean replyBody, int position){
        new QMUIBottomSheet.BottomListSheetBuilder(this)
                .addItem(getString(R.string.delete))
                .addItem(getString(R.string.slient))
                .addItem(getString(R.string.report))
                .setOnSheetItemClickListener((sheet,view,index,text)->{
                    sheet.dismiss();
                    switch (index){
                        case 0:
                            //删除
                            getPresenter().deleteReplyBody(replyBody,replyAdapter,position);
                            break;
                        case 1:
                            //禁言
                            blockUserDialog=BlockCommunityUserDialogFragment.newInstance(replyBody.getV_user());
                            blockUserDialog.setOnSubmitListener((String reason)->{
                                getPresenter().blockUser(replyBody.getUser(),reason);
                            });
                            blockUserDialog.showDialog(getSupportFragmentManager(),"block");
                            break;
                        case 2:
                            //举报贴子
                            ToastUtils.show(getString(R.string.toast_report_success));
                            break;
                        default:
                            break;
                    }
                }).build().show();
    }

    /**
     * The reply option only opens the keyboard with a hint naming the author; the text is sent
     * later through the send button, which relies on selectedReply and replyBody. Delete sends
     * this reply's replytwo id with the auth code.
     */
    void showManageReplySheet(CommunityDetailBean.ReplyBean reply){
        new QMUIBottomSheet.BottomListSheetBuilder(this)
                .addItem(getString(R.string.relpy))
                .addItem(getString(R.string.delete))
                .addItem(getString(R.string.slient))
                .setOnSheetItemClickListener((sheet,view,index,text)->{
                    sheet.dismiss();
                    switch (index){
                        case 0:
                            KeyboardUtils.showKeyboard(mEmoticonKeyBoard.getEtChat());
                            mEmoticonKeyBoard.getEtChat().requestFocus();
                            mEmoticonKeyBoard.getEtChat().setHint(getString(R.string.relpy)+reply.getV_user());
                            break;
                        case 1:
                            Map<String,String> params=new HashMap<>();
                            params.put("replytwo",reply.getReplytwo());
                            params.put("auth_code",UserManager.getInstance().getAuthCode());
                            getPresenter().deleteReply(params);
                            break;
                        case 2:
                            //禁言
                            blockUserDialog=BlockCommunityUserDialogFragment.newInstance(reply.getV_user());
                            blockUserDialog.setOnSubmitListener((String reason)->{
                                getPresenter().blockUser(reply.getUser(),reason);
                            });
                            blockUserDialog.showDialog(getSupportFragmentManager(),"block");
                            break;
                        default:
                            break;
                    }
                }).build().show();
    }




    /**
     * A one-item delete sheet for selectedReply. Any item click sends the delete, so selectedReply
     * must be set before the sheet is shown.
     */
    final void showDeleteReplySheet(){

        new QMUIBottomSheet.BottomListSheetBuilder(this)
                .addItem(getString(R.string.delete))
                .setOnSheetItemClickListener((sheet,view,index,text)->{
                    sheet.dismiss();
                    Map<String,String> params=new HashMap<>();
                    params.put("replytwo",selectedReply.getReplytwo());
                    params.put("auth_code",UserManager.getInstance().getAuthCode());
                    getPresenter().deleteReply(params);

                }).build().show();

    }


}
