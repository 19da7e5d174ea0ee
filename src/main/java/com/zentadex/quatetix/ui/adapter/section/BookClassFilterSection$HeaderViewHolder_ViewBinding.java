/*
 * Binds and releases the header holder's section title field. The constructor finds the required
 * TextView in the source view and assigns it, and unbind clears it. unbind only works once; a
 * second call throws IllegalStateException.
 */
package com.zentadex.quatetix.ui.adapter.section;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;

public class BookClassFilterSection$HeaderViewHolder_ViewBinding implements Unbinder {
  private BookClassFilterSection.HeaderViewHolder target;

  @UiThread
  public BookClassFilterSection$HeaderViewHolder_ViewBinding(BookClassFilterSection.HeaderViewHolder target,
      View source) {
    this.target = target;

    // Fails if the id is missing or the view is not a TextView; the quoted field name appears in
    // that error.
    target.mSectionTv = Utils.findRequiredViewAsType(source, R.id.item_txt_section, "field 'mSectionTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookClassFilterSection.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSectionTv = null;
  }
}
