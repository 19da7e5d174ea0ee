/*
 * Binds the post-editing screen's eight views into the activity's fields and gives its picture,
 * emoticon and add-book buttons click listeners, and unbind nulls those fields and removes the
 * listeners. Binding must run after the layout is set and before the activity reads the fields,
 * and unbind may be called only once.
 */
package com.zentadex.quatetix.ui.activity.community;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.widget.AutoHeightGridView;

public class CommunityPostActivity_ViewBinding implements Unbinder {
  private CommunityPostActivity target;

  /**
   * The three click-only views have no field on the activity, so they are kept here for unbind to
   * remove their listeners.
   */
  private View picBtnView;

  private View emotionBtnView;

  private View addBookView;

  @UiThread
  public CommunityPostActivity_ViewBinding(CommunityPostActivity target) {
    // Searching the decor view means the activity's content view must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityPostActivity_ViewBinding(final CommunityPostActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleEt = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mTitleEt'", EditText.class);
    target.mContentEt = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mContentEt'", EditText.class);
    target.mBookCountTv = Utils.findRequiredViewAsType(source, R.id.tv_book_count, "field 'mBookCountTv'", TextView.class);
    target.mPicGv = Utils.findRequiredViewAsType(source, R.id.gv_pic, "field 'mPicGv'", AutoHeightGridView.class);
    target.mEmotionViewPager = Utils.findRequiredViewAsType(source, R.id.vp_emotion_dashboard, "field 'mEmotionViewPager'", ViewPager.class);
    target.mEmotionView = Utils.findRequiredViewAsType(source, R.id.ll_emotion_dashboard, "field 'mEmotionView'", LinearLayout.class);
    // The progress view is bound as a plain View with no type check, since the activity only
    // changes its visibility.
    target.mProgressView = Utils.findRequiredView(source, R.id.progress_bar, "field 'mProgressView'");
    target.mLoadingTv = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'mLoadingTv'", TextView.class);

    // These ids are bound only for their listeners, and a missing one throws during binding.
    view = Utils.findRequiredView(source, R.id.iv_pic, "method 'onViewClicked'");
    picBtnView = view;
    view.setOnClickListener(new CommunityPostFirstClickListener(this, target));


    view = Utils.findRequiredView(source, R.id.iv_emotion, "method 'onViewClicked'");
    emotionBtnView = view;
    view.setOnClickListener(new CommunityPostSecondClickListener(this, target));

    view = Utils.findRequiredView(source, R.id.rl_addbook, "method 'onViewClicked'");
    addBookView = view;
    view.setOnClickListener(new CommunityPostThirdClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityPostActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target first makes any second unbind call throw at the check above.
    this.target = null;

    target.mTitleEt = null;
    target.mContentEt = null;
    target.mBookCountTv = null;
    target.mPicGv = null;
    target.mEmotionViewPager = null;
    target.mEmotionView = null;
    target.mProgressView = null;
    target.mLoadingTv = null;

    // Listeners are removed before the view references are dropped, because once these fields are
    // null the views can no longer be reached from here.
    picBtnView.setOnClickListener(null);
    picBtnView = null;
    emotionBtnView.setOnClickListener(null);
    emotionBtnView = null;
    addBookView.setOnClickListener(null);
    addBookView = null;
  }
}
