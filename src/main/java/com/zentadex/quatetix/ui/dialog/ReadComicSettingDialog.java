/*
 * Bottom sheet dialog for comic reading that sets screen brightness through minus and plus
 * buttons, a slider and an auto checkbox, and switches between page and stream reading modes.
 * initData copies the stored brightness values once. updateViews pushes those values and the read
 * mode into the views. initListeners hooks up the brightness controls. Read mode changes are saved
 * in ReadSettings and reported to an optional ComicSettingListener.
 */
package com.zentadex.quatetix.ui.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.repository.manager.ReadSettings;
import com.zentadex.quatetix.ui.base.dialog.BaseSettingDialog;
import com.zentadex.quatetix.utils.BrightnessUtils;

public class ReadComicSettingDialog extends BaseSettingDialog {

  /**
   * Passed to startActivityForResult when asking for the write-settings permission, so the host
   * activity can recognise that result.
   */
  public static final int REQUEST_CODE_WRITE_SETTINGS = 1;

  @BindView(R.id.iv_read_setting_brightness_minus)
  ImageView mBrightnessMinusIv;

  @BindView(R.id.iv_read_setting_brightness_plus)
  ImageView mBrightnessPlusIv;

  @BindView(R.id.sb_read_setting_brightness)
  SeekBar mBrightnessSb;

  @BindView(R.id.cb_read_setting_brightness_auto)
  CheckBox mBrightnessAutoCb;

  @BindView(R.id.btn_read_page)
  ImageButton mReadPageBtn;

  @BindView(R.id.btn_read_stream)
  ImageButton mReadStreamBtn;

  private ComicSettingListener listener;

  private ReadSettings readSettings;

  /**
   * Snapshot taken in initData; later changes on the controls do not update these two fields.
   */
  private boolean autoBrightness;
  private int brightness;
  FragmentActivity activity;

  public ReadComicSettingDialog(FragmentActivity activity) {
    super(activity, R.style.ReadSettingDialog);
    this.activity=activity;
  }

  /**
   * 设置 阅读方式 按钮的选中状态
   */
  private void updateReadModeViews() {
    // Mode 0 is page reading and 1 is stream reading. Either value selects exactly one button, and
    // any other value selects none.
    mReadPageBtn.setSelected(readSettings.getReadMode() == 0);
    mReadStreamBtn.setSelected(readSettings.getReadMode() == 1);
  }

  @OnClick({R.id.btn_read_page, R.id.btn_read_stream})
  public void onViewClicked(View view) {

    // Tapping the active mode does nothing, so the listener only hears real changes.
    if (view.isSelected()) {
      return;
    }
    switch (view.getId()) {
      case R.id.btn_read_page:
        readSettings.setReadMode(0);
        break;
      case R.id.btn_read_stream:
        readSettings.setReadMode(1);
        break;
    }
    updateReadModeViews();
    if (listener == null) {
      return;
    }
    listener.onSettingChanged();
  }

  @Override
  protected void updateViews() {
    mBrightnessSb.setProgress(brightness);
    mBrightnessAutoCb.setChecked(autoBrightness);
    updateReadModeViews();
  }

  @Override
  protected void initData() {
    readSettings = ReadSettings.getInstance();

    autoBrightness = readSettings.isBrightnessAuto();
    brightness = readSettings.getBrightness();
  }

  public boolean isAutoBrightness() {
    // Returns false before the views are bound.
    if (mBrightnessAutoCb == null) {
      return false;
    }
    return mBrightnessAutoCb.isChecked();
  }

  @Override
  protected void initListeners() {
    mBrightnessMinusIv.setOnClickListener(v -> {
      // Unchecking fires the checkbox listener, which applies the slider brightness and stores the
      // auto flag as false before the manual step.
      if (mBrightnessAutoCb.isChecked()) {
        mBrightnessAutoCb.setChecked(false);
      }

      // Steps down by one and stops at 0, e.g. progress 0 would become -1, so the click only
      // clears auto mode.
      int progress = mBrightnessSb.getProgress() - 1;
      if(progress < 0) { return; }
      mBrightnessSb.setProgress(progress);
      BrightnessUtils.setBrightness(activity, progress);
    });
    mBrightnessPlusIv.setOnClickListener(v -> {
      if (mBrightnessAutoCb.isChecked()) {
        mBrightnessAutoCb.setChecked(false);
      }

      int progress = mBrightnessSb.getProgress() + 1;
      // Stops at the slider maximum. This path also stores the new value in ReadSettings.
      if(progress > mBrightnessSb.getMax()){return;}

      mBrightnessSb.setProgress(progress);
      BrightnessUtils.setBrightness(activity, progress);
      ReadSettings.getInstance().setBrightness(progress);
    });
    mBrightnessSb.setOnSeekBarChangeListener(new ComicBrightnessSeekListener(this));
    mBrightnessAutoCb.setOnCheckedChangeListener((buttonView, isChecked) -> onAutoBrightnessChanged(isChecked));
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

  public void setComicSettingListener(ComicSettingListener listener) {
    this.listener = listener;
  }

  /**
   * 切换自动调节亮度
   *
   * @param auto 是否改变自动调节
   */
  private void onAutoBrightnessChanged(boolean auto) {
    // 检查是否有 WRITE_SETTINGS 权限
    if (Build.VERSION.SDK_INT >= 23) {
      // Without permission to change system settings, the box is reset and the system page for
      // this app's write-settings permission opens. The auto flag is not stored in that case.
      if (!Settings.System.canWrite(getContext())) {
        mBrightnessAutoCb.setChecked(false);
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        intent.setData(Uri.parse("package:" + getContext().getPackageName()));
        activity.startActivityForResult(intent, REQUEST_CODE_WRITE_SETTINGS);
        return;
      }
    }

    if (auto) {
      // 获取自动调节亮度时的屏幕亮度值
      int progress = BrightnessUtils.getBrightness(activity);
      BrightnessUtils.setBrightness(activity, progress);
    } else {
      BrightnessUtils.setBrightness(activity, mBrightnessSb.getProgress());
    }

    readSettings.setBrightnessAuto(auto);
  }


  @Override
  protected int getLayoutId() {
    return R.layout.dialog_read_comic_setting;
  }

  public interface ComicSettingListener {

    void onSettingChanged();
  }
}
