/*
 * Fills an item holder's card image and card text fields from its inflated view in the
 * constructor, and nulls both fields in unbind; a missing or wrongly typed view makes the required
 * lookup throw at construction.
 */
package com.zentadex.quatetix.ui.adapter.section;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.widget.WrapContentDraweeView;

public class BookDecorateSection$ViewHolder_ViewBinding implements Unbinder {
  private BookDecorateSection.ViewHolder target;

  @UiThread
  public BookDecorateSection$ViewHolder_ViewBinding(BookDecorateSection.ViewHolder target,
      View source) {
    this.target = target;

    target.mCardIv = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'mCardIv'", WrapContentDraweeView.class);
    target.mCardTv = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'mCardTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookDecorateSection.ViewHolder target = this.target;
    // Unbinding twice is rejected, since the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardIv = null;
    target.mCardTv = null;
  }
}
