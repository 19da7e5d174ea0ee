/*
 * Binds the eight view fields of a ReadComicsAdapter.ImageHolder to the views with matching ids
 * under a row's root view, and clears them again. The constructor looks up each id through Butter
 * Knife's Utils, which names the quoted field in its error if a required view is missing or has
 * the wrong type. unbind nulls the stored target and then every field it set, so it can succeed
 * only once per binding.
 */
package com.zentadex.quatetix.ui.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.widget.RetryDraweeView;

public class ReadComicsAdapter$ImageHolder_ViewBinding implements Unbinder {
  private ReadComicsAdapter.ImageHolder target;

  @UiThread
  public ReadComicsAdapter$ImageHolder_ViewBinding(ReadComicsAdapter.ImageHolder target, View source) {
    this.target = target;

    // subscribeView is looked up as a plain View; the other seven are cast to the class given as
    // the last argument.
    target.subscribeView = Utils.findRequiredView(source, R.id.cl_subscribe, "field 'subscribeView'");
    target.chapterTv = Utils.findRequiredViewAsType(source, R.id.tv_chapter, "field 'chapterTv'", TextView.class);
    target.draweeView = Utils.findRequiredViewAsType(source, R.id.iv_comic, "field 'draweeView'", RetryDraweeView.class);
    target.operateBtn = Utils.findRequiredViewAsType(source, R.id.btn_operate, "field 'operateBtn'", TextView.class);
    target.openMemeberBtn = Utils.findRequiredViewAsType(source, R.id.btn_open_member, "field 'openMemeberBtn'", TextView.class);
    target.autoSubscribeBtn = Utils.findRequiredViewAsType(source, R.id.btn_auto_subscribe, "field 'autoSubscribeBtn'", ImageButton.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'priceTv'", TextView.class);
    target.balanceTv = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'balanceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadComicsAdapter.ImageHolder target = this.target;
    // The first unbind call nulls target, so any later call fails here instead of clearing the
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subscribeView = null;
    target.chapterTv = null;
    target.draweeView = null;
    target.operateBtn = null;
    target.openMemeberBtn = null;
    target.autoSubscribeBtn = null;
    target.priceTv = null;
    target.balanceTv = null;
  }
}
