/*
 * Connects BookRankingEmgActivity to its layout. It looks up the month label, the year label and
 * the recycler view in the given root view and stores them in the activity's fields, then attaches
 * a click listener to the calendar icon. unbind reverses this once and fails on any later call.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;

public class BookRankingEmgActivity_ViewBinding implements Unbinder {
  private BookRankingEmgActivity target;

  private View calendarView;

  @UiThread
  public BookRankingEmgActivity_ViewBinding(BookRankingEmgActivity target) {
    // With no root view given, the views are looked up in the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookRankingEmgActivity_ViewBinding(BookRankingEmgActivity target, View source) {
    this.target = target;
    target.mMonthTv = Utils.findRequiredViewAsType(source, R.id.tv_emg_month, "field 'mMonthTv'", TextView.class);
    target.mYearTv = Utils.findRequiredViewAsType(source, R.id.tv_emg_year, "field 'mYearTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // The listener gets both this binding and the activity, so the calendar click can reach the
    // activity's onClicked handler.
    calendarView = Utils.findRequiredView(source, R.id.iv_calendar, "method 'onClicked'");
    calendarView.setOnClickListener(new BookRankingEmgClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    BookRankingEmgActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMonthTv = null;
    target.mYearTv = null;
    target.mRecyclerView = null;

    // The listener is detached so the calendar view no longer refers back to the activity after
    // unbind.
    calendarView.setOnClickListener(null);
    calendarView = null;
  }
}
