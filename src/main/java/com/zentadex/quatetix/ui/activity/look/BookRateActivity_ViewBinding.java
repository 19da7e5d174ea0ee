/*
 * Connects BookRateActivity to its layout. It finds the tag cloud, the five rating rows, the five
 * animated labels and the emoticon keyboard in the root view and stores them in the activity's
 * fields. Each rating row also gets its own click listener, and the row is kept here so that
 * unbind can detach that listener. unbind clears every field and listener once and throws if
 * called again.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.widget.TagCloudLayout;
import com.quatetix.emoticonskeyboard.EmotiocnsKeyBoard;

public class BookRateActivity_ViewBinding implements Unbinder {
  private BookRateActivity target;

  private View rateItemView1;

  private View rateItemView2;

  private View rateItemView3;

  private View rateItemView4;

  private View rateItemView5;

  @UiThread
  public BookRateActivity_ViewBinding(BookRateActivity target) {
    // With no root view given, the views are looked up in the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookRateActivity_ViewBinding(BookRateActivity target, View source) {
    this.target = target;
    target.mTagCloudLayout = Utils.findRequiredViewAsType(source, R.id.layout_tag, "field 'mTagCloudLayout'", TagCloudLayout.class);
    // Each rating row is looked up once and then used twice: cast to LinearLayout for the
    // activity's field, and kept as a plain view so its click listener can be removed later.
    View view = Utils.findRequiredView(source, R.id.ll_rate1, "field 'mRateView1' and method 'onViewClicked'");
    target.mRateView1 = Utils.castView(view, R.id.ll_rate1, "field 'mRateView1'", LinearLayout.class);
    rateItemView1 = view;
    // Every row gets its own listener instance, built from this binding and the activity, so that
    // a tap can reach the activity's onViewClicked.
    view.setOnClickListener(new BookRateClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_rate2, "field 'mRateView2' and method 'onViewClicked'");
    target.mRateView2 = Utils.castView(view, R.id.ll_rate2, "field 'mRateView2'", LinearLayout.class);
    rateItemView2 = view;
    view.setOnClickListener(new Rate2ClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_rate3, "field 'mRateView3' and method 'onViewClicked'");
    target.mRateView3 = Utils.castView(view, R.id.ll_rate3, "field 'mRateView3'", LinearLayout.class);
    rateItemView3 = view;
    view.setOnClickListener(new Rate3ClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_rate4, "field 'mRateView4' and method 'onViewClicked'");
    target.mRateView4 = Utils.castView(view, R.id.ll_rate4, "field 'mRateView4'", LinearLayout.class);
    rateItemView4 = view;
    view.setOnClickListener(new Rate4ClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_rate5, "field 'mRateView5' and method 'onViewClicked'");
    target.mRateView5 = Utils.castView(view, R.id.ll_rate5, "field 'mRateView5'", LinearLayout.class);
    rateItemView5 = view;
    view.setOnClickListener(new BookRateActivityClickListener(this, target));
    // The animated labels and the keyboard are only stored in fields; they get no listeners here.
    target.mAnimTv1 = Utils.findRequiredViewAsType(source, R.id.tv_anim1, "field 'mAnimTv1'", TextView.class);
    target.mAnimTv2 = Utils.findRequiredViewAsType(source, R.id.tv_anim2, "field 'mAnimTv2'", TextView.class);
    target.mAnimTv3 = Utils.findRequiredViewAsType(source, R.id.tv_anim3, "field 'mAnimTv3'", TextView.class);
    target.mAnimTv4 = Utils.findRequiredViewAsType(source, R.id.tv_anim4, "field 'mAnimTv4'", TextView.class);
    target.mAnimTv5 = Utils.findRequiredViewAsType(source, R.id.tv_anim5, "field 'mAnimTv5'", TextView.class);
    target.mEmoticonKeyBoard = Utils.findRequiredViewAsType(source, R.id.emoticons_keyboard, "field 'mEmoticonKeyBoard'", EmotiocnsKeyBoard.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookRateActivity target = this.target;
    // Once target is null the bindings are gone, so a repeated unbind fails at once instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTagCloudLayout = null;
    target.mRateView1 = null;
    target.mRateView2 = null;
    target.mRateView3 = null;
    target.mRateView4 = null;
    target.mRateView5 = null;
    target.mAnimTv1 = null;
    target.mAnimTv2 = null;
    target.mAnimTv3 = null;
    target.mAnimTv4 = null;
    target.mAnimTv5 = null;
    target.mEmoticonKeyBoard = null;

    // The click listeners are removed after the fields are cleared, so the five rows no longer
    // refer to the activity through their listeners.
    rateItemView1.setOnClickListener(null);
    rateItemView1 = null;
    rateItemView2.setOnClickListener(null);
    rateItemView2 = null;
    rateItemView3.setOnClickListener(null);
    rateItemView3 = null;
    rateItemView4.setOnClickListener(null);
    rateItemView4 = null;
    rateItemView5.setOnClickListener(null);
    rateItemView5 = null;
  }
}
