/*
 * Bottom sheet dialog for read-aloud settings, with four tune buttons, a speed slider and a quit
 * button, all reporting to an optional SpeechSettingListener. initData fetches the ReadSettings
 * singleton. updateViews paints the background, slider and selected tune from it. initListeners
 * wires the slider and quit button, while tune clicks arrive through the binding's onViewClicked.
 * Nothing is sent while no listener is set.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.repository.manager.ReadSettings;
import com.zentadex.quatetix.ui.base.dialog.BaseSettingDialog;
import com.zentadex.quatetix.ui.component.readview.page.PageStyle;
import com.zentadex.quatetix.utils.StringUtils;

public class ReadAudioSettingDialog extends BaseSettingDialog {

  /**
   * Callbacks for the host; tune is an index from 0 to 3 that matches the four tune buttons.
   */
  public interface SpeechSettingListener {
    void onTuneSelected(int tune);

    void onProgressSelected(int progress);

    void onQuitSpeech();
  }

  @BindView(R.id.ll_read_setting_menu)
  View mSettingView;

  @BindView(R.id.seekbar_speed)
  SeekBar mSpeedSeekbar;

  @BindView(R.id.tv_quit_speech)
  TextView mQuiltSpeechBtn;

  private static final String TAG = "ReadAudioSettingDialog";

  private ReadSettings readSettings;

  SpeechSettingListener listener;

  public ReadAudioSettingDialog(@NonNull FragmentActivity context) {
    super(context, R.style.ReadSettingDialog);
  }

  /**
   * Tapping an already selected tune sends nothing, so there are no duplicate events. With no
   * listener set, the selection is left unchanged. Otherwise all four buttons are cleared before
   * the clicked one is marked, so exactly one stays selected. Button order maps to indexes 0 to 3,
   * e.g. tv_tune3 sends 2.
   */
  @OnClick({R.id.tv_tune1, R.id.tv_tune2, R.id.tv_tune3, R.id.tv_tune4})
  public void onViewClicked(View view) {
    if (view.isSelected()) {
      return;
    }
    if (listener == null) {
      return;
    }
    findViewById(R.id.tv_tune1).setSelected(false);
    findViewById(R.id.tv_tune2).setSelected(false);
    findViewById(R.id.tv_tune3).setSelected(false);
    findViewById(R.id.tv_tune4).setSelected(false);

    view.setSelected(true);

    switch (view.getId()) {
      case R.id.tv_tune1:
        listener.onTuneSelected(0);
        break;
      case R.id.tv_tune2:
        listener.onTuneSelected(1);
        break;
      case R.id.tv_tune3:
        listener.onTuneSelected(2);
        break;
      case R.id.tv_tune4:
        listener.onTuneSelected(3);
        break;
    }
  }

  @Override
  protected void updateViews() {
    // Night mode overrides the page style's background color.
    int currentBgColor = readSettings.isNightMode() ? ContextCompat.getColor(getContext(), PageStyle.NIGHT.getBgColor()) : ContextCompat.getColor(getContext(), readSettings.getPageStyle().getBgColor());
    mSettingView.setBackgroundColor(currentBgColor);

    // The stored speed is scaled by ten for the slider, e.g. speed 5 shows as progress 50.
    mSpeedSeekbar.setProgress(readSettings.getSpeed() * 10);

    String tune = readSettings.getTuneValue();
    // An empty stored tune counts as 0. A non-numeric value makes parseInt throw, and values
    // outside 0 to 3 leave every tune button unselected.
    int tuneValue = 0;
    if (!StringUtils.isEmpty(tune)) {
      tuneValue = Integer.parseInt(tune);
    }
    if (tuneValue == 0) {
      findViewById(R.id.tv_tune1).setSelected(true);
    } else if (tuneValue == 1) {
      findViewById(R.id.tv_tune2).setSelected(true);
    } else if (tuneValue == 2) {
      findViewById(R.id.tv_tune3).setSelected(true);
    } else if (tuneValue == 3) {
      findViewById(R.id.tv_tune4).setSelected(true);
    }
  }

  @Override
  protected void initData() {
    // readSettings has to be set here before updateViews runs, because updateViews reads it
    // without a null check.
    readSettings = ReadSettings.getInstance();
  }

  @Override
  protected void initListeners() {
    mSpeedSeekbar.setOnSeekBarChangeListener(new ReadAudioSettingSeekBarListener(this));
    mQuiltSpeechBtn.setOnClickListener(v -> {
      if (listener == null) {
        return;
      }
      listener.onQuitSpeech();
    });
  }

  @Override
  protected void setupWindow() {
    Window window = getWindow();
    WindowManager.LayoutParams wlp = window.getAttributes();
    wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
    wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
    wlp.gravity = Gravity.BOTTOM;
    window.setAttributes(wlp);
  }


  @Override
  protected int getLayoutId() {
    return R.layout.dialog_read_audio_setting;
  }

  public void setSpeechSettingListener(SpeechSettingListener listener) {
    this.listener = listener;
  }

  /**
   * 更改背景颜色
   */
  public void updateBackgroundColor(int color) {
    // Returns quietly when called before the views are bound.
    if (mSettingView == null) {
      return;
    }
    mSettingView.setBackgroundColor(color);
  }
}
