/*
 * Links the post button in CommunityFragment's layout to the fragment's click handler when built,
 * and undoes that link in unbind. The source view must contain tv_post, because the lookup is a
 * required one, and unbind may be called at most once; after it both fields are null.
 */
package com.zentadex.quatetix.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;

/**
 * Binds CommunityFragment's click handler to the post button in the layout. Written by hand in the
 * form ButterKnife generates. The view is kept in its own field so unbind can detach the
 * listener.
 */
public class CommunityFragment_ViewBinding implements Unbinder {
  private CommunityFragment target;

  private View viewTvPost;

  @UiThread
  public CommunityFragment_ViewBinding(final CommunityFragment target, View source) {
    this.target = target;

    View view;
    // Click-only view: it is not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.tv_post, "method 'onViewClicked'");
    viewTvPost = view;
    // CommunityClickListener receives this binding as well as the target fragment.
    view.setOnClickListener(new CommunityClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops the view's reference back to the fragment.
    viewTvPost.setOnClickListener(null);
    viewTvPost = null;
  }
}
