/*
 * Binds the install dialog's progress bar and its cancel control from the inflated view, and
 * unbind undoes both.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;

public class InstallApkDialogFragment_ViewBinding implements Unbinder {
  private InstallApkDialogFragment target;

  private View cancelDownView;

  @UiThread
  public InstallApkDialogFragment_ViewBinding(final InstallApkDialogFragment target, View source) {
    this.target = target;

    View view;
    // This throws if the id is missing or is not a ProgressBar.
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar_updown, "field 'mProgressbar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_down, "method 'onViewClicked'");
    // The cancel view is kept so unbind can detach its listener.
    cancelDownView = view;
    view.setOnClickListener(new InstallApkClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    InstallApkDialogFragment target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field makes the fragment's handler skip progress updates after unbinding.
    target.mProgressbar = null;

    cancelDownView.setOnClickListener(null);
    cancelDownView = null;
  }
}
