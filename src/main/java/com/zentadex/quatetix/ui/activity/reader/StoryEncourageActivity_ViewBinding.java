/*
 * Binds StoryEncourageActivity to its layout in ButterKnife style. The constructor looks up the
 * three displayed views and the three clickable views, and keeps each clickable view so unbind can
 * later remove its listener. unbind clears every field it set on the target and may run only once.
 */
package com.zentadex.quatetix.ui.activity.reader;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class StoryEncourageActivity_ViewBinding implements Unbinder {
  private StoryEncourageActivity target;

  private View viewGuardClose;

  private View viewGuard;

  private View viewOpenNow;

  @UiThread
  public StoryEncourageActivity_ViewBinding(StoryEncourageActivity target) {
    // Without an explicit source view, lookups start from the window's decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoryEncourageActivity_ViewBinding(final StoryEncourageActivity target, View source) {
    this.target = target;

    target.mBackgroundIv = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'mBackgroundIv'", SimpleDraweeView.class);
    target.mBookNameTv = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'mBookNameTv'", TextView.class);
    target.mFirstChapterTv = Utils.findRequiredViewAsType(source, R.id.tv_first_chapter, "field 'mFirstChapterTv'", TextView.class);
    View view;
    // The description string only appears in the exception thrown when the view is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.tv_guard, "method 'onViewClicked'");
    viewGuard = view;
    view.setOnClickListener(new StoryClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_guard_close, "method 'onViewClicked'");
    viewGuardClose = view;
    view.setOnClickListener(new StoryEncourageClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_open_now, "method 'onViewClicked'");
    viewOpenNow = view;
    view.setOnClickListener(new StoryEncourageSecondClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    StoryEncourageActivity target = this.target;
    // A second call finds target null and throws instead of clearing twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mBackgroundIv = null;
    target.mBookNameTv = null;
    target.mFirstChapterTv = null;

    // Listeners are detached before the references are dropped, so the views stop holding listener
    // objects that point back to this binding and the activity.
    viewGuard.setOnClickListener(null);
    viewGuard = null;
    viewGuardClose.setOnClickListener(null);
    viewGuardClose = null;
    viewOpenNow.setOnClickListener(null);
    viewOpenNow = null;
  }
}
