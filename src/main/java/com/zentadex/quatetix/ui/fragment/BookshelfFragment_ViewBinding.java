/*
 * Binds BookshelfFragment's view fields and click handlers to the layout in one pass. The
 * constructor finds every required view, stores it on the fragment, and gives the clickable ones a
 * debounced listener that calls the fragment's single onViewClicked. unbind later clears all
 * fields and listeners. The constructor must run before the fragment touches any bound field, and
 * unbind exactly once after the view is gone.
 */
package com.zentadex.quatetix.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.widget.HeaderViewPager;

/**
 * Binds BookshelfFragment's fields and click handlers to views in the layout. Written by hand in
 * the form ButterKnife generates. Each view with a click handler is also kept in its own field so
 * unbind can detach the listener.
 */
public class BookshelfFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null marks a binding that has already been unbound.
   */
  private BookshelfFragment target;

  /**
   * This and the nine fields below hold each clickable view only so unbind can remove its
   * listener; they are never read elsewhere.
   */
  private View viewIvFloating;

  private View viewRlDeleteFollow;

  private View viewTvOptionAll;

  private View viewIvEdit;

  private View viewIvSwitch;

  private View viewBtnClose;

  private View viewIvSearch;

  private View viewTvOptionCancel;

  private View viewIvDailySign;

  private View viewBtnSign;

  @UiThread
  public BookshelfFragment_ViewBinding(final BookshelfFragment target, View source) {
    this.target = target;

    View view;
    // Views that are both fields and click targets are looked up once, then cast and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_floating, "field 'mFloatingIv' and method 'onViewClicked'");
    // castView throws if the view is not of the field's type, so a layout change of widget type
    // fails here, at bind time.
    target.mFloatingIv = Utils.castView(view, R.id.iv_floating, "field 'mFloatingIv'", SimpleDraweeView.class);
    viewIvFloating = view;
    // All these listeners call the same onViewClicked, which must tell the views apart by id.
    // Butter Knife's debouncing drops a click that arrives before the re-enable it posts to the
    // main thread, so a quick second tap, on this or another bound view, is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_delete_follow, "field 'mDeleteBooksView' and method 'onViewClicked'");
    // Stored as a plain View, so no cast is needed.
    target.mDeleteBooksView = view;
    viewRlDeleteFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_option_all, "field 'mOptionAllTv' and method 'onViewClicked'");
    target.mOptionAllTv = Utils.castView(view, R.id.tv_option_all, "field 'mOptionAllTv'", TextView.class);
    viewTvOptionAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'mEditIv' and method 'onViewClicked'");
    target.mEditIv = Utils.castView(view, R.id.iv_edit, "field 'mEditIv'", ImageView.class);
    viewIvEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views only carry data and get no click listener.
    target.mNavigationLineView = Utils.findRequiredView(source, R.id.view_navigation_line, "field 'mNavigationLineView'");
    target.mNavigationView = Utils.findRequiredView(source, R.id.ll_navigation, "field 'mNavigationView'");
    target.mBannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'mBannerContainer'", ViewGroup.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'mSwichIv' and method 'onViewClicked'");
    target.mSwichIv = Utils.castView(view, R.id.iv_switch, "field 'mSwichIv'", ImageView.class);
    viewIvSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mContentAnimIv = Utils.findRequiredViewAsType(source, R.id.iv_animation_content, "field 'mContentAnimIv'", ImageView.class);
    target.mCoverAnimationIv = Utils.findRequiredViewAsType(source, R.id.iv_animation_cover, "field 'mCoverAnimationIv'", SimpleDraweeView.class);
    // root_view is only a field here; it gets no click handler.
    target.mRootView = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView'");
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'mCloseBtn' and method 'onViewClicked'");
    target.mCloseBtn = Utils.castView(view, R.id.btn_close, "field 'mCloseBtn'", ImageButton.class);
    viewBtnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'mSearchIv' and method 'onViewClicked'");
    target.mSearchIv = Utils.castView(view, R.id.iv_search, "field 'mSearchIv'", ImageView.class);
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecommendGv = Utils.findRequiredViewAsType(source, R.id.gv_recommend, "field 'mRecommendGv'", GridView.class);
    target.mScrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollable_layout, "field 'mScrollableLayout'", HeaderViewPager.class);
    // The day-sign panel is a plain field; the sign buttons inside it are bound below as
    // click-only views.
    target.mDaySignView = Utils.findRequiredView(source, R.id.rl_day_sign, "field 'mDaySignView'");
    // Click-only views are not stored on the fragment. They are kept here solely so unbind can
    // clear their listeners.
    view = Utils.findRequiredView(source, R.id.tv_option_cancel, "method 'onViewClicked'");
    viewTvOptionCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_daily_sign, "method 'onViewClicked'");
    viewIvDailySign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sign, "method 'onViewClicked'");
    viewBtnSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookshelfFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views after its view is destroyed.
    target.mFloatingIv = null;
    // Every field set in the constructor is cleared, including the click-only-free ones, so the
    // fragment keeps no view of the old layout.
    target.mDeleteBooksView = null;
    target.mOptionAllTv = null;
    target.mEditIv = null;
    target.mNavigationLineView = null;
    target.mNavigationView = null;
    target.mBannerContainer = null;
    target.mTitleTv = null;
    target.mSwichIv = null;
    target.mContentAnimIv = null;
    target.mCoverAnimationIv = null;
    target.mRootView = null;
    target.mCloseBtn = null;
    target.mSearchIv = null;
    target.mRecommendGv = null;
    target.mScrollableLayout = null;
    target.mDaySignView = null;

    // Removing listeners drops each view's reference back to the fragment through the anonymous
    // listeners.
    viewIvFloating.setOnClickListener(null);
    viewIvFloating = null;
    viewRlDeleteFollow.setOnClickListener(null);
    viewRlDeleteFollow = null;
    viewTvOptionAll.setOnClickListener(null);
    viewTvOptionAll = null;
    viewIvEdit.setOnClickListener(null);
    viewIvEdit = null;
    viewIvSwitch.setOnClickListener(null);
    viewIvSwitch = null;
    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    viewTvOptionCancel.setOnClickListener(null);
    viewTvOptionCancel = null;
    viewIvDailySign.setOnClickListener(null);
    viewIvDailySign = null;
    viewBtnSign.setOnClickListener(null);
    viewBtnSign = null;
  }
}
