/*
 * Looks up the speed dialog fragment's content container, text view and list by id in the inflated
 * layout and stores them in the fragment's fields. It also routes taps on the empty area to a
 * click listener built with this binding and the fragment. unbind reverses this by nulling those
 * fields and detaching the listener. It may run only once, because the target is cleared first and
 * a second call throws.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;

public class ListenAudioSpeedDialogFragment_ViewBinding implements Unbinder {
  private ListenAudioSpeedDialogFragment target;

  private View emptyView;

  @UiThread
  public ListenAudioSpeedDialogFragment_ViewBinding(final ListenAudioSpeedDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.mContentView = Utils.findRequiredView(source, R.id.ll_content, "field 'mContentView'");
    target.mTextTv = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTextTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // A required lookup throws at bind time when the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.empty_view, "method 'onViewClicked'");
    emptyView = view;
    view.setOnClickListener(new ListenAudioSpeedEmptyClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ListenAudioSpeedDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentView = null;
    target.mTextTv = null;
    target.mRecyclerView = null;

    emptyView.setOnClickListener(null);
    emptyView = null;
  }
}
