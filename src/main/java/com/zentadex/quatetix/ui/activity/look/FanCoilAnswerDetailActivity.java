/*
 * Shows one paid voice answer: who asked, the question and its price, the answer's play control
 * and a paged list of comments with their replies. The question comes either whole from the
 * launching intent or from the first page that the presenter delivers to showQuestionDetail.
 * refreshViews then copies questionBean and detailBean into the header. pageIndex decides whether
 * a page replaces or extends the comment list. replyMode, targetComment and replyTarget are set
 * before sendComment picks which presenter call to make. An unbought answer opens a purchase
 * dialog, and showFanCoilRetry later marks it viewable and plays it.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.FanCoilCommentBean;
import com.zentadex.quatetix.model.bean.FanCoilDetailBean;
import com.zentadex.quatetix.model.bean.FanCoilQuestionBean;
import com.zentadex.quatetix.model.bean.FanCoilQuestionDetailBean;
import com.zentadex.quatetix.model.bean.UserBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.rx.RxBus;
import com.zentadex.quatetix.rx.RxEvent;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.presenter.FanCoilCommentPresenter;
import com.zentadex.quatetix.presenter.view.FanCoilQuestionDetailView;
import com.zentadex.quatetix.ui.adapter.FanCoilAnswerCommentAdapter;
import com.zentadex.quatetix.ui.base.BaseRefreshLceActivity;
import com.zentadex.quatetix.ui.dialog.FanCoilListenAnswerDialogFragment;
import com.zentadex.quatetix.utils.KeyboardUtils;
import com.zentadex.quatetix.utils.ToastUtils;
import com.zentadex.quatetix.utils.StringUtils;
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quatetix.emoticonskeyboard.EmotiocnsKeyBoard;
import com.quatetix.emoticonskeyboard.utils.EmoticonUtils;
import com.lzy.widget.HeaderViewPager;
import com.lzy.widget.HeaderScrollHelper;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerControl;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;

import java.util.ArrayList;

/**
 * 问答详情页
 */
public class FanCoilAnswerDetailActivity
        extends
        BaseRefreshLceActivity<FanCoilQuestionDetailBean, FanCoilQuestionDetailView, FanCoilCommentPresenter>
        implements FanCoilQuestionDetailView, IXmPlayerStatusListener, HeaderScrollHelper.ScrollableContainer {

    /**
     * The header is collapsed against the view returned by getScrollableView, which is set as the
     * scroll container in setupListeners.
     */
    @BindView(R.id.scrollableLayout)
    HeaderViewPager mScrollableLayout;
    @BindView(R.id.ll_header)
    View mHeadView;
    @BindView(R.id.iv_avatar)
    SimpleDraweeView mUserAvatarIv;
    @BindView(R.id.tv_name)
    TextView mUserNameTv;
    @BindView(R.id.tv_time)
    TextView mUserTimeTv;
    @BindView(R.id.tv_question)
    TextView mQuestionTv;
    @BindView(R.id.tv_ask_question_price)
    TextView mAskQuestionPriceTv;
    @BindView(R.id.iv_author_avatar)
    SimpleDraweeView mAuthorAvatarIv;
    @BindView(R.id.tv_author)
    TextView mAuthorTv;
    @BindView(R.id.tv_listen_count)
    TextView mListenCountTv;
    @BindView(R.id.rl_answer)
    View mAnswerView;
    @BindView(R.id.iv_play_flag)
    ImageView mPlayAnimIv;
    @BindView(R.id.tv_question_time)
    TextView mQuestionTimeTv;
    @BindView(R.id.tv_total_answer_count)
    TextView mTotalAnswerCountTv;
    /**
     * Holds the comment input; its chat field, emoticon grid and send button are wired up in
     * initEmoticonKeyboard.
     */
    @BindView(R.id.emoticons_keyboard)
    EmotiocnsKeyBoard mEmoticonKeyBoard;

    /**
     * This is the same object the base class gets from createAdapter, cast in initViews; it is
     * null before then.
     */
    private FanCoilAnswerCommentAdapter commentAdapter;
    /**
     * The comment page last requested, counting from 1. loadData resets it to 1 and onLoadMore
     * increments it, and showQuestionDetail reads it to replace or append.
     */
    private int pageIndex;
    /**
     * 1: 新评论, 2: 回复评论, 3: 回复评论下的回复
     */
    int replyMode;
    /**
     * Read only in reply mode 3: its user is the one addressed by the new reply.
     */
    FanCoilCommentBean.ReplyBean replyTarget;
    /**
     * The comment that a reply in mode 2 or 3 belongs to; showFanCoilMessage appends the posted
     * reply to it locally.
     */
    FanCoilCommentBean targetComment;
    /**
     * Created on the first play of a bought answer and released in onDestroy.
     */
    private XmPlayerControl player;
    /**
     * The running frames of anim_fan_coil_play_flag, kept so stopPlayAnimation can halt them.
     */
    private AnimationDrawable playAnimDrawable;
    /**
     * Book detail from the "detail" extra or from fetchBookDetail; it fills the author header and
     * is forwarded to the question creation screen.
     */
    private FanCoilDetailBean detailBean;
    /**
     * Comes from the "question" extra, or is built from the first page when that extra is absent.
     * Each header and play path checks it for null.
     */
    private FanCoilQuestionBean questionBean;
    /**
     * Key for fetching comments, posting new comments and unlocking the answer.
     */
    private int questionId;
    private String bookId;
    /**
     * From the "is_play" extra. initViews honours it when the question came in the intent;
     * showQuestionDetail honours it when the question is built from page 1.
     */
    private boolean autoPlay;
    /**
     * 当前问题item的位置
     */
    private int position;

    /**
     * Stores the book detail and redraws. The author part of refreshViews needs only this bean.
     */
    @Override
    public void showFanCoilDetail(FanCoilDetailBean bean) {
        detailBean = bean;
        refreshViews();
    }

    /**
     * On page 1 it keeps any question from the intent and refreshes only its viewable flag from
     * the server, then replaces the list. Later pages are appended.
     */
    @Override
    public void showQuestionDetail(FanCoilQuestionDetailBean bean) {
        if (bean == null) {
            return;
        }
        if (pageIndex == 1) {
            if (questionBean == null) {
                questionBean = new FanCoilQuestionBean(bean.getQuestionId(), bean.getQuestion(), bean.getPrice(),
                        bean.getUserId(), bean.getUserName(), bean.getUserAvatar(), bean.getCreateTime(),
                        bean.getListenedTimes(), bean.isCanView(), bean.getAnswerPrice(), bean.getAnswerUrl(),
                        bean.getAnswerSeconds());
                // Covers the case where the question was not in the intent, which initViews cannot
                // play because questionBean was still null.
                if (autoPlay) {
                    playAnswer(questionBean.getAnswer());
                }
            }
            questionBean.setCanView(bean.isCanView());
            if(bean.getMaster_info() != null) {
                mTotalAnswerCountTv.setText("已回答" + bean.getMaster_info().getTotalAnswersCount() + "个问题");
            }
            refreshViews();
            // Replacing rather than appending lets loadData after a post show the fresh list from
            // the top.
            commentAdapter.replaceData(bean.getCommentsBean().getCommentBeans());
        } else {
            commentAdapter.addData(bean.getCommentsBean().getCommentBeans());
            loadMoreComplete();
            // Paging ends only when the adapter holds exactly the server's total. For example, a
            // total of 45 stops after the page that brings the count to 45.
            if (commentAdapter.getItemCount() == bean.getCommentsBean().getTotalReviewCount()) {
                setNoMoreData(true);
            }
        }
    }

    /**
     * Either bean may still be null, as on the call from initViews. The author part needs
     * detailBean and the question part needs questionBean.
     */
    private void refreshViews() {
        if(detailBean != null) {
            mAuthorAvatarIv.setImageURI(detailBean.getBookInfoBean().getAuthor_avatar());
            mAuthorTv.setText(detailBean.getBookInfoBean().getPenname());
            UserBean bean = UserManager.getInstance().getCurrentUser();
            // When the signed-in user is the book's author, the add-comment button is hidden; the
            // user id string is compared with the author id.
            if(bean != null && bean.getUser().equals(detailBean.getBookInfoBean().getAuthor_id())) {
                findViewById(R.id.rl_add_comment).setVisibility(View.GONE);
            }
        }
        if(questionBean == null) {
            return;
        }
        mUserAvatarIv.setImageURI(questionBean.getUserAvatar());
        mUserNameTv.setText(questionBean.getUserName());
        mUserTimeTv.setText(StringUtils.formatDate(questionBean.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        mQuestionTv.setText(questionBean.getQuestion());
        mAskQuestionPriceTv.setText("提问价格：" + questionBean.getPrice() + "酷币");
        int answerTime = questionBean.getAnswerSeconds();
        // With 30 answer seconds this shows 30" and 点击播放 when viewable. With an answer price of 5
        // it shows 30" and 5酷币悄悄听 otherwise.
        mQuestionTimeTv.setText(answerTime + "\"　" + (questionBean.isCanView() ? "点击播放" :
                (questionBean.getAnswerPrice() + "酷币悄悄听")));
        mListenCountTv.setText(questionBean.getListenedTimes() + "人听过");
        // The background is only ever switched to the golden shape here and in showFanCoilRetry,
        // never back.
        if (questionBean.isCanView()) {
            mAnswerView.setBackgroundResource(R.drawable.shape_round_rect_solid_golden_fan_coil_answer);
        }
    }

    /**
     * 发表新评论
     */
    private void startNewComment() {
        // New comments require a viewable answer; otherwise a toast is shown and replyMode stays
        // unchanged.
        if(questionBean == null) {
            return;
        }
        if(!questionBean.isCanView()) {
            ToastUtils.showShort("请听后再评论");
            return;
        }
        replyMode = 1;
        setReplyHint("写点什么吧");
    }

    /**
     * Returns early once unbind has nulled the keyboard. Otherwise it empties the text and hint,
     * resets the panel and hides the soft keyboard.
     */
    final void clearCommentInput() {
        if (mEmoticonKeyBoard == null) {
            return;
        }
        mEmoticonKeyBoard.getEtChat().setText("");
        mEmoticonKeyBoard.getEtChat().setHint("");
        mEmoticonKeyBoard.reset();
        KeyboardUtils.hideSoftInput(mEmoticonKeyBoard.getEtChat());
    }

    private void initEmoticonKeyboard() {
        EmoticonUtils.initEmoticonEditText(mEmoticonKeyBoard.getEtChat());
        mEmoticonKeyBoard.setAdapter(EmoticonUtils.createEmoticonAdapter(this,
                EmoticonUtils.createEmoticonClickListener(mEmoticonKeyBoard.getEtChat())));
        mEmoticonKeyBoard.getEtChat().setOnSizeChangedListener(new FanCoilAnswerKeyboardListener(this));
        // The typed text stays in the field after sending. It is cleared only when
        // showFanCoilLoading or showFanCoilMessage runs clearCommentInput.
        mEmoticonKeyBoard.getBtnSend().setOnClickListener(view -> {
            sendComment(mEmoticonKeyBoard.getEtChat().getText().toString());
            mEmoticonKeyBoard.reset();
            mEmoticonKeyBoard.setVisibility(View.GONE);
        });
        mEmoticonKeyBoard.init();
    }

    /**
     * Restores the static play frame and the duration label. The null checks matter because player
     * callbacks can arrive after the views are unbound.
     */
    private void stopPlayAnimation() {
        if (playAnimDrawable != null) {
            playAnimDrawable.stop();
        }
        if(mQuestionTimeTv != null) {
            mQuestionTimeTv.setVisibility(View.VISIBLE);
        }
        if(mPlayAnimIv != null) {
            mPlayAnimIv.setImageResource(R.mipmap.ic_fan_coil_play_anim3);
        }
    }

    private void setupListeners() {
        // Lets the header collapse against recyclerView, which getScrollableView returns.
        mScrollableLayout.setCurrentScrollableContainer(this);
        recyclerView.addOnScrollListener(new FanCoilAnswerScrollListener(this));
        // The lambda's position parameter is the adapter position; it shadows the position field.
        commentAdapter.setOnItemClickListener((adapter, view, position) -> {
            replyMode = 2;
            targetComment = commentAdapter.getItem(position);
            if (targetComment != null) {
                setReplyHint(targetComment.getUserName());
            }
        });
        // Clicks on a reply go to FanCoilAnswerCommentActionListener, which receives this
        // activity.
        commentAdapter.setOnReplyClickListener(new FanCoilAnswerCommentActionListener(this));
    }

    /**
     * A known, unbought answer shows the purchase dialog. Otherwise a tap toggles: if the player
     * is playing it stops, and if not it starts playing from the beginning. A null questionBean
     * falls through to playing.
     */
    private void playAnswer(String answerUrl) {
        if(questionBean != null && !questionBean.isCanView()) {
            // 未购买的
            FanCoilListenAnswerDialogFragment fragment =
                    FanCoilListenAnswerDialogFragment.newInstance(questionBean.getAnswerPrice());
            fragment.show(getSupportFragmentManager(), "listen");
            fragment.setOnPurchaseListener(() -> {
                // Unlocks by questionId; the presenter's reply arrives in showFanCoilRetry.
                getPresenter().unlockAnswer(questionId);
            });
            return;
        }
        // 已购买的
        if (player == null) {
            player = new XmPlayerControl(this);
            player.setPlayerStatusListener(this);
        }
        // A second tap during playback stops it instead of restarting.
        if(player.isPlaying()) {
            player.stop();
            stopPlayAnimation();
            return;
        }
        player.initAndPlay(answerUrl, 0);
        player.play();
        mQuestionTimeTv.setVisibility(View.INVISIBLE);
        mPlayAnimIv.setImageResource(R.drawable.anim_fan_coil_play_flag);
        // The cast relies on anim_fan_coil_play_flag being an animation drawable.
        playAnimDrawable = (AnimationDrawable) mPlayAnimIv.getDrawable();
        playAnimDrawable.start();
    }

    /**
     * The hint is the R.string.relpy text followed by name; startNewComment passes a whole phrase
     * as the name.
     */
    final void setReplyHint(String name) {
        KeyboardUtils.showSoftInput(mEmoticonKeyBoard.getEtChat());
        mEmoticonKeyBoard.getEtChat().requestFocus();
        mEmoticonKeyBoard.getEtChat().setHint(getString(R.string.relpy) + name);
    }

    /**
     * Empty text sends nothing, and so does a replyMode of 0, which is its value before any
     * comment target is chosen. Modes 2 and 3 both post under targetComment's review id. Mode 2
     * addresses the comment's author and mode 3 the reply's author.
     */
    private void sendComment(String content) {
        if (!TextUtils.isEmpty(content)) {
            if (replyMode == 1) {
                getPresenter().addComment(questionId, content);
            } else if (replyMode == 2) {
                getPresenter().replyComment(targetComment.getReviewId(), targetComment.getUserId(), content);
            } else if (replyMode == 3) {
                getPresenter().replyComment(targetComment.getReviewId(), replyTarget.getReplyUserId(), content);
            }
        }
    }

    @NonNull
    @Override
    public FanCoilCommentPresenter createPresenter() {
        return new FanCoilCommentPresenter(this);
    }

    @Override
    public void notifyCommentsChanged() {
        commentAdapter.notifyDataSetChanged();
    }

    /**
     * Shows a release toast, then reloads page 1, which replaces the list and resets paging.
     * Finally it clears the input.
     */
    @Override
    public void showFanCoilLoading() {
        ToastUtils.showShort(getString(R.string.toast_release_success));
        loadData(false);
        clearCommentInput();
    }

    /**
     * Adds the posted reply to targetComment locally instead of refetching. The author name is the
     * current user's penname, or v_user when that is null.
     */
    @Override
    public void showFanCoilMessage(String content) {
        UserBean bean = UserManager.getInstance().getCurrentUser();
        FanCoilCommentBean.ReplyBean replyBean = new FanCoilCommentBean.ReplyBean();
        // Integer.parseInt throws NumberFormatException if the user id string is not a whole
        // number.
        replyBean.setReplyUserId(Integer.parseInt(bean.getUser()));
        if(bean.getPenname() != null) {
            replyBean.setReplyUserNme(bean.getPenname());
        } else {
            replyBean.setReplyUserNme(bean.getV_user());
        }

        // Mode 2 addresses the comment's author and mode 3 the chosen reply's author; any other
        // mode leaves the addressed user unset.
        if (replyMode == 2) {
            replyBean.setAtUserId(targetComment.getUserId());
            replyBean.setAtUserName(targetComment.getUserName());
        } else if (replyMode == 3) {
            replyBean.setAtUserId(replyTarget.getReplyUserId());
            replyBean.setAtUserName(replyTarget.getReplyUserNme());
        }
        replyBean.setContent(content);
        if(targetComment.getReplys() == null) {
            targetComment.setReplys(new ArrayList<>());
        }
        // The count is raised only from 0 to 1; nonzero counts are left unchanged.
        if(targetComment.getReplyCount() == 0) {
            targetComment.setReplyCount(1);
        }
        targetComment.getReplys().add(replyBean);
        commentAdapter.notifyDataSetChanged();
        clearCommentInput();
    }

    /**
     * The presenter never reports an empty question detail; nothing to show.
     */
    @Override
    public void showFanCoilEmpty() {
    }

    /**
     * Marks the answer viewable, starts playing it and updates the label without a price. It then
     * announces the change with an RxEvent of code 17 carrying the item position.
     */
    @Override
    public void showFanCoilRetry() {
        if(questionBean == null) {
            return;
        }
        questionBean.setCanView(true);
        playAnswer(questionBean.getAnswer());
        mAnswerView.setBackgroundResource(R.drawable.shape_round_rect_solid_golden_fan_coil_answer);
        int answerTime = questionBean.getAnswerSeconds();
        mQuestionTimeTv.setText(answerTime + "\"　" + "点击播放");
        // position defaults to 0 when the extra is missing, so only an explicit -1 skips the
        // event.
        if(position == -1) {
            return;
        }
        RxBus.getInstance().post(new RxEvent(17, position));
    }

    /**
     * Without a question object only its id and the book id are read, and the book detail is
     * fetched. The first comment page is requested either way.
     */
    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        detailBean = intent.getParcelableExtra("detail");
        questionBean = intent.getParcelableExtra("question");
        position = intent.getIntExtra("position", 0);
        autoPlay = intent.getBooleanExtra("is_play", false);
        if (questionBean == null) {
            questionId = intent.getIntExtra("question_id", 0);
            bookId = intent.getStringExtra("book");
            getPresenter().fetchBookDetail(bookId);
        } else {
            questionId = questionBean.getQuestionId();
        }
        loadData(false);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Pull-to-refresh is off, so new comment pages come only from onLoadMore.
        getRefreshLayout().setEnableRefresh(false);
        commentAdapter = (FanCoilAnswerCommentAdapter) getAdapter();
        initEmoticonKeyboard();
        setupListeners();
        refreshViews();
        if(autoPlay && questionBean != null) {
            playAnswer(questionBean.getAnswer());
        }
    }

    @Override
    public void initNavBar() {
        new DefaultNavBar.Builder(this, findViewById(R.id.root_view))
                .setLeftIcon(R.drawable.ic_back_black)
                .setLeftIconClick(v -> Navigator.finish())
                .setTitle("问答详情")
                .setLineVisible(false)
                .build();
    }

    /**
     * isRefresh is ignored; this always restarts at page 1.
     */
    @Override
    public void loadData(boolean isRefresh) {
        pageIndex = 1;
        getPresenter().fetchComments(questionId, pageIndex);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return new FanCoilAnswerCommentAdapter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fan_coil_answer_detail;
    }

    @Override
    protected String getTitleText() {
        return "问答详情";
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        pageIndex++;
        getPresenter().fetchComments(questionId, pageIndex);
    }

    /**
     * The status listener is detached before the stop, so no further callbacks reach this
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.setPlayerStatusListener(null);
            player.stop();
            player = null;
        }
    }

    /**
     * Hides the duration label while the animation stands in its place.
     */
    @Override
    public void onPlayStart() {
        if(mQuestionTimeTv != null) {
            mQuestionTimeTv.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPlayPause() {

    }

    @Override
    public void onPlayStop() {

    }

    /**
     * Playback that ends by itself resets the play indicator.
     */
    @Override
    public void onSoundPlayComplete() {
        stopPlayAnimation();
    }

    @Override
    public void onSoundPrepared() {

    }

    @Override
    public void onSoundSwitch(PlayableModel lastModel, PlayableModel curModel) {

    }

    @Override
    public void onBufferingStart() {

    }

    @Override
    public void onBufferingStop() {

    }

    @Override
    public void onBufferProgress(int percent) {

    }

    @Override
    public void onPlayProgress(int currPos, int duration) {

    }

    /**
     * Resets the play indicator on a player error.
     */
    @Override
    public boolean onError(XmPlayerException exception) {
        stopPlayAnimation();
        return false;
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    /**
     * Receives the three clicks that the view binding routes here.
     */
    @OnClick({R.id.rl_answer, R.id.tv_to_question, R.id.rl_add_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_answer:
                if(questionBean == null) {
                    return;
                }
                playAnswer(questionBean.getAnswer());
                break;
            case R.id.tv_to_question:
                if(detailBean == null) {
                    return;
                }
                // Opens question creation with the same book detail.
                Intent intent = new Intent(this, FanCoilCreateQuestionActivity.class);
                intent.putExtra("detail", detailBean);
                Navigator.startActivity(this, intent);
                break;
            case R.id.rl_add_comment:
                startNewComment();
                break;
        }
    }
}
