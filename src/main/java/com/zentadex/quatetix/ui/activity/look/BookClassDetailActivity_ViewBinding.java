/*
 * Connects BookClassDetailActivity's title field and its back, filter and search views, whose
 * click listeners forward to the activity. unbind clears the field and detaches all three
 * listeners. The one-argument form binds against the window's decor view, which must already hold
 * the content.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;

/**
 * Binds BookClassDetailActivity's title and its three clickable views (back, filter, search);
 * unbind releases them.
 */
public class BookClassDetailActivity_ViewBinding implements Unbinder {
  private BookClassDetailActivity target;

  private View backView;

  private View filterView;

  private View searchView;

  @UiThread
  public BookClassDetailActivity_ViewBinding(BookClassDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookClassDetailActivity_ViewBinding(BookClassDetailActivity target, View source) {
    this.target = target;
    View view;
    // Only the title is stored on the activity. The three clickable views are kept here so that
    // unbind can remove their listeners.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    // A missing view makes findRequiredView throw, naming the method it was bound for.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new BookClassFirstClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_classify, "method 'onViewClicked'");
    filterView = view;
    view.setOnClickListener(new BookClassSecondClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    searchView = view;
    view.setOnClickListener(new BookClassThirdClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    BookClassDetailActivity target = this.target;
    // target is cleared before the work, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;

    // Each listener is removed, so the views stop referring to the activity through this binding.
    backView.setOnClickListener(null);
    backView = null;
    filterView.setOnClickListener(null);
    filterView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
