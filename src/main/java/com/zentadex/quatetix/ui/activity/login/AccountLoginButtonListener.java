/*
 * Forwards a debounced click on the login view to AccountLoginActivity.doLogin and ignores the
 * clicked view. The binding field is stored but not read here.
 */
package com.zentadex.quatetix.ui.activity.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AccountLoginButtonListener extends DebouncingOnClickListener {
  final AccountLoginActivity_ViewBinding binding;
  final AccountLoginActivity activity;

  AccountLoginButtonListener(AccountLoginActivity_ViewBinding binding,
                       AccountLoginActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.doLogin();
  }
}
