/*
 * Wires ReadAudioSettingDialog to its layout. It fills the dialog's settings panel, speed slider
 * and quit button fields, and puts a debounced listener on each tune button that calls
 * onViewClicked with that button. unbind reverses this by nulling the fields and detaching the
 * four listeners.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;

public class ReadAudioSettingDialog_ViewBinding implements Unbinder {
  private ReadAudioSettingDialog target;

  /**
   * Tune button references are kept only so unbind can remove their listeners.
   */
  private View viewTune1;

  private View viewTune2;

  private View viewTune3;

  private View viewTune4;

  @UiThread
  public ReadAudioSettingDialog_ViewBinding(ReadAudioSettingDialog target) {
    // Searches the dialog window's decor view, so the dialog's content must be set before this
    // runs or the required views are not found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadAudioSettingDialog_ViewBinding(ReadAudioSettingDialog target, View source) {
    this.target = target;
    View view;
    // findRequiredView fails when an id is absent from the layout, and puts the quoted field or
    // method name in its message.
    target.mSettingView = Utils.findRequiredView(source, R.id.ll_read_setting_menu, "field 'mSettingView'");
    target.mSpeedSeekbar = Utils.findRequiredViewAsType(source, R.id.seekbar_speed, "field 'mSpeedSeekbar'", SeekBar.class);
    target.mQuiltSpeechBtn = Utils.findRequiredViewAsType(source, R.id.tv_quit_speech, "field 'mQuiltSpeechBtn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tune1, "method 'onViewClicked'");
    viewTune1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tune2, "method 'onViewClicked'");
    viewTune2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tune3, "method 'onViewClicked'");
    viewTune3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tune4, "method 'onViewClicked'");
    viewTune4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadAudioSettingDialog target = this.target;
    // Guards against a second unbind. After this call the dialog's bound fields are null and must
    // not be used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mSettingView = null;
    target.mSpeedSeekbar = null;
    target.mQuiltSpeechBtn = null;
    viewTune1.setOnClickListener(null);
    viewTune1 = null;
    viewTune2.setOnClickListener(null);
    viewTune2 = null;
    viewTune3.setOnClickListener(null);
    viewTune3 = null;
    viewTune4.setOnClickListener(null);
    viewTune4 = null;
  }
}
