/*
 * Binds MyMessageDetailActivity's emoticon keyboard from a view tree and clears it again on
 * unbind.
 */
package com.zentadex.quatetix.ui.activity.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;
import com.quatetix.emoticonskeyboard.EmotiocnsKeyBoard;

public class MyMessageDetailActivity_ViewBinding implements Unbinder {
  private MyMessageDetailActivity target;

  @UiThread
  public MyMessageDetailActivity_ViewBinding(MyMessageDetailActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMessageDetailActivity_ViewBinding(MyMessageDetailActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not an EmotiocnsKeyBoard; the quoted field name
    // goes into the error message.
    target.mEmoticonKeyBoard = Utils.findRequiredViewAsType(source, R.id.emoticons_keyboard, "field 'mEmoticonKeyBoard'", EmotiocnsKeyBoard.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMessageDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmoticonKeyBoard = null;
  }
}
