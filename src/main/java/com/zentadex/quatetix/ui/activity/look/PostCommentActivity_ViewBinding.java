/*
 * Connects PostCommentActivity to its layout: it looks up six views by id and stores them in the
 * activity's fields, then attaches a listener to both the picture icon and the emotion icon. Each
 * lookup fails with an exception naming the field or method if the id is missing or the view has
 * the wrong type. unbind undoes this once, clearing the fields and detaching both listeners.
 */
package com.zentadex.quatetix.ui.activity.look;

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

public class PostCommentActivity_ViewBinding implements Unbinder {
  private PostCommentActivity target;

  /**
   * Kept so unbind can detach the listener set on the picture icon.
   */
  private View picView;

  private View emotionView;

  @UiThread
  public PostCommentActivity_ViewBinding(PostCommentActivity target) {
    // Without an explicit root, lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostCommentActivity_ViewBinding(PostCommentActivity target, View source) {
    this.target = target;

    View view;
    target.mContentEt = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mContentEt'", EditText.class);
    target.mPicGv = Utils.findRequiredViewAsType(source, R.id.gv_pic, "field 'mPicGv'", AutoHeightGridView.class);
    target.mEmotionViewPager = Utils.findRequiredViewAsType(source, R.id.vp_emotion_dashboard, "field 'mEmotionViewPager'", ViewPager.class);
    target.mEmotionView = Utils.findRequiredViewAsType(source, R.id.ll_emotion_dashboard, "field 'mEmotionView'", LinearLayout.class);
    target.mProgressView = Utils.findRequiredView(source, R.id.progress_bar, "field 'mProgressView'");
    target.mLoadingTv = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'mLoadingTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_pic, "method 'onViewClicked'");
    picView = view;
    // The picture icon gets a PostCommentClickListener built with this binding and the activity.
    view.setOnClickListener(new PostCommentClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_emotion, "method 'onViewClicked'");
    emotionView = view;
    // The emotion icon gets a PostCommentSendClickListener built the same way.
    view.setOnClickListener(new PostCommentSendClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    PostCommentActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentEt = null;
    target.mPicGv = null;
    target.mEmotionViewPager = null;
    target.mEmotionView = null;
    target.mProgressView = null;
    target.mLoadingTv = null;

    // Detaching the listeners stops the icons from holding the listener objects, which reference
    // the activity.
    picView.setOnClickListener(null);
    picView = null;
    emotionView.setOnClickListener(null);
    emotionView = null;
  }
}
