/*
 * Connects WorkSettingActivity's annotated fields and click handler to views found under a root
 * view, and detaches them again in unbind. The constructor looks up each view by id, casts it to
 * the field's type and stores it on the target. The ten clickable views are also kept in private
 * fields so unbind can remove their listeners. Every listener forwards to target.onViewClicked,
 * where the view id picks the action. unbind may run only once: a second call throws
 * IllegalStateException because target is already null.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.widget.ActivityLinearLayout;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Holds the target and the clickable views between construction and unbind.
 */
public class WorkSettingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind. Its null value marks the bindings as released.
   */
  private WorkSettingActivity target;

  /**
   * The click views are stored only so that unbind can clear their listeners.
   */
  private View applyCoverView;

  private View fenleiView;

  private View tagView;

  private View uploadCoverView;

  private View tipsView;

  private View channelView;

  private View introView;

  private View propertyView;

  private View statusView;

  private View deleteView;

  @UiThread
  public WorkSettingActivity_ViewBinding(WorkSettingActivity target) {
    // With no explicit root, views are searched from the window's decor view. The layout must
    // therefore already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkSettingActivity_ViewBinding(final WorkSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.mBookcoverIv = Utils.findRequiredViewAsType(source, R.id.iv_bookcover, "field 'mBookcoverIv'", SimpleDraweeView.class);
    // A view that is both a field and a click target is looked up once, cast for the field and
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_apply_cover, "field 'mApplyCoverTv' and method 'onViewClicked'");
    target.mApplyCoverTv = Utils.castView(view, R.id.tv_apply_cover, "field 'mApplyCoverTv'", TextView.class);
    applyCoverView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // released, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mApplyPromptTv = Utils.findRequiredViewAsType(source, R.id.tv_apply_prompt, "field 'mApplyPromptTv'", TextView.class);
    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mNameEt'", EditText.class);
    target.mChannelTv = Utils.findRequiredViewAsType(source, R.id.tv_channel, "field 'mChannelTv'", TextView.class);
    target.mClassTv = Utils.findRequiredViewAsType(source, R.id.tv_fenlei, "field 'mClassTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_fenlei, "field 'rlFenlei' and method 'onViewClicked'");
    target.rlFenlei = Utils.castView(view, R.id.rl_fenlei, "field 'rlFenlei'", RelativeLayout.class);
    fenleiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tag, "field 'mTagView' and method 'onViewClicked'");
    target.mTagView = Utils.castView(view, R.id.ll_tag, "field 'mTagView'", ActivityLinearLayout.class);
    tagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlTag is bound without a listener. Taps on the tag list are handled through ll_tag.
    target.rlTag = Utils.findRequiredViewAsType(source, R.id.rl_tag, "field 'rlTag'", RelativeLayout.class);
    target.mIntroTv = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'mIntroTv'", TextView.class);
    target.mPropertyTv = Utils.findRequiredViewAsType(source, R.id.tv_property, "field 'mPropertyTv'", TextView.class);
    target.mStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mStatusTv'", TextView.class);
    // These views have no matching field, so only the listener and the private reference are set.
    view = Utils.findRequiredView(source, R.id.tv_upload_cover, "method 'onViewClicked'");
    uploadCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tips, "method 'onViewClicked'");
    tipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_channel, "method 'onViewClicked'");
    channelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_intro, "method 'onViewClicked'");
    introView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_property, "method 'onViewClicked'");
    propertyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_status, "method 'onViewClicked'");
    statusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
    deleteView = view;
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
    WorkSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the views are released, so any later call sees the bindings as
    // already cleared.
    this.target = null;

    // Dropping the field references means the activity no longer holds these views.
    target.mBookcoverIv = null;
    target.mApplyCoverTv = null;
    target.mApplyPromptTv = null;
    target.mNameEt = null;
    target.mChannelTv = null;
    target.mClassTv = null;
    target.rlFenlei = null;
    target.mTagView = null;
    target.rlTag = null;
    target.mIntroTv = null;
    target.mPropertyTv = null;
    target.mStatusTv = null;

    // Removing each listener also drops the anonymous listener's captured reference to the
    // activity.
    applyCoverView.setOnClickListener(null);
    applyCoverView = null;
    fenleiView.setOnClickListener(null);
    fenleiView = null;
    tagView.setOnClickListener(null);
    tagView = null;
    uploadCoverView.setOnClickListener(null);
    uploadCoverView = null;
    tipsView.setOnClickListener(null);
    tipsView = null;
    channelView.setOnClickListener(null);
    channelView = null;
    introView.setOnClickListener(null);
    introView = null;
    propertyView.setOnClickListener(null);
    propertyView = null;
    statusView.setOnClickListener(null);
    statusView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
