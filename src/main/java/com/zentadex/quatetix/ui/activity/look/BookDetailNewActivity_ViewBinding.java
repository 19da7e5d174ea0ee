/*
 * Binds BookDetailNewActivity's view fields to views looked up by id under a root view, and gives
 * each clickable view its own listener object, built with both this binding and the activity.
 * Every lookup but one is required and throws if the id is missing or the view has the wrong
 * class; only tv_intro_long is optional. For every view that gets a listener, the binding keeps a
 * private reference of its own, because ten of those views have no activity field at all. unbind
 * reverses the work once: it clears every activity field, then detaches each listener and drops
 * the held views.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.widget.AutoHeightGridView;
import com.zentadex.quatetix.widget.ScrollListenScorllView;
import com.zentadex.quatetix.widget.love.LoveIconView;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Handed out as an Unbinder. target stays non-null from construction until the first unbind call,
 * and that null/non-null state is the only record of whether bindings are live.
 */
public final class BookDetailNewActivity_ViewBinding implements Unbinder {
    private BookDetailNewActivity target;

    @UiThread
    public BookDetailNewActivity_ViewBinding(BookDetailNewActivity target) {
        // The decor view is the root of the whole window, so the activity's content must already
        // be set before this runs, or the first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BookDetailNewActivity_ViewBinding(BookDetailNewActivity target, View source) {
        // Assignments happen in order. If a later required lookup throws, the constructor aborts
        // and the activity fields assigned before it stay set.
        this.target = target;

        // The quoted description is used only in the exception message when the view is missing or
        // has the wrong type. It names the field, and where present the handler method.
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
        // No type is requested, so this field receives the view as a plain View without a class
        // check.
        target.mNavigationView = Utils.findRequiredView(source, R.id.fl_navigation, "field 'mNavigationView'");
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollListenScorllView.class);
        // view is a scratch variable reused for each clickable view. Each one is found once, cast
        // for the activity's typed field, stored in a private field for unbind, and then given its
        // listener.
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mBackIv' and method 'onViewClicked'");
        // castView throws with this description if the view is not an ImageView. The uncast
        // reference is what backView keeps.
        target.mBackIv = Utils.castView(view, R.id.iv_back, "field 'mBackIv'", ImageView.class);
        backView = view;
        // A fresh listener instance per view. Each one receives the binding and the activity
        // rather than a shared handler object.
        view.setOnClickListener(new BookDetailBackClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.iv_menu_share, "field 'mShareIv' and method 'onViewClicked'");
        target.mShareIv = Utils.castView(view, R.id.iv_menu_share, "field 'mShareIv'", ImageView.class);
        shareView = view;
        view.setOnClickListener(new BookDetailShareClickListener(this, target));
        // The descriptions pair this view and several others with onUserViewClicked instead of
        // onViewClicked, and each of their listener classes has User in its name.
        view = Utils.findRequiredView(source, R.id.iv_download, "field 'mDownloadIv' and method 'onUserViewClicked'");
        target.mDownloadIv = Utils.castView(view, R.id.iv_download, "field 'mDownloadIv'", ImageView.class);
        downloadView = view;
        view.setOnClickListener(new BookDetailUserDownloadClickListener(this, target));
        // The rank block is bound as a plain container plus two text views inside it.
        target.mEmgRankView = Utils.findRequiredView(source, R.id.rl_emg_rank, "field 'mEmgRankView'");
        target.mEmgRankTv = Utils.findRequiredViewAsType(source, R.id.tv_emg_rank, "field 'mEmgRankTv'", TextView.class);
        target.mEmgMonthTv = Utils.findRequiredViewAsType(source, R.id.tv_emg_month, "field 'mEmgMonthTv'", TextView.class);
        target.mBookNameTv = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'mBookNameTv'", TextView.class);
        // The cover is cast to SimpleDraweeView and is clickable. The background cover just below
        // is bound without a listener.
        view = Utils.findRequiredView(source, R.id.iv_bookcover, "field 'mBookcoverIv' and method 'onViewClicked'");
        target.mBookcoverIv = Utils.castView(view, R.id.iv_bookcover, "field 'mBookcoverIv'", SimpleDraweeView.class);
        bookcoverView = view;
        view.setOnClickListener(new BookDetailCoverClickListener(this, target));
        target.mBookcoverBgIv = Utils.findRequiredViewAsType(source, R.id.iv_bookcover_bg, "field 'mBookcoverBgIv'", SimpleDraweeView.class);
        target.mGuardDressIv = Utils.findRequiredViewAsType(source, R.id.iv_guard_dress, "field 'mGuardDressIv'", SimpleDraweeView.class);
        target.mZhenwenIv = Utils.findRequiredViewAsType(source, R.id.iv_zhenwen, "field 'mZhenwenIv'", ImageView.class);
        target.mUpdateStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_update_status, "field 'mUpdateStatusTv'", TextView.class);
        target.mClassifyTv = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'mClassifyTv'", TextView.class);
        target.mBooknumTv = Utils.findRequiredViewAsType(source, R.id.tv_booknum, "field 'mBooknumTv'", TextView.class);
        // The writer name is both a typed TextView field and a click target.
        view = Utils.findRequiredView(source, R.id.tv_writer, "field 'mWriterTv' and method 'onViewClicked'");
        target.mWriterTv = Utils.castView(view, R.id.tv_writer, "field 'mWriterTv'", TextView.class);
        writerView = view;
        view.setOnClickListener(new BookDetailWriterClickListener(this, target));
        target.mFollowNumTv = Utils.findRequiredViewAsType(source, R.id.tv_follow_num, "field 'mFollowNumTv'", TextView.class);
        target.mEmgNumTv = Utils.findRequiredViewAsType(source, R.id.tv_emg_num, "field 'mEmgNumTv'", TextView.class);
        target.mRewardNumTv = Utils.findRequiredViewAsType(source, R.id.tv_reward_num, "field 'mRewardNumTv'", TextView.class);
        target.mRecomendNumTv = Utils.findRequiredViewAsType(source, R.id.tv_recomend_num, "field 'mRecomendNumTv'", TextView.class);
        // Same pattern as the download icon: the field is cast to ImageView, and the listener
        // belongs to the User group.
        view = Utils.findRequiredView(source, R.id.iv_sign, "field 'mSignIv' and method 'onUserViewClicked'");
        target.mSignIv = Utils.castView(view, R.id.iv_sign, "field 'mSignIv'", ImageView.class);
        signView = view;
        view.setOnClickListener(new BookDetailUserSignClickListener(this, target));
        target.mVipTagIv = Utils.findRequiredViewAsType(source, R.id.iv_bookcover_vip_tag, "field 'mVipTagIv'", ImageView.class);
        target.mFollowTv = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'mFollowTv'", TextView.class);
        // The read button follows the onViewClicked pairing.
        view = Utils.findRequiredView(source, R.id.tv_read, "field 'mReadTv' and method 'onViewClicked'");
        target.mReadTv = Utils.castView(view, R.id.tv_read, "field 'mReadTv'", TextView.class);
        readView = view;
        view.setOnClickListener(new BookDetailReadButtonClickListener(this, target));
        // The cast target is the custom LoveIconView, so a layout declaring a different class
        // fails here with this field's description.
        view = Utils.findRequiredView(source, R.id.guard_anim_view, "field 'mGuardAnimView' and method 'onViewClicked'");
        target.mGuardAnimView = Utils.castView(view, R.id.guard_anim_view, "field 'mGuardAnimView'", LoveIconView.class);
        guardAnimView = view;
        view.setOnClickListener(new BookDetailGuardAnimClickListener(this, target));
        target.mGuardNumTv = Utils.findRequiredViewAsType(source, R.id.tv_guard_num, "field 'mGuardNumTv'", TextView.class);
        // The empty-state container and its two images are bound without listeners. The create
        // button below is the clickable part.
        target.mFanCoilEmptyView = Utils.findRequiredView(source, R.id.rl_fan_coil_empty, "field 'mFanCoilEmptyView'");
        target.mFanCoilEmptyIv = Utils.findRequiredViewAsType(source, R.id.iv_fan_coil_empty, "field 'mFanCoilEmptyIv'", ImageView.class);
        target.mFanCoilEmptyAuthorIv = Utils.findRequiredViewAsType(source, R.id.iv_fan_coil_empty_author, "field 'mFanCoilEmptyAuthorIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_create_fan_coil, "field 'mCreateFanCoilTv' and method 'onUserViewClicked'");
        target.mCreateFanCoilTv = Utils.castView(view, R.id.tv_create_fan_coil, "field 'mCreateFanCoilTv'", TextView.class);
        createFanCoilView = view;
        view.setOnClickListener(new BookDetailUserCreateFanCoilClickListener(this, target));
        // Bound as a plain View with no cast, so the activity field and fanCoilInfoView are the
        // same object.
        view = Utils.findRequiredView(source, R.id.rl_fan_coil_info, "field 'mFanCoilInfoView' and method 'onUserViewClicked'");
        target.mFanCoilInfoView = view;
        fanCoilInfoView = view;
        view.setOnClickListener(new BookDetailUserFanCoilInfoClickListener(this, target));
        target.mFanCoilAvatarIv = Utils.findRequiredViewAsType(source, R.id.iv_fan_coil_avatar, "field 'mFanCoilAvatarIv'", SimpleDraweeView.class);
        target.mFanCoilNameTv = Utils.findRequiredViewAsType(source, R.id.tv_fan_coil_name, "field 'mFanCoilNameTv'", TextView.class);
        target.mFanCoilCountTv = Utils.findRequiredViewAsType(source, R.id.tv_fan_coil_count, "field 'mFanCoilCountTv'", TextView.class);
        target.mJoinTv = Utils.findRequiredViewAsType(source, R.id.tv_join, "field 'mJoinTv'", TextView.class);
        target.mIntroTv = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'mIntroTv'", TextView.class);
        // This is the only optional lookup. If the layout lacks tv_intro_long,
        // findOptionalViewAsType returns null instead of throwing, so code using mIntroLongTv must
        // allow for null.
        target.mIntroLongTv = Utils.findOptionalViewAsType(source, R.id.tv_intro_long, "field 'mIntroLongTv'", TextView.class);
        // The expand toggle is clickable and sits next to the intro text it belongs to.
        view = Utils.findRequiredView(source, R.id.tv_expand, "field 'mExpandTv' and method 'onViewClicked'");
        target.mExpandTv = Utils.castView(view, R.id.tv_expand, "field 'mExpandTv'", TextView.class);
        expandView = view;
        view.setOnClickListener(new BookDetailExpandClickListener(this, target));
        target.mCategoryTv = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'mCategoryTv'", TextView.class);
        target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeTv'", TextView.class);
        // The score text and the RatingBar are separate fields. Nothing here links their values.
        target.mRateTv = Utils.findRequiredViewAsType(source, R.id.tv_rate_score, "field 'mRateTv'", TextView.class);
        target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBar'", RatingBar.class);
        // The container is a plain View, while its two images are typed ImageView fields.
        target.mPeripheralView = Utils.findRequiredView(source, R.id.ll_peripheral, "field 'mPeripheralView'");
        target.mPeripheralIv1 = Utils.findRequiredViewAsType(source, R.id.iv_peripheral1, "field 'mPeripheralIv1'", ImageView.class);
        target.mPeripheralIv2 = Utils.findRequiredViewAsType(source, R.id.iv_peripheral2, "field 'mPeripheralIv2'", ImageView.class);
        // The more-comment link belongs to the User listener group. The comment list itself is the
        // RecyclerView bound next.
        view = Utils.findRequiredView(source, R.id.tv_more_comment, "field 'mMoreCommentTv' and method 'onUserViewClicked'");
        target.mMoreCommentTv = Utils.castView(view, R.id.tv_more_comment, "field 'mMoreCommentTv'", TextView.class);
        moreCommentView = view;
        view.setOnClickListener(new BookDetailUserMoreCommentClickListener(this, target));
        target.mCommentRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_comment, "field 'mCommentRecycler'", RecyclerView.class);
        // The same-work grid must be the custom AutoHeightGridView class, or the typed lookup
        // throws.
        target.mSameworkGv = Utils.findRequiredViewAsType(source, R.id.gv_samework, "field 'mSameworkGv'", AutoHeightGridView.class);
        // The three avatar slots are bound as separate fields rather than as a collection.
        target.mFirstAvatarIv = Utils.findRequiredViewAsType(source, R.id.iv_avatar_first, "field 'mFirstAvatarIv'", SimpleDraweeView.class);
        target.mSecondAvatarIv = Utils.findRequiredViewAsType(source, R.id.iv_avatar_second, "field 'mSecondAvatarIv'", SimpleDraweeView.class);
        target.mThirdAvatarIv = Utils.findRequiredViewAsType(source, R.id.iv_avatar_third, "field 'mThirdAvatarIv'", SimpleDraweeView.class);
        target.mAnimationIv = Utils.findRequiredViewAsType(source, R.id.iv_animation, "field 'mAnimationIv'", ImageView.class);
        // This view is the only one whose description names onClickListeningView. Its listener
        // class is BookDetailListenClickListener.
        view = Utils.findRequiredView(source, R.id.cl_listening, "field 'mListeningView' and method 'onClickListeningView'");
        target.mListeningView = view;
        listeningView = view;
        view.setOnClickListener(new BookDetailListenClickListener(this, target));
        target.mListeningIv = Utils.findRequiredViewAsType(source, R.id.iv_listening, "field 'mListeningIv'", SimpleDraweeView.class);
        target.mListenningAnimationIv = Utils.findRequiredViewAsType(source, R.id.iv_listening_animation, "field 'mListenningAnimationIv'", ImageView.class);
        // The ad container only needs to be a ViewGroup, so any layout container class passes the
        // type check.
        target.mFeedAdContainer = Utils.findRequiredViewAsType(source, R.id.feed_ad_container, "field 'mFeedAdContainer'", ViewGroup.class);
        // From here on, views are click targets only. The descriptions name just a method, the
        // activity gets no field, and the private field is the only reference kept for unbind.
        view =Utils.findRequiredView(source,R.id.cl_category,"method 'onViewClicked'");
        categoryView = view;
        view.setOnClickListener(new BookDetailCategoryClickListener(this,target));
        view = Utils.findRequiredView(source,R.id.iv_changesame,"method 'onViewClicked'");
        changeSameView = view;
        view.setOnClickListener(new BookDetailChangeSameClickListener(this,target));
        view = Utils.findRequiredView(source,R.id.rl_contri,"method 'onViewClicked'");
        contriView = view;
        view.setOnClickListener(new BookDetailContributionClickListener(this,target));
        // Follow, open-guard, rate, write-comment, recommend, reward and emg-info all use the
        // onUserViewClicked pairing with User listener classes.
        view = Utils.findRequiredView(source,R.id.ll_follow,"method 'onUserViewClicked'");
        followView = view;
        view.setOnClickListener(new BookDetailUserFollowClickListener(this,target));
        view = Utils.findRequiredView(source,R.id.btn_open_guard,"method 'onUserViewClicked'");
        openGuardView = view;
        view.setOnClickListener(new BookDetailUserOpenGuardClickListener(this,target));
        view = Utils.findRequiredView(source,R.id.tv_rate,"method 'onUserViewClicked'");
        rateView = view;
        view.setOnClickListener(new BookDetailUserRateClickListener(this,target));
        view = Utils.findRequiredView(source,R.id.tv_wirte_comment,"method 'onUserViewClicked'");
        writeCommentView = view;
        view.setOnClickListener(new BookDetailUserWriteCommentClickListener(this,target));
        view = Utils.findRequiredView(source,R.id.cl_recommend,"method 'onUserViewClicked'");
        recommendView = view;
        view.setOnClickListener(new BookDetailUserRecommendClickListener(this,target));
        view = Utils.findRequiredView(source,R.id.cl_reward,"method 'onUserViewClicked'");
        rewardView = view;
        view.setOnClickListener(new BookDetailUserRewardClickListener(this,target));
        // This is the last binding. After it, all 23 held view fields are set.
        view = Utils.findRequiredView(source,R.id.cl_emg_info,"method 'onUserViewClicked'");
        emgInfoView = view;
        view.setOnClickListener(new BookDetailUserEmgInfoClickListener(this,target));
    }

    /**
     * Must be called at most once per binding. It clears in two phases: first the activity's
     * fields, then the listeners and references held by the binding.
     */
    @Override
    public void unbind() {
        // The target is copied to a local and the field is cleared before anything else. A
        // repeated call then hits the null check and throws instead of clearing twice.
        BookDetailNewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field the constructor assigned is nulled, in binding order. mIntroLongTv is
        // cleared too, even when the optional lookup left it null.
        target.mTitleTv = null;
        target.mNavigationView = null;
        target.mScrollView = null;
        target.mBackIv = null;
        target.mShareIv = null;
        target.mDownloadIv = null;
        target.mEmgRankView = null;
        target.mEmgRankTv = null;
        target.mEmgMonthTv = null;
        target.mBookNameTv = null;
        target.mBookcoverIv = null;
        target.mBookcoverBgIv = null;
        target.mGuardDressIv = null;
        target.mZhenwenIv = null;
        target.mUpdateStatusTv = null;
        target.mClassifyTv = null;
        target.mBooknumTv = null;
        target.mWriterTv = null;
        target.mFollowNumTv = null;
        target.mEmgNumTv = null;
        target.mRewardNumTv = null;
        target.mRecomendNumTv = null;
        target.mSignIv = null;
        target.mVipTagIv = null;
        target.mFollowTv = null;
        target.mReadTv = null;
        target.mGuardAnimView = null;
        target.mGuardNumTv = null;
        target.mFanCoilEmptyView = null;
        target.mFanCoilEmptyIv = null;
        target.mFanCoilEmptyAuthorIv = null;
        target.mCreateFanCoilTv = null;
        target.mFanCoilInfoView = null;
        target.mFanCoilAvatarIv = null;
        target.mFanCoilNameTv = null;
        target.mFanCoilCountTv = null;
        target.mJoinTv = null;
        target.mIntroTv = null;
        target.mIntroLongTv = null;
        target.mExpandTv = null;
        target.mCategoryTv = null;
        target.mTimeTv = null;
        target.mRateTv = null;
        target.mRatingBar = null;
        target.mPeripheralView = null;
        target.mPeripheralIv1 = null;
        target.mPeripheralIv2 = null;
        target.mMoreCommentTv = null;
        target.mCommentRecycler = null;
        target.mSameworkGv = null;
        target.mFirstAvatarIv = null;
        target.mSecondAvatarIv = null;
        target.mThirdAvatarIv = null;
        target.mAnimationIv = null;
        target.mListeningView = null;
        target.mListeningIv = null;
        target.mListenningAnimationIv = null;
        target.mFeedAdContainer = null;

        // Listeners are detached through the binding's own references, because the activity fields
        // are already null and ten of these views never had one. Each view gets
        // setOnClickListener(null) before its reference is dropped.
        backView.setOnClickListener(null);
        backView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        downloadView.setOnClickListener(null);
        downloadView = null;
        bookcoverView.setOnClickListener(null);
        bookcoverView = null;
        writerView.setOnClickListener(null);
        writerView = null;
        signView.setOnClickListener(null);
        signView = null;
        readView.setOnClickListener(null);
        readView = null;
        guardAnimView.setOnClickListener(null);
        guardAnimView = null;
        createFanCoilView.setOnClickListener(null);
        createFanCoilView = null;
        fanCoilInfoView.setOnClickListener(null);
        fanCoilInfoView = null;
        expandView.setOnClickListener(null);
        expandView = null;
        moreCommentView.setOnClickListener(null);
        moreCommentView = null;
        listeningView.setOnClickListener(null);
        listeningView = null;
        // These ten views were reachable only through the binding, so after this point nothing
        // here refers to them.
        categoryView.setOnClickListener(null);
        categoryView = null;
        changeSameView.setOnClickListener(null);
        changeSameView = null;
        contriView.setOnClickListener(null);
        contriView = null;
        followView.setOnClickListener(null);
        followView = null;
        openGuardView.setOnClickListener(null);
        openGuardView = null;
        rateView.setOnClickListener(null);
        rateView = null;
        writeCommentView.setOnClickListener(null);
        writeCommentView = null;
        recommendView.setOnClickListener(null);
        recommendView = null;
        rewardView.setOnClickListener(null);
        rewardView = null;
        // This is the final pair. Once it runs, every reference the binding held is null.
        emgInfoView.setOnClickListener(null);
        emgInfoView = null;
    }

    /**
     * There is one held reference per listener attached in the constructor: thirteen views that
     * also have activity fields, and ten that are click targets only. Each is set exactly once in
     * the constructor and nulled in unbind.
     */
    private View backView;
    private View shareView;
    private View downloadView;
    private View bookcoverView;
    private View writerView;
    private View signView;
    private View readView;
    private View guardAnimView;
    private View createFanCoilView;
    private View fanCoilInfoView;
    private View expandView;
    private View moreCommentView;
    private View listeningView;
    /**
     * These fields, from categoryView onward, are the sole references to their views.
     */
    private View categoryView;
    private View changeSameView;
    private View contriView;
    private View followView;
    private View openGuardView;
    private View rateView;
    private View writeCommentView;
    private View recommendView;
    private View rewardView;
    private View emgInfoView;

}
