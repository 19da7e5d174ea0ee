/*
 * Wires the chapter edit activity to its layout. The constructor looks up each required view by
 * id, stores typed references in the activity's fields, and attaches a click listener to each
 * clickable view. It keeps its own reference to every clicked view so that unbind can detach those
 * listeners later. unbind nulls each activity field and listener the constructor set, and it may
 * run only once.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;

public class StoryChapterEditActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the null target is how a second unbind call is detected.
   */
  private StoryChapterEditActivity target;

  /**
   * Views that received click listeners are held here only so unbind can remove those listeners.
   * Back, analysis, warn, timer and the character manager view have no matching activity field.
   */
  private View optionView;

  private View saveView;

  private View leftBtnView;

  private View centerBtnView;

  private View rightBtnView;

  private View sendView;

  private View backView;

  private View analysisView;

  private View warnView;

  private View timerView;

  private View characterManagerView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's layout must already be set;
   * every lookup below is required and fails if the id is absent.
   */
  @UiThread
  public StoryChapterEditActivity_ViewBinding(StoryChapterEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws when an id is missing, and castView throws when the view is not of the
   * given class. The description string names the field or method in that error.
   */
  @UiThread
  public StoryChapterEditActivity_ViewBinding(final StoryChapterEditActivity target, View source) {
    this.target = target;

    // Reused as scratch for every lookup that also needs a listener, so each value is copied into
    // its own field before the next lookup.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_option, "field 'mOptionTv' and method 'onViewClicked'");
    target.mOptionTv = Utils.castView(view, R.id.tv_option, "field 'mOptionTv'", TextView.class);
    optionView = view;
    view.setOnClickListener(new StoryChapterEditOptionClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mSaveTv' and method 'onViewClicked'");
    target.mSaveTv = Utils.castView(view, R.id.tv_save, "field 'mSaveTv'", TextView.class);
    saveView = view;
    view.setOnClickListener(new StoryChapterEditSaveClickListener(this, target));
    // Views with no click handling are found and cast in one step and are not remembered by the
    // binding.
    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mNameEt'", EditText.class);
    target.mContainerView = Utils.findRequiredView(source, R.id.frame_container, "field 'mContainerView'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The left, center and right buttons each get their own listener class, but all three call
    // onBtnClicked. The activity can tell them apart only by the view it receives.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'mLeftBtn' and method 'onBtnClicked'");
    target.mLeftBtn = Utils.castView(view, R.id.btn_left, "field 'mLeftBtn'", TextView.class);
    leftBtnView = view;
    view.setOnClickListener(new LeftClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_center, "field 'mCenterBtn' and method 'onBtnClicked'");
    target.mCenterBtn = Utils.castView(view, R.id.btn_center, "field 'mCenterBtn'", TextView.class);
    centerBtnView = view;
    view.setOnClickListener(new CenterClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'mRightBtn' and method 'onBtnClicked'");
    target.mRightBtn = Utils.castView(view, R.id.btn_right, "field 'mRightBtn'", TextView.class);
    rightBtnView = view;
    view.setOnClickListener(new RightClickListener(this, target));
    target.mCharacterRecyclerView = Utils.findRequiredViewAsType(source, R.id.character_recycler_view, "field 'mCharacterRecyclerView'", RecyclerView.class);
    target.mContentEt = Utils.findRequiredViewAsType(source, R.id.dialog_edit_text_view, "field 'mContentEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'mSendBtn' and method 'onViewClicked'");
    target.mSendBtn = Utils.castView(view, R.id.btn_send, "field 'mSendBtn'", Button.class);
    sendView = view;
    view.setOnClickListener(new StoryChapterEditSendClickListener(this, target));
    // From here on the views are only clickable. They set no activity field, which is why the
    // descriptions name only the method.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new StoryChapterEditBackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_analysis, "method 'onViewClicked'");
    analysisView = view;
    view.setOnClickListener(new StoryChapterEditAnalysisClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_warn, "method 'onViewClicked'");
    warnView = view;
    view.setOnClickListener(new StoryChapterEditWarnClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_timer, "method 'onViewClicked'");
    timerView = view;
    view.setOnClickListener(new StoryChapterEditTimerClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.character_manager_view, "method 'onViewClicked'");
    characterManagerView = view;
    view.setOnClickListener(new StoryChapterEditCharacterManagerClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    StoryChapterEditActivity target = this.target;
    // The first call nulls target, so any second call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field nulling so the binding is marked spent even if a later step throws.
    this.target = null;

    target.mOptionTv = null;
    target.mSaveTv = null;
    target.mNameEt = null;
    target.mContainerView = null;
    target.mRecyclerView = null;
    target.mLeftBtn = null;
    target.mCenterBtn = null;
    target.mRightBtn = null;
    target.mCharacterRecyclerView = null;
    target.mContentEt = null;
    target.mSendBtn = null;

    // Detaching each listener drops the references those listeners hold to this binding and to the
    // activity.
    optionView.setOnClickListener(null);
    optionView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
    centerBtnView.setOnClickListener(null);
    centerBtnView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    backView.setOnClickListener(null);
    backView = null;
    analysisView.setOnClickListener(null);
    analysisView = null;
    warnView.setOnClickListener(null);
    warnView = null;
    timerView.setOnClickListener(null);
    timerView = null;
    characterManagerView.setOnClickListener(null);
    characterManagerView = null;
  }
}
