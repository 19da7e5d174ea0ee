/*
 * Wires FanCoilAuthorAnswerActivity to its layout. The constructor looks up each required view
 * under the source root and stores it in the activity's fields. It also attaches a separate
 * listener object to each of five clickable views and keeps those views in its own fields. unbind
 * may run once, after the constructor; it nulls the activity's fields and detaches the listeners
 * so the views no longer refer to the activity. A missing or wrongly typed view makes the
 * constructor fail inside Butter Knife's Utils rather than leaving a null field.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.widget.WaveVoiceView;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binds FanCoilAuthorAnswerActivity's views and its five click handlers (record, listen, record
 * again, send, cancel); unbind releases them.
 */
public class FanCoilAuthorAnswerActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here is how a second unbind is detected.
   */
  private FanCoilAuthorAnswerActivity target;

  /**
   * Held only so unbind can detach this view's listener; the four view fields below serve the same
   * purpose.
   */
  private View recordView;

  private View answerView;

  private View deleteView;

  private View commitView;

  private View cancelView;

  @UiThread
  public FanCoilAuthorAnswerActivity_ViewBinding(FanCoilAuthorAnswerActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FanCoilAuthorAnswerActivity_ViewBinding(FanCoilAuthorAnswerActivity target, View source) {
    this.target = target;
    View view;
    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatarIv'", SimpleDraweeView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTv'", TextView.class);
    target.mQuestionTv = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'mQuestionTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_ask_question_price, "field 'mPriceTv'", TextView.class);
    target.mRecordLabelTv = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'mRecordLabelTv'", TextView.class);
    target.mWaveVoiceView = Utils.findRequiredViewAsType(source, R.id.wave_voice_view, "field 'mWaveVoiceView'", WaveVoiceView.class);
    // The record button is both a field and a click target, so it is found once as a plain View,
    // cast for the field, and that same object gets the listener.
    view = Utils.findRequiredView(source, R.id.btn_center, "field 'mRecordBtn' and method 'onViewClicked'");
    target.mRecordBtn = Utils.castView(view, R.id.btn_center, "field 'mRecordBtn'", TextView.class);
    recordView = view;
    view.setOnClickListener(new AuthorAnswerClickHandler(this, target));
    // Bound without a cast, so any View type at rl_result is accepted.
    target.mResultView = Utils.findRequiredView(source, R.id.rl_result, "field 'mResultView'");
    // rl_answer, iv_delete, tv_commit and tv_cancel are click targets only; the activity keeps no
    // field for them.
    view = Utils.findRequiredView(source, R.id.rl_answer, "method 'onViewClicked'");
    answerView = view;
    view.setOnClickListener(new AuthorAnswerButtonClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onViewClicked'");
    deleteView = view;
    view.setOnClickListener(new AuthorAnswerClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    commitView = view;
    view.setOnClickListener(new AuthorAnswerViewClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new FanCoilAuthorAnswerClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    FanCoilAuthorAnswerActivity target = this.target;
    // A second call finds target already nulled by the first and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarIv = null;
    target.mNameTv = null;
    target.mQuestionTv = null;
    target.mPriceTv = null;
    target.mRecordLabelTv = null;
    target.mWaveVoiceView = null;
    target.mRecordBtn = null;
    target.mResultView = null;

    // Each listener holds both this binding and the activity, so clearing them here stops a view
    // that outlives the screen from keeping the activity reachable.
    recordView.setOnClickListener(null);
    recordView = null;
    answerView.setOnClickListener(null);
    answerView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
