/*
 * Binds the community detail screen's views from a root view into the activity's fields and
 * attaches click listeners to three of them, and unbind undoes both. Binding must run before the
 * activity reads those fields, and unbind may run only once, after which the activity's bound
 * fields are null.
 */
package com.zentadex.quatetix.ui.activity.community;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;
import com.quatetix.emoticonskeyboard.EmotiocnsKeyBoard;

public class CommunityDetailActivity_ViewBinding implements Unbinder {
  private CommunityDetailActivity target;

  /**
   * The click views are kept here because the share button has no field on the activity, and
   * unbind still needs each view to remove its listener.
   */
  private View menuBtnView;

  private View postView;

  private View shareBtnView;

  @UiThread
  public CommunityDetailActivity_ViewBinding(CommunityDetailActivity target) {
    // Searching the window's decor view means the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityDetailActivity_ViewBinding(final CommunityDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes the required lookup throw during binding instead of leaving a null field.
    target.mEmoticonKeyBoard = Utils.findRequiredViewAsType(source, R.id.emoticons_keyboard, "field 'mEmoticonKeyBoard'", EmotiocnsKeyBoard.class);
    view = Utils.findRequiredView(source, R.id.btn_menu, "field 'mMenuBtn' and method 'onViewClicked'");
    target.mMenuBtn = Utils.castView(view, R.id.btn_menu, "field 'mMenuBtn'", ImageButton.class);
    menuBtnView = view;
    view.setOnClickListener(new CommunityDetailViewClickListener(this, target));

    target.mCommentCountTv = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mCommentCountTv'", TextView.class);

    view = Utils.findRequiredView(source, R.id.cl_post, "field 'mPostView' and method 'onViewClicked'");
    target.mPostView = view;
    postView = view;
    view.setOnClickListener(new CommunityDetailFirstClickListener(this, target));

    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onViewClicked'");
    shareBtnView = view;
    view.setOnClickListener(new CommunityDetailSecondClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityDetailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before anything else makes a second unbind call fail at the check above.
    this.target = null;

    target.mEmoticonKeyBoard = null;
    target.mMenuBtn = null;
    target.mCommentCountTv = null;
    target.mPostView = null;

    menuBtnView.setOnClickListener(null);
    menuBtnView = null;
    postView.setOnClickListener(null);
    postView = null;
    shareBtnView.setOnClickListener(null);
    shareBtnView = null;
  }
}
