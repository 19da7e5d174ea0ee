/*
 * Connects the @BindView fields and the onViewClicked handler of ListenBookDownloadingActivity to
 * the views of its layout, and releases them again. The one-argument constructor searches the
 * window's decor view, and the two-argument one looks up each id under source. Butter Knife's
 * findRequired methods throw if a required view is missing or has the wrong type. Both option rows
 * get click listeners that forward to the activity, and unbind reverses every assignment.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;

public class ListenBookDownloadingActivity_ViewBinding implements Unbinder {
  private ListenBookDownloadingActivity target;

  /**
   * Kept so unbind can detach the click listeners set on these rows.
   */
  private View optionView;
  private View clearView;

  @UiThread
  public ListenBookDownloadingActivity_ViewBinding(ListenBookDownloadingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListenBookDownloadingActivity_ViewBinding(ListenBookDownloadingActivity target,
      View source) {
    this.target = target;

    target.mAvailableStorageTv = Utils.findRequiredViewAsType(source, R.id.tv_available_storage, "field 'mAvailableStorageTv'", TextView.class);
    target.mOptionTv = Utils.findRequiredViewAsType(source, R.id.tv_option, "field 'mOptionTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mErrorView = Utils.findRequiredView(source, R.id.errorView, "field 'mErrorView'");
    target.mErrorIv = Utils.findRequiredViewAsType(source, R.id.iv_error, "field 'mErrorIv'", ImageView.class);
    target.mErrorTv = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'mErrorTv'", TextView.class);
    target.mOperationTv = Utils.findRequiredViewAsType(source, R.id.tv_operation, "field 'mOperationTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_option, "method 'onViewClicked'");
    optionView = view;
    view.setOnClickListener(new ListenBookDownloadingOptionClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.ll_option_clear, "method 'onViewClicked'");
    clearView = view;
    view.setOnClickListener(new ListenBookDownloadingClearClickListener(this,target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ListenBookDownloadingActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvailableStorageTv = null;
    target.mOptionTv = null;
    target.mRecyclerView = null;
    target.mErrorView = null;
    target.mErrorIv = null;
    target.mErrorTv = null;
    target.mOperationTv = null;

    // Removing the listeners drops their references to this binding and to the activity.
    optionView.setOnClickListener(null);
    optionView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
