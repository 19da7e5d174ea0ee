/*
 * Looks up the auto-read panel's root view and speed label by id, then attaches click listeners to
 * the speed-up, speed-down and quit controls. Those controls are kept only so the listeners can be
 * detached later. Every lookup is required, so the dialog's layout must already be set. unbind
 * clears the fields and the listeners, and it may be called only once.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;

public class ReaderAutoSettingDialog_ViewBinding implements Unbinder {
  private ReaderAutoSettingDialog target;

  private View speedAddView;

  private View speedMinView;

  private View quitView;

  @UiThread
  public ReaderAutoSettingDialog_ViewBinding(ReaderAutoSettingDialog target) {
    // Searches from the window's decor view, so the dialog's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReaderAutoSettingDialog_ViewBinding(final ReaderAutoSettingDialog target, View source) {
    this.target = target;

    target.mSettingView = Utils.findRequiredView(source, R.id.ll_read_setting_menu, "field 'mSettingView'");
    target.mAutoSpeedTv = Utils.findRequiredViewAsType(source, R.id.tv_auto_speed, "field 'mAutoSpeedTv'", TextView.class);
    View view;
    // These controls are looked up only for their click handlers. The description names the
    // method, not a field.
    view = Utils.findRequiredView(source, R.id.tv_speed_add, "method 'onViewClicked'");
    speedAddView = view;
    // Each of the three listeners receives both this binding and the target dialog.
    view.setOnClickListener(new ReaderAutoSettingFirstClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_speed_min, "method 'onViewClicked'");
    speedMinView = view;
    view.setOnClickListener(new ReaderAutoSettingSecondClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_quit_auto, "method 'onViewClicked'");
    quitView = view;
    view.setOnClickListener(new ReaderAutoSettingThirdClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ReaderAutoSettingDialog target = this.target;
    // The target is nulled first, so a repeated unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSettingView = null;
    target.mAutoSpeedTv = null;

    // Listeners are removed before the references are dropped, so clicks after unbind do not reach
    // the dialog.
    speedAddView.setOnClickListener(null);
    speedAddView = null;
    speedMinView.setOnClickListener(null);
    speedMinView = null;
    quitView.setOnClickListener(null);
    quitView = null;
  }
}
