/*
 * Connects a header holder to its inflated view: the constructor looks up the tv_title TextView
 * and stores it in the holder's title field, and unbind clears that field so the holder no longer
 * references the view.
 */
package com.zentadex.quatetix.ui.adapter.section;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;

public class BookDecorateSection$HeaderViewHolder_ViewBinding implements Unbinder {
  private BookDecorateSection.HeaderViewHolder target;

  @UiThread
  public BookDecorateSection$HeaderViewHolder_ViewBinding(BookDecorateSection.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.mSectionTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mSectionTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookDecorateSection.HeaderViewHolder target = this.target;
    // The target is nulled on the first unbind, so any second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSectionTitleTv = null;
  }
}
