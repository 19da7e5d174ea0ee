/*
 * Binds the fragment's mRecyclerView field to the view with id recyclerView, failing if that view
 * is missing or is not a RecyclerView. unbind sets the field back to null and throws if it is run
 * a second time.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;

public class StoryEditCharacterManageDialogFragment_ViewBinding implements Unbinder {
  private StoryEditCharacterManageDialogFragment target;

  @UiThread
  public StoryEditCharacterManageDialogFragment_ViewBinding(
      StoryEditCharacterManageDialogFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoryEditCharacterManageDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
