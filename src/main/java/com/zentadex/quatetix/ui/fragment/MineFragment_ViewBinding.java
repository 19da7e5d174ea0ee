/*
 * Butter Knife binding for MineFragment. The constructor finds each required view in the inflated
 * root, assigns the fragment's view fields, and attaches debouncing click listeners that forward
 * to onViewClicked, onUserViewClicked or onFloatingViewClicked. Every view given a listener is
 * also kept in a private field so unbind can detach it. unbind clears the fragment's fields and
 * all seventeen listeners and may run only once, because a second call throws.
 */
package com.zentadex.quatetix.ui.fragment;

import android.view.View;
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

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the binding as already released.
   */
  private MineFragment target;

  /**
   * Views given a click listener, held only so unbind can remove it; each is assigned once in the
   * constructor.
   */
  private View view2131296805;

  private View view2131296425;

  private View view2131296798;

  private View view2131296902;

  private View view2131296940;

  private View view2131296948;

  private View view2131297207;

  private View view2131297179;

  private View view2131296936;

  private View view2131297113;

  private View view2131297120;

  private View view2131296932;

  private View view2131296883;

  private View view2131297189;

  private View view2131296929;

  private View view2131297185;

  private View view2131297143;

  /**
   * Must run on the UI thread with the fragment's inflated root; a missing id makes
   * findRequiredView throw, so the layout must contain every view bound here.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // The description names the field and method involved and becomes part of the exception
    // message if the view is absent.
    view = Utils.findRequiredView(source, R.id.iv_user_head, "field 'userHeadIv' and method 'onViewClicked'");
    // castView checks the found view against the field's type, so a layout that changes this
    // view's class fails here rather than at first use.
    target.userHeadIv = Utils.castView(view, R.id.iv_user_head, "field 'userHeadIv'", SimpleDraweeView.class);
    view2131296805 = view;
    // Ignores further clicks until a posted re-enable runs on the main thread, so a quick double
    // tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views are display-only: each is found and type-checked in one call, with no listener
    // and so nothing to detach later.
    target.dressIv = Utils.findRequiredViewAsType(source, R.id.iv_dress, "field 'dressIv'", SimpleDraweeView.class);
    target.payLevelIv = Utils.findRequiredViewAsType(source, R.id.iv_paylevel, "field 'payLevelIv'", ImageView.class);
    target.vipIv = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'vipIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.mUserIdTv = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'mUserIdTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'moneyTv'", TextView.class);
    target.beanNumTv = Utils.findRequiredViewAsType(source, R.id.tv_bean_num, "field 'beanNumTv'", TextView.class);
    target.mMsgTv = Utils.findRequiredViewAsType(source, R.id.tv_msg_num, "field 'mMsgTv'", TextView.class);
    target.mBadgeView = Utils.findRequiredView(source, R.id.view_badge, "field 'mBadgeView'");
    // The member icon needs both a field, for its animation, and a click handler, so it goes
    // through the same find, cast and listen steps as the avatar.
    view = Utils.findRequiredView(source, R.id.iv_memeber, "field 'mMemberIv' and method 'onViewClicked'");
    target.mMemberIv = Utils.castView(view, R.id.iv_memeber, "field 'mMemberIv'", ImageView.class);
    view2131296798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The banner and its close button share onFloatingViewClicked, which tells them apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.iv_floating, "field 'mFloatingIv' and method 'onFloatingViewClicked'");
    target.mFloatingIv = Utils.castView(view, R.id.iv_floating, "field 'mFloatingIv'", SimpleDraweeView.class);
    view2131296425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFloatingViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'mCloseBtn' and method 'onFloatingViewClicked'");
    target.mCloseBtn = Utils.castView(view, R.id.btn_close, "field 'mCloseBtn'", ImageButton.class);
    view2131296902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFloatingViewClicked(v);
      }
    });
    // From here on, views are bound only for clicks, and the fragment keeps no field for them.
    view = Utils.findRequiredView(source, R.id.rl_kubi, "method 'onViewClicked'");
    view2131296940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_beanstore, "method 'onViewClicked'");
    view2131296948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Settings routes to onViewClicked like kubi and bean store; that method lets settings through
    // without login.
    view = Utils.findRequiredView(source, R.id.rl_setting, "method 'onViewClicked'");
    view2131297207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These ten views all go to onUserViewClicked, whose @OnClick list and switch cover the same
    // ten ids.
    view = Utils.findRequiredView(source, R.id.rl_message, "method 'onUserViewClicked'");
    view2131297179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_history, "method 'onUserViewClicked'");
    view2131296936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fan_coil, "method 'onUserViewClicked'");
    view2131296932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_task, "method 'onUserViewClicked'");
    view2131296883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_download, "method 'onUserViewClicked'");
    view2131296929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_prize, "method 'onUserViewClicked'");
    view2131297189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dressup, "method 'onUserViewClicked'");
    view2131297143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_author, "method 'onUserViewClicked'");
    view2131297113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bookdecorate, "method 'onUserViewClicked'");
    view2131297120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_official, "method 'onUserViewClicked'");
    view2131297185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserViewClicked(v);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Because target is nulled below, a second unbind fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields in the fragment throws NullPointerException, so view
    // work must stay between binding and unbind.
    target.userHeadIv = null;
    target.dressIv = null;
    target.payLevelIv = null;
    target.vipIv = null;
    target.nameTv = null;
    target.mUserIdTv = null;
    target.moneyTv = null;
    target.beanNumTv = null;
    target.mMsgTv = null;
    target.mBadgeView = null;
    target.mMemberIv = null;
    target.mFloatingIv = null;
    target.mCloseBtn = null;

    // Each anonymous listener captured the fragment, so detaching them stops the views from
    // keeping it reachable.
    view2131296805.setOnClickListener(null);
    view2131296805 = null;
    view2131296798.setOnClickListener(null);
    view2131296798 = null;
    view2131296425.setOnClickListener(null);
    view2131296425 = null;
    view2131296902.setOnClickListener(null);
    view2131296902 = null;
    view2131296940.setOnClickListener(null);
    view2131296940 = null;
    view2131296948.setOnClickListener(null);
    view2131296948 = null;
    view2131297207.setOnClickListener(null);
    view2131297207 = null;
    view2131297179.setOnClickListener(null);
    view2131297179 = null;
    view2131296936.setOnClickListener(null);
    view2131296936 = null;
    view2131296932.setOnClickListener(null);
    view2131296932 = null;
    view2131296883.setOnClickListener(null);
    view2131296883 = null;
    view2131296929.setOnClickListener(null);
    view2131296929 = null;
    view2131297189.setOnClickListener(null);
    view2131297189 = null;
    view2131297143.setOnClickListener(null);
    view2131297143 = null;
    view2131297113.setOnClickListener(null);
    view2131297113 = null;
    view2131297120.setOnClickListener(null);
    view2131297120 = null;
    view2131297185.setOnClickListener(null);
    view2131297185 = null;
  }
}
