/*
 * Wires ApplyCoverActivity to its layout: the constructor fills the request field and puts a click
 * listener on the commit view, and unbind undoes both.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;

/**
 * Binds ApplyCoverActivity's request field and its commit button. It can be unbound once.
 */
public class ApplyCoverActivity_ViewBinding implements Unbinder {
  private ApplyCoverActivity target;

  private View commitView;

  @UiThread
  public ApplyCoverActivity_ViewBinding(ApplyCoverActivity target) {
    // Uses the window's decor view as the search root, so both ids may sit anywhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyCoverActivity_ViewBinding(final ApplyCoverActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is not an EditText, so a
    // layout mismatch fails here.
    target.mContentEt = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mContentEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    commitView = view;
    view.setOnClickListener(new ApplyCoverClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyCoverActivity target = this.target;
    // target doubles as the bound flag: once cleared, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentEt = null;

    // Clearing the listener stops later taps from reaching the activity after unbind.
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
