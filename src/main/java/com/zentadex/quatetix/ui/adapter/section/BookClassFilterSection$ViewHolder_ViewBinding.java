/*
 * Binds and releases the filter row holder's two fields: the name TextView and the clickable
 * container view. The constructor looks both up in the source view, and unbind clears both. A
 * second unbind throws IllegalStateException because target is already null.
 */
package com.zentadex.quatetix.ui.adapter.section;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;

public class BookClassFilterSection$ViewHolder_ViewBinding implements Unbinder {
  private BookClassFilterSection.ViewHolder target;

  @UiThread
  public BookClassFilterSection$ViewHolder_ViewBinding(BookClassFilterSection.ViewHolder target, View source) {
    this.target = target;

    target.mFilterTv = Utils.findRequiredViewAsType(source, R.id.item_txt_filter, "field 'mFilterTv'", TextView.class);
    // mFilterView is bound as a plain View, so a view of any type with that id is accepted.
    target.mFilterView = Utils.findRequiredView(source, R.id.rl_filter, "field 'mFilterView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BookClassFilterSection.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFilterTv = null;
    target.mFilterView = null;
  }
}
