/*
 * Attaches the activity's view fields to views looked up by id under a root view. It also puts
 * click listeners on the answer area, the ask-question link and the add-comment button, each
 * through its own listener class holding this binding and the activity. The one-argument
 * constructor uses the window's decor view as the root. unbind detaches the activity, nulls every
 * field and removes the three listeners.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quatetix.emoticonskeyboard.EmotiocnsKeyBoard;
import com.lzy.widget.HeaderViewPager;

public class FanCoilAnswerDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees the null and throws IllegalStateException.
   */
  private FanCoilAnswerDetailActivity target;

  /**
   * These three views are kept so unbind can remove their click listeners.
   */
  private View addCommentView;

  private View answerView;

  private View toQuestionView;

  @UiThread
  public FanCoilAnswerDetailActivity_ViewBinding(FanCoilAnswerDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FanCoilAnswerDetailActivity_ViewBinding(final FanCoilAnswerDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is missing from the layout or the view
    // has the wrong type; the description string names the field in that message.
    target.mScrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'mScrollableLayout'", HeaderViewPager.class);
    target.mHeadView = Utils.findRequiredView(source, R.id.ll_header, "field 'mHeadView'");
    target.mUserAvatarIv = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mUserAvatarIv'", SimpleDraweeView.class);
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mUserNameTv'", TextView.class);
    target.mUserTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mUserTimeTv'", TextView.class);
    target.mQuestionTv = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'mQuestionTv'", TextView.class);
    target.mAskQuestionPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_ask_question_price, "field 'mAskQuestionPriceTv'", TextView.class);
    target.mAuthorAvatarIv = Utils.findRequiredViewAsType(source, R.id.iv_author_avatar, "field 'mAuthorAvatarIv'", SimpleDraweeView.class);
    target.mAuthorTv = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mAuthorTv'", TextView.class);
    target.mListenCountTv = Utils.findRequiredViewAsType(source, R.id.tv_listen_count, "field 'mListenCountTv'", TextView.class);
    // rl_answer is both a field and a click target, so the same view is stored in the activity and
    // in answerView.
    view = Utils.findRequiredView(source, R.id.rl_answer, "field 'mAnswerView' and method 'onViewClicked'");
    target.mAnswerView = view;
    answerView = view;
    view.setOnClickListener(new FanCoilAnswerDetailClickListener(this, target));
    target.mPlayAnimIv = Utils.findRequiredViewAsType(source, R.id.iv_play_flag, "field 'mPlayAnimIv'", ImageView.class);
    target.mQuestionTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_question_time, "field 'mQuestionTimeTv'", TextView.class);
    target.mTotalAnswerCountTv = Utils.findRequiredViewAsType(source, R.id.tv_total_answer_count, "field 'mTotalAnswerCountTv'", TextView.class);
    target.mEmoticonKeyBoard = Utils.findRequiredViewAsType(source, R.id.emoticons_keyboard, "field 'mEmoticonKeyBoard'", EmotiocnsKeyBoard.class);
    view = Utils.findRequiredView(source, R.id.tv_to_question, "method 'onViewClicked'");
    toQuestionView = view;
    view.setOnClickListener(new FanCoilAnswerDetailSecondClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rl_add_comment, "method 'onViewClicked'");
    addCommentView = view;
    view.setOnClickListener(new FanCoilAnswerDetailThirdClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    FanCoilAnswerDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollableLayout = null;
    target.mHeadView = null;
    target.mUserAvatarIv = null;
    target.mUserNameTv = null;
    target.mUserTimeTv = null;
    target.mQuestionTv = null;
    target.mAskQuestionPriceTv = null;
    target.mAuthorAvatarIv = null;
    target.mAuthorTv = null;
    target.mListenCountTv = null;
    target.mAnswerView = null;
    target.mPlayAnimIv = null;
    target.mQuestionTimeTv = null;
    target.mTotalAnswerCountTv = null;
    target.mEmoticonKeyBoard = null;

    // The listeners are detached before the references are dropped, so these views no longer call
    // back into the activity.
    answerView.setOnClickListener(null);
    answerView = null;
    toQuestionView.setOnClickListener(null);
    toQuestionView = null;
    addCommentView.setOnClickListener(null);
    addCommentView = null;
  }
}
