/*
 * Connects the dialog's annotated fields to views found by id in the inflated source and routes
 * ll_info clicks to onViewClicked through BookSupportingDialogClickListener; unbind undoes this
 * once.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.SlidingTabLayout;

public class BookSupportingDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already released.
   */
  private BookSupportingDialogFragment target;

  /**
   * Kept so unbind can detach the ll_info click listener.
   */
  private View view2131296937;

  @UiThread
  public BookSupportingDialogFragment_ViewBinding(final BookSupportingDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, so every id bound here must exist in the
    // dialog layout.
    target.mRankTopView = Utils.findRequiredView(source, R.id.ll_top_label, "field 'mRankTopView'");
    target.mTopThreeRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_top_three, "field 'mTopThreeRecyclerView'", RecyclerView.class);
    target.mRankBottomView = Utils.findRequiredView(source, R.id.rl_rewarder, "field 'mRankBottomView'");
    target.mHeadIv = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mHeadIv'", SimpleDraweeView.class);
    target.mGiftIv = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'mGiftIv'", SimpleDraweeView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTv'", TextView.class);
    target.mGiftTv = Utils.findRequiredViewAsType(source, R.id.tv_gift, "field 'mGiftTv'", TextView.class);
    target.mCastCountTv = Utils.findRequiredViewAsType(source, R.id.tv_castcount, "field 'mCastCountTv'", TextView.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_info, "method 'onViewClicked'");
    view2131296937 = view;
    view.setOnClickListener(new BookSupportingDialogClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    BookSupportingDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind fail on the check above.
    this.target = null;

    target.mRankTopView = null;
    target.mTopThreeRecyclerView = null;
    target.mRankBottomView = null;
    target.mHeadIv = null;
    target.mGiftIv = null;
    target.mNameTv = null;
    target.mGiftTv = null;
    target.mCastCountTv = null;
    target.slidingTabLayout = null;
    target.mViewPager = null;

    // Drops the listener, which holds this binding and the fragment, before releasing the view.
    view2131296937.setOnClickListener(null);
    view2131296937 = null;
  }
}
