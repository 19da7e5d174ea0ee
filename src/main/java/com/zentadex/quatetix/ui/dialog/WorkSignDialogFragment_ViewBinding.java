/*
 * Binds the work sign dialog's layout to WorkSignDialogFragment: it fills the EditText field and
 * gives the commit button a click listener built with this binding and the fragment. The commit
 * view is kept so unbind can remove that listener.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;

/**
 * Butter Knife binder for dialog_work_sign. Every id looked up here must exist in that layout.
 */
public class WorkSignDialogFragment_ViewBinding implements Unbinder {
  private WorkSignDialogFragment target;

  /**
   * Kept only so unbind can clear the commit button's listener.
   */
  private View commitView;

  @UiThread
  public WorkSignDialogFragment_ViewBinding(final WorkSignDialogFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view is not an EditText, naming the field
    // in the message.
    target.mContentEt = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mContentEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    commitView = view;
    // The listener holds this binding and the fragment until unbind clears it.
    view.setOnClickListener(new WorkSignDialogClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkSignDialogFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentEt = null;

    // Removing the listener drops the view's reference back to the fragment.
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
