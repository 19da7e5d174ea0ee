/*
 * Drives the recording controls of FanCoilAuthorAnswerActivity from AudioRecordListener callbacks
 * by switching between the label text and the wave view. A begin callback shows the wave, ticks
 * show a countdown label, and a too-short take shows a toast and resets. A finished take hides the
 * record button, shows the result view and keeps the file path. Cancel and playback callbacks do
 * nothing.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.net.Uri;
import android.view.View;

import com.zentadex.quatetix.utils.LogUtils;
import com.zentadex.quatetix.utils.ToastUtils;
import com.quatetix.audio.AudioRecordListener;

import java.io.File;

class FanCoilAuthorRecordListener implements AudioRecordListener {
  final FanCoilAuthorAnswerActivity activity;

  FanCoilAuthorRecordListener(FanCoilAuthorAnswerActivity activity) {
    this.activity=activity;
  }

  @Override
  public void onRecordTick(int millisUntilFinished) {
    activity.mRecordLabelTv.setVisibility(View.VISIBLE);
    activity.mWaveVoiceView.setVisibility(View.INVISIBLE);
    // The label shows the raw tick value with no conversion, e.g. 5000 appears as 倒计时:5000.
    activity.mRecordLabelTv.setText("倒计时:" + millisUntilFinished);
  }

  @Override
  public void onRecordCancel() {
    // do nothing
  }

  @Override
  public void onRecordStart() {
    activity.resetRecordUi();
  }

  @Override
  public void onRecordTooShort() {
    ToastUtils.show("录音时间太短，请重录！");
    activity.mRecordLabelTv.setText("按下录制");
    activity.mRecordLabelTv.setVisibility(View.VISIBLE);
    activity.mWaveVoiceView.setVisibility(View.INVISIBLE);
    activity.resetRecordUi();
  }

  @Override
  public void onRecordBegin() {
    LogUtils.d("开始录制");
    activity.mWaveVoiceView.setVisibility(View.VISIBLE);
    activity.mRecordLabelTv.setVisibility(View.INVISIBLE);
    activity.showRecordingUi();
  }

  @Override
  public void onRecordFinish(Uri uri, int duration) {
    activity.mRecordLabelTv.setText("按下录制");
    activity.mWaveVoiceView.setVisibility(View.INVISIBLE);
    activity.mRecordLabelTv.setVisibility(View.INVISIBLE);
    activity.mRecordBtn.setVisibility(View.INVISIBLE);
    activity.mResultView.setVisibility(View.VISIBLE);
    // recordPath and the success toast depend on the file at the Uri's path existing; the result
    // view is shown either way.
    if (new File(uri.getPath()).exists()) {
      activity.recordPath = uri.getPath();
      ToastUtils.show("录制成功");
    }

    activity.resetRecordUi();
  }

  @Override
  public void onVolumeChanged(float volume) {
    // Each volume sample is passed straight to the wave view.
    activity.mWaveVoiceView.setVolume(volume);
  }

  @Override
  public void onPlayStart() {
    // do nothing
  }

  @Override
  public void onPlayEnd() {
    // do nothing
  }
}
