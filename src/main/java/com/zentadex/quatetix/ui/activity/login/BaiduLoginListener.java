/*
 * Receives Umeng's callbacks for the Baidu login started from LoginActivity and moves every
 * outcome onto the UI thread before touching the screen.
 */
package com.zentadex.quatetix.ui.activity.login;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Answer of the Baidu login. The user info is handed to the presenter on the UI thread through
 * ShareRunnable; an error is shown on the login screen.
 */
class BaiduLoginListener implements UMAuthListener {
  final LoginActivity activity;

  BaiduLoginListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStart(SHARE_MEDIA platform) {
  }

  @Override
  public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
    // The platform's map is copied, so ShareRunnable has its own instance when it runs later on
    // the UI thread.
    activity.runOnUiThread(new ShareRunnable(this, new HashMap<>(data)));
  }

  @Override
  public void onError(SHARE_MEDIA platform, int action, Throwable t) {
    activity.runOnUiThread(() -> activity.showError(t.getMessage()));
  }

  @Override
  public void onCancel(SHARE_MEDIA platform, int action) {
    // A cancel only hides the progress; no message is shown.
    activity.runOnUiThread(() -> activity.setProgressVisible(false));
  }
}
