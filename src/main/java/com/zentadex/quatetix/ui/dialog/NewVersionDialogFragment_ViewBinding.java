/*
 * Wires NewVersionDialogFragment to its layout: the content text view is bound to its field, and
 * the background image, update button and root view each get a debounced click listener that
 * forwards to onViewClicked. unbind releases the field and all three listeners.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;

public class NewVersionDialogFragment_ViewBinding implements Unbinder {
  private NewVersionDialogFragment target;

  private View bgView;

  private View rootView;

  private View updateView;

  @UiThread
  public NewVersionDialogFragment_ViewBinding(final NewVersionDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the layout lacks this view or it is not a TextView.
    target.mNewVersionContentTv = Utils.findRequiredViewAsType(source, R.id.tv_new_version_content, "field 'mNewVersionContentTv'", TextView.class);
    // The three click targets have no field on the fragment, so the binding keeps its own
    // references to them for detaching their listeners in unbind.
    view = Utils.findRequiredView(source, R.id.iv_bg, "method 'onViewClicked'");
    bgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_update, "method 'onViewClicked'");
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.root_view, "method 'onViewClicked'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewVersionDialogFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewVersionContentTv = null;

    bgView.setOnClickListener(null);
    bgView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
