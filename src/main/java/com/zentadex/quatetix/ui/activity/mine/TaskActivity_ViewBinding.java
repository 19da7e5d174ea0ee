/*
 * Wires TaskActivity to its layout. The constructor finds each required view under the source root
 * and casts it into the matching activity field. For eight clickable views, it also attaches a
 * separate listener object and keeps the view in a private field. unbind undoes this: it nulls the
 * activity fields, then detaches and drops the eight listeners. Both constructors and the lookups
 * are marked for the UI thread.
 */
package com.zentadex.quatetix.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quatetix.reader.R;

public final class TaskActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks the binding as already spent.
   */
  private TaskActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners. The view for rl_day_sign
   * is held only here, because the activity has no field for it.
   */
  private View viewAdState;

  private View viewAdView;

  private View viewDayChange;

  private View viewDayState;

  private View viewContinueChange;

  private View viewThreeState;

  private View viewPayState;

  private View viewDaySign;

  @UiThread
  public TaskActivity_ViewBinding(TaskActivity target) {
    // Uses the window's decor view as the lookup root. The activity's content view must already be
    // set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskActivity_ViewBinding(final TaskActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the source hierarchy, and castView throws
    // on a wrong widget type. The descriptive strings only feed those error messages.
    view = Utils.findRequiredView(source, R.id.tv_ad_success, "field 'mAdStateTv' and method 'onViewClicked'");
    target.mAdStateTv = Utils.castView(view, R.id.tv_ad_success, "field 'mAdStateTv'", TextView.class);
    viewAdState = view;
    // Each clickable view gets its own listener object, which holds both this binding and the
    // activity.
    view.setOnClickListener(new TaskClickListener(this, target));
    // findRequiredViewAsType combines lookup and cast for views that have no click handler. A
    // missing id or wrong type throws right here.
    target.mAdDetailTv = Utils.findRequiredViewAsType(source, R.id.tv_detail_reward, "field 'mAdDetailTv'", TextView.class);
    target.mAdDescriptionTv = Utils.findRequiredViewAsType(source, R.id.tv_description_reward, "field 'mAdDescriptionTv'", TextView.class);
    // these two ids come from the app module's own R class
    view = Utils.findRequiredView(source, com.zentadex.quatetix.R.id.tv_ad_view, "field 'mAdViewTv' and method 'onViewClicked'");
    target.mAdViewTv = Utils.castView(view, com.zentadex.quatetix.R.id.tv_ad_view, "field 'mAdViewTv'", TextView.class);
    viewAdView = view;
    view.setOnClickListener(new TaskActivityClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_sign_day_repeat, "field 'mDayChangeBtn' and method 'onViewClicked'");
    target.mDayChangeBtn = Utils.castView(view, R.id.tv_sign_day_repeat, "field 'mDayChangeBtn'", TextView.class);
    viewDayChange = view;
    view.setOnClickListener(new TaskDayChangeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_day_complete, "field 'mDayStateTv' and method 'onViewClicked'");
    target.mDayStateTv = Utils.castView(view, R.id.tv_day_complete, "field 'mDayStateTv'", TextView.class);
    viewDayState = view;
    view.setOnClickListener(new TaskDayStateClickListener(this, target));
    target.mDayiconIv = Utils.findRequiredViewAsType(source, R.id.iv_day_icon, "field 'mDayiconIv'", ImageView.class);
    target.mDayDetailTv = Utils.findRequiredViewAsType(source, R.id.tv_detail_repeat, "field 'mDayDetailTv'", TextView.class);
    target.mDayDescriptionTv = Utils.findRequiredViewAsType(source, R.id.tv_description_repeat, "field 'mDayDescriptionTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sign_repeat, "field 'mContinueChangeBtn' and method 'onViewClicked'");
    target.mContinueChangeBtn = Utils.castView(view, R.id.tv_sign_repeat, "field 'mContinueChangeBtn'", TextView.class);
    viewContinueChange = view;
    view.setOnClickListener(new TaskContinueChangeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_three_sign_success, "field 'mThreeStateTv' and method 'onViewClicked'");
    target.mThreeStateTv = Utils.castView(view, R.id.tv_three_sign_success, "field 'mThreeStateTv'", TextView.class);
    viewThreeState = view;
    view.setOnClickListener(new TaskThreeStateClickListener(this, target));
    target.mThreeiconIv = Utils.findRequiredViewAsType(source, R.id.iv_three_icon, "field 'mThreeiconIv'", ImageView.class);
    target.mThreeDetailTv = Utils.findRequiredViewAsType(source, R.id.tv_detail_three_repeat, "field 'mThreeDetailTv'", TextView.class);
    target.mThreeProgressTv = Utils.findRequiredViewAsType(source, R.id.tv_three_repeat_progress, "field 'mThreeProgressTv'", TextView.class);
    target.mThreeDescriptionTv = Utils.findRequiredViewAsType(source, R.id.tv_description_three_repeat, "field 'mThreeDescriptionTv'", TextView.class);
    target.mPayDetailTv = Utils.findRequiredViewAsType(source, R.id.tv_detail_pay, "field 'mPayDetailTv'", TextView.class);
    target.mPayDescriptionTv = Utils.findRequiredViewAsType(source, R.id.tv_description_pay, "field 'mPayDescriptionTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_recharge_success, "field 'mPayStateTv' and method 'onViewClicked'");
    target.mPayStateTv = Utils.castView(view, R.id.tv_recharge_success, "field 'mPayStateTv'", TextView.class);
    viewPayState = view;
    view.setOnClickListener(new TaskPayStateClickListener(this, target));
    // Only a click handler is bound for this view, with no activity field. Its id also comes from
    // the app module's R.
    view = Utils.findRequiredView(source, com.zentadex.quatetix.R.id.rl_day_sign, "method 'onViewClicked'");
    viewDaySign = view;
    view.setOnClickListener(new TaskDaySignClickListener(this, target));
  }

  @Override
  public void unbind() {
    TaskActivity target = this.target;
    // A second unbind throws instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind call fail fast.
    this.target = null;

    // Nulling the activity fields drops its references to the bound widgets, so they cannot be
    // used after unbinding.
    target.mAdStateTv = null;
    target.mAdDetailTv = null;
    target.mAdDescriptionTv = null;
    target.mAdViewTv = null;
    target.mDayChangeBtn = null;
    target.mDayStateTv = null;
    target.mDayiconIv = null;
    target.mDayDetailTv = null;
    target.mDayDescriptionTv = null;
    target.mContinueChangeBtn = null;
    target.mThreeStateTv = null;
    target.mThreeiconIv = null;
    target.mThreeDetailTv = null;
    target.mThreeProgressTv = null;
    target.mThreeDescriptionTv = null;
    target.mPayDetailTv = null;
    target.mPayDescriptionTv = null;
    target.mPayStateTv = null;

    // Listeners are removed before the view references are dropped. Each listener holds this
    // binding and the activity, so leaving them attached would keep both reachable from the views.
    viewAdState.setOnClickListener(null);
    viewAdState = null;
    viewAdView.setOnClickListener(null);
    viewAdView = null;
    viewDayChange.setOnClickListener(null);
    viewDayChange = null;
    viewDayState.setOnClickListener(null);
    viewDayState = null;
    viewContinueChange.setOnClickListener(null);
    viewContinueChange = null;
    viewThreeState.setOnClickListener(null);
    viewThreeState = null;
    viewPayState.setOnClickListener(null);
    viewPayState = null;
    viewDaySign.setOnClickListener(null);
    viewDaySign = null;
  }
}
