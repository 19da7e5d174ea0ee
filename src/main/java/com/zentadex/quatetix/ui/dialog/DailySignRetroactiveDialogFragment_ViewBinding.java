/*
 * Connects DailySignRetroactiveDialogFragment to its inflated layout. The constructor finds every
 * required id under source, writes the three TextViews into the fragment, and keeps the three
 * tappable views. unbind later reverses all of this. Butter Knife's findRequired calls throw if an
 * id is missing or has another view type, so the layout and this binder must change together.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;

/**
 * Binds the date, info and pay texts, and sends taps on close, pay and video to onViewClicked.
 */
public class DailySignRetroactiveDialogFragment_ViewBinding implements Unbinder {
  private DailySignRetroactiveDialogFragment target;

  private View closeView;

  private View payView;

  private View videoView;

  @UiThread
  public DailySignRetroactiveDialogFragment_ViewBinding(DailySignRetroactiveDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.tv_retroactive_date, "field 'mDateTv'", TextView.class);
    target.mInfoTv = Utils.findRequiredViewAsType(source, R.id.tv_retroactive_info, "field 'mInfoTv'", TextView.class);
    // The pay text is both a field and a click target, so it is found once as a plain View and
    // then cast, instead of being looked up twice.
    view = Utils.findRequiredView(source, R.id.tv_retroactive_pay, "field 'mPayTv' and method 'onViewClicked'");
    target.mPayTv = Utils.castView(view, R.id.tv_retroactive_pay, "field 'mPayTv'", TextView.class);
    payView = view;
    view.setOnClickListener(new DailySignRetroactiveClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DailySignRetroactiveClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_retroactive_video, "method 'onViewClicked'");
    videoView = view;
    view.setOnClickListener(new DailySignRetroactiveClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    DailySignRetroactiveDialogFragment target = this.target;
    // Because target is cleared right after this check, a second unbind fails here instead of
    // touching fields that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDateTv = null;
    target.mInfoTv = null;
    target.mPayTv = null;

    payView.setOnClickListener(null);
    payView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    videoView.setOnClickListener(null);
    videoView = null;
  }
}
