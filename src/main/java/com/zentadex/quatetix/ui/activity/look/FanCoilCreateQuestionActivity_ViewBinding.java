/*
 * Wires FanCoilCreateQuestionActivity to its layout. The constructor fills the activity's five
 * view fields from the source root and attaches a listener object to the send button, which it
 * also keeps. unbind may run once; it nulls those fields and detaches the listener.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;

/**
 * Binds FanCoilCreateQuestionActivity's views and its send button; unbind releases them.
 */
public class FanCoilCreateQuestionActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here makes a second unbind throw.
   */
  private FanCoilCreateQuestionActivity target;

  private View questionView;

  @UiThread
  public FanCoilCreateQuestionActivity_ViewBinding(FanCoilCreateQuestionActivity target) {
    // The decor view as root means the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FanCoilCreateQuestionActivity_ViewBinding(FanCoilCreateQuestionActivity target, View source) {
    this.target = target;
    View view;
    target.mQuestionEt = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mQuestionEt'", EditText.class);
    target.mPriceEt = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'mPriceEt'", EditText.class);
    target.mMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mMoneyTv'", TextView.class);
    target.mTextCountTv = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTextCountTv'", TextView.class);
    // tv_question is both a field and the click target, so it is found once, cast for the field,
    // and the same object gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_question, "field 'mQuestionTv' and method 'onViewClicked'");
    target.mQuestionTv = Utils.castView(view, R.id.tv_question, "field 'mQuestionTv'", TextView.class);
    questionView = view;
    view.setOnClickListener(new CreateQuestionClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    FanCoilCreateQuestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQuestionEt = null;
    target.mPriceEt = null;
    target.mMoneyTv = null;
    target.mTextCountTv = null;
    target.mQuestionTv = null;

    // Detached because the listener holds both this binding and the activity.
    questionView.setOnClickListener(null);
    questionView = null;
  }
}
