/*
 * Binds the account-login screen's two input fields into an AccountLoginActivity and routes taps
 * on the login view to its doLogin method. unbind reverses all of this and may run only once.
 */
package com.zentadex.quatetix.ui.activity.login;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;

public final class AccountLoginActivity_ViewBinding implements Unbinder {
  private AccountLoginActivity target;

  private View loginView;

  @UiThread
  public AccountLoginActivity_ViewBinding(AccountLoginActivity target) {
    // Binds against the window's decor view, so the activity's content layout must already be set
    // for the id lookups to find anything.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountLoginActivity_ViewBinding(final AccountLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.accountEt = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'accountEt'", EditText.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'passwordEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'doLogin'");
    loginView = view;
    view.setOnClickListener(new AccountLoginButtonListener(this, target));
  }

  @Override
  public void unbind() {
    AccountLoginActivity target = this.target;
    // A second call fails here, before the already cleared loginView would be dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountEt = null;
    target.passwordEt = null;

    loginView.setOnClickListener(null);
    loginView = null;
  }
}
