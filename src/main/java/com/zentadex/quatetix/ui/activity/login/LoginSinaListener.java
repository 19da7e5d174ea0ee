/*
 * Debounced click handler for the Sina view. It passes the clicked view to
 * LoginActivity.onViewClicked, which tells the shared targets apart; the binding field is never
 * read.
 */
package com.zentadex.quatetix.ui.activity.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginSinaListener extends DebouncingOnClickListener {
  final LoginActivity_ViewBinding binding;
  final LoginActivity activity;

  LoginSinaListener(LoginActivity_ViewBinding binding,
                       LoginActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
