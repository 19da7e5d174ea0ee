/*
 * Finds the five views of one message row by id inside the inflated row and stores them in the
 * holder's fields, and unbind sets them back to null. A missing id or a view of the wrong type
 * makes the lookup throw, naming the field.
 */
package com.zentadex.quatetix.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;

public class MyMessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyMessageAdapter.ViewHolder target;

  @UiThread
  public MyMessageAdapter$ViewHolder_ViewBinding(MyMessageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemImgIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'itemImgIcon'", ImageView.class);
    target.itemTxtName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'itemTxtName'", TextView.class);
    target.itemTxtContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'itemTxtContent'", TextView.class);
    target.itemTxtTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'itemTxtTime'", TextView.class);
    target.itemTxtMsgnum = Utils.findRequiredViewAsType(source, R.id.tv_msgnum, "field 'itemTxtMsgnum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMessageAdapter.ViewHolder target = this.target;
    // The first unbind clears target, so calling it again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemImgIcon = null;
    target.itemTxtName = null;
    target.itemTxtContent = null;
    target.itemTxtTime = null;
    target.itemTxtMsgnum = null;
  }
}
