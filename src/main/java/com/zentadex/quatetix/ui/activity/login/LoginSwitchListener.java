/*
 * Debounced click handler for the switch view. It calls LoginActivity.jumpToAccountLogin and
 * ignores which view was clicked; the binding field is never read.
 */
package com.zentadex.quatetix.ui.activity.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginSwitchListener extends DebouncingOnClickListener {
  final LoginActivity_ViewBinding binding;
  final LoginActivity activity;

  LoginSwitchListener(LoginActivity_ViewBinding binding,
                       LoginActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.jumpToAccountLogin();
  }
}
