/*
 * Fills the comment fragment's view fields from its inflated layout and routes clicks on the
 * add-comment area and the two close views to listener objects tied to this binding and the
 * fragment. Each lookup is required, so the layout must contain every id. Only the explicit-source
 * constructor exists, so the caller supplies the fragment's root view. unbind clears the fields
 * and detaches all three listeners, and it may be called only once.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;

public class ReadParagraphCommentFragment_ViewBinding implements Unbinder {
  private ReadParagraphCommentFragment target;

  /**
   * These three views have no field on the fragment. They are kept here only so unbind can remove
   * their click listeners.
   */
  private View addCommentView;

  private View tvCloseView;

  private View vCloseView;

  @UiThread
  public ReadParagraphCommentFragment_ViewBinding(final ReadParagraphCommentFragment target,
      View source) {
    this.target = target;

    // Plain View lookups are used where the fragment field is typed View, and typed lookups where
    // a TextView or ImageView is required.
    target.mRootView = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView'");
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mTriangleView = Utils.findRequiredView(source, R.id.triangle_view, "field 'mTriangleView'");
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    target.mContentView = Utils.findRequiredView(source, R.id.contentView, "field 'mContentView'");
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    View view;
    // The description names only the method, because the fragment has no field for this view.
    view = Utils.findRequiredView(source, R.id.add_comment_layout, "method 'onViewClicked'");
    addCommentView = view;
    view.setOnClickListener(new ReadParagraphCommentAddClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
    tvCloseView = view;
    view.setOnClickListener(new ReadParagraphCommentTvCloseClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.v_close, "method 'onViewClicked'");
    vCloseView = view;
    view.setOnClickListener(new ReadParagraphCommentVCloseClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadParagraphCommentFragment target = this.target;
    // A second call finds the target already null and throws instead of clearing views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mTitleTv = null;
    target.mTriangleView = null;
    target.imageView = null;
    target.mContentView = null;
    target.mEmptyView = null;

    // Each listener is removed before the reference is dropped, so later clicks cannot reach the
    // detached fragment.
    addCommentView.setOnClickListener(null);
    addCommentView = null;
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
    vCloseView.setOnClickListener(null);
    vCloseView = null;
  }
}
