/*
 * ButterKnife binding for ChannelChainView. The constructor finds the needed views, stores six of
 * them in the target's fields, and attaches a click listener to five clickable containers; each
 * listener forwards the clicked view to onViewClicked. The holder fields keep those five
 * containers so that unbind() can remove their listeners after it clears the target's fields.
 */
package com.zentadex.quatetix.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;

public class ChannelChainView_ViewBinding implements Unbinder {
  private ChannelChainView target;

  /**
   * Holders are needed because the listener must be detached in unbind() even for rl_story, which
   * has no field on the target.
   */
  private View chainViewHolder;
  private View rankingViewHolder;
  private View class1ViewHolder;
  private View allClassViewHolder;
  private View storyViewHolder;

  @UiThread
  public ChannelChainView_ViewBinding(ChannelChainView target) {
    // Uses the view itself as the lookup root, which fits because ChannelChainView inflates its
    // layout into itself.
    this(target, target);
  }

  @UiThread
  public ChannelChainView_ViewBinding(final ChannelChainView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description when rl_chain is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.rl_chain, "field 'chainView' and method 'onViewClicked'");
    target.chainView = view;
    chainViewHolder = view;
    // ButterKnife's debouncing listener ignores clicks that arrive in quick succession, then
    // passes the view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mNotificationTv = Utils.findRequiredViewAsType(source, R.id.tv_notification, "field 'mNotificationTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_ranking, "field 'rankingView' and method 'onViewClicked'");
    target.rankingView = view;
    rankingViewHolder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_class1, "field 'class1View' and method 'onViewClicked'");
    target.class1View = view;
    class1ViewHolder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_all_class, "field 'allclassView' and method 'onViewClicked'");
    target.allclassView = view;
    allClassViewHolder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.class1Tv = Utils.findRequiredViewAsType(source, R.id.tv_class1, "field 'class1Tv'", TextView.class);
    // rl_story is bound only for its click, so the description names a method and no field.
    view = Utils.findRequiredView(source, R.id.rl_story, "method 'onViewClicked'");
    storyViewHolder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelChainView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind() hit the exception above instead of touching
    // the views again.
    this.target = null;

    target.chainView = null;
    target.mNotificationTv = null;
    target.rankingView = null;
    target.class1View = null;
    target.allclassView = null;
    target.class1Tv = null;

    // The holders still reference the views after the target's fields are nulled, so these
    // listener removals do not depend on the order of the two blocks.
    chainViewHolder.setOnClickListener(null);
    chainViewHolder = null;
    rankingViewHolder.setOnClickListener(null);
    rankingViewHolder = null;
    class1ViewHolder.setOnClickListener(null);
    class1ViewHolder = null;
    allClassViewHolder.setOnClickListener(null);
    allClassViewHolder = null;
    storyViewHolder.setOnClickListener(null);
    storyViewHolder = null;
  }
}
