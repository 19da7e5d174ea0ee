/*
 * Looks up the comic settings dialog's brightness controls and its page-mode and stream-mode
 * buttons by id, stores them in the dialog's fields, and attaches a click listener to each of the
 * two buttons. The constructor must run after the dialog's layout is in place, because every
 * lookup is required and fails when an id is absent. unbind reverses the work: it clears the
 * fields, detaches the listeners and drops the stored views. It may be called only once per
 * binding.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;

public class ReadComicSettingDialog_ViewBinding implements Unbinder {
  private ReadComicSettingDialog target;

  /**
   * The button views are kept only so unbind can detach their listeners. The dialog's own fields
   * are nulled before that step.
   */
  private View readPageView;

  private View readStreamView;

  @UiThread
  public ReadComicSettingDialog_ViewBinding(ReadComicSettingDialog target) {
    // Uses the window's decor view as the search root, so the dialog's content must already be set
    // before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadComicSettingDialog_ViewBinding(final ReadComicSettingDialog target, View source) {
    this.target = target;

    target.mBrightnessMinusIv = Utils.findRequiredViewAsType(source, R.id.iv_read_setting_brightness_minus, "field 'mBrightnessMinusIv'", ImageView.class);
    target.mBrightnessSb = Utils.findRequiredViewAsType(source, R.id.sb_read_setting_brightness, "field 'mBrightnessSb'", SeekBar.class);
    target.mBrightnessPlusIv = Utils.findRequiredViewAsType(source, R.id.iv_read_setting_brightness_plus, "field 'mBrightnessPlusIv'", ImageView.class);
    target.mBrightnessAutoCb = Utils.findRequiredViewAsType(source, R.id.cb_read_setting_brightness_auto, "field 'mBrightnessAutoCb'", CheckBox.class);
    View view;
    // One lookup serves both the typed field and the click listener. The description string names
    // both the field and the method so that a failed lookup reports each use.
    view = Utils.findRequiredView(source, R.id.btn_read_page, "field 'mReadPageBtn' and method 'onViewClicked'");
    target.mReadPageBtn = Utils.castView(view, R.id.btn_read_page, "field 'mReadPageBtn'", ImageButton.class);
    readPageView = view;
    // The listener is given both this binding and the target dialog. The stream button below is
    // wired the same way.
    view.setOnClickListener(new ReadComicSettingReadPageClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_read_stream, "field 'mReadStreamBtn' and method 'onViewClicked'");
    target.mReadStreamBtn = Utils.castView(view, R.id.btn_read_stream, "field 'mReadStreamBtn'", ImageButton.class);
    readStreamView = view;
    view.setOnClickListener(new ReadComicSettingReadStreamClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadComicSettingDialog target = this.target;
    // The target is nulled first, so a second unbind call takes this branch and throws instead of
    // touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBrightnessMinusIv = null;
    target.mBrightnessSb = null;
    target.mBrightnessPlusIv = null;
    target.mBrightnessAutoCb = null;
    target.mReadPageBtn = null;
    target.mReadStreamBtn = null;

    // Each listener is removed before its reference is dropped, so a click arriving after unbind
    // no longer reaches the unbound dialog.
    readPageView.setOnClickListener(null);
    readPageView = null;
    readStreamView.setOnClickListener(null);
    readStreamView = null;
  }
}
