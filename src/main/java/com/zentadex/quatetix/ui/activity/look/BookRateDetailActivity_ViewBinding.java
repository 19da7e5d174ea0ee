/*
 * Binds BookRateDetailActivity's view fields from a root view and attaches the edit button's click
 * listener; unbind nulls the fields and detaches the listener. The one-argument constructor uses
 * the window's decor view as the root. Every lookup is required, so a missing id or a view of the
 * wrong type fails during binding. unbind clears target first, so a second call throws
 * IllegalStateException.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.widget.TagCloudLayout;

public class BookRateDetailActivity_ViewBinding implements Unbinder {
  private BookRateDetailActivity target;

  /**
   * Kept so that unbind can remove the listener set on the edit button.
   */
  private View editView;

  @UiThread
  public BookRateDetailActivity_ViewBinding(BookRateDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookRateDetailActivity_ViewBinding(final BookRateDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mScoreTv = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mScoreTv'", TextView.class);
    // This id comes from com.quatetix.reader.R rather than the app's own R, matching the field's
    // @BindView.
    target.mRatePeopleTv = Utils.findRequiredViewAsType(source, com.quatetix.reader.R.id.a9k, "field 'mRatePeopleTv'", TextView.class);
    target.mRateProgressView1 = Utils.findRequiredView(source, R.id.progress_rate1, "field 'mRateProgressView1'");
    target.mRateProgressView2 = Utils.findRequiredView(source, R.id.progress_rate2, "field 'mRateProgressView2'");
    target.mRateProgressView3 = Utils.findRequiredView(source, R.id.progress_rate3, "field 'mRateProgressView3'");
    target.mRateProgressView4 = Utils.findRequiredView(source, R.id.progress_rate4, "field 'mRateProgressView4'");
    target.mRateProgressView5 = Utils.findRequiredView(source, R.id.progress_rate5, "field 'mRateProgressView5'");
    target.mRateDetailTv1 = Utils.findRequiredViewAsType(source, R.id.tv_rate_detail1, "field 'mRateDetailTv1'", TextView.class);
    target.mRateDetailTv2 = Utils.findRequiredViewAsType(source, R.id.tv_rate_detail2, "field 'mRateDetailTv2'", TextView.class);
    target.mRateDetailTv3 = Utils.findRequiredViewAsType(source, R.id.tv_rate_detail3, "field 'mRateDetailTv3'", TextView.class);
    target.mRateDetailTv4 = Utils.findRequiredViewAsType(source, R.id.tv_rate_detail4, "field 'mRateDetailTv4'", TextView.class);
    target.mRateDetailTv5 = Utils.findRequiredViewAsType(source, R.id.tv_rate_detail5, "field 'mRateDetailTv5'", TextView.class);
    target.mTagCloudLayout = Utils.findRequiredViewAsType(source, R.id.layout_tag, "field 'mTagCloudLayout'", TagCloudLayout.class);
    target.mRateIv = Utils.findRequiredViewAsType(source, R.id.iv_rate, "field 'mRateIv'", ImageView.class);
    target.mRateDetailTv = Utils.findRequiredViewAsType(source, R.id.tv_rate_detail, "field 'mRateDetailTv'", TextView.class);
    // The description string names the handler method and is used in the error raised when the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.btn_edit, "method 'onViewClicked'");
    editView = view;
    // The listener receives both this binding and the activity.
    view.setOnClickListener(new BookRateDetailActivityClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    BookRateDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are nulled makes any later unbind call fail at the check
    // above.
    this.target = null;

    target.mScoreTv = null;
    target.mRatePeopleTv = null;
    target.mRateProgressView1 = null;
    target.mRateProgressView2 = null;
    target.mRateProgressView3 = null;
    target.mRateProgressView4 = null;
    target.mRateProgressView5 = null;
    target.mRateDetailTv1 = null;
    target.mRateDetailTv2 = null;
    target.mRateDetailTv3 = null;
    target.mRateDetailTv4 = null;
    target.mRateDetailTv5 = null;
    target.mTagCloudLayout = null;
    target.mRateIv = null;
    target.mRateDetailTv = null;

    // Detaches the click listener before dropping the saved view reference.
    editView.setOnClickListener(null);
    editView = null;
  }
}
