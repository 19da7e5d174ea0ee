/*
 * Binds the story editor dialog's views to the fragment's fields and wires their click listeners,
 * keeping each clickable view so unbind can remove its listener. The constructor must run before
 * the fragment uses its view fields; unbind reverses it and may run only once.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;

public class StoryEditorDialogFragment_ViewBinding implements Unbinder {
  private StoryEditorDialogFragment target;

  private View leftBtnView;

  private View centerBtnView;

  private View rightBtnView;

  private View characterManagerView;

  @UiThread
  public StoryEditorDialogFragment_ViewBinding(StoryEditorDialogFragment target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from the layout, so the layout must contain
    // every view bound here.
    target.mRootView = Utils.findRequiredView(source, R.id.root_view, "field 'mRootView'");
    View view;
    // Each of the three alignment buttons gets its own listener object, built from both this
    // binding and the fragment.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'mLeftBtn' and method 'onBtnClicked'");
    target.mLeftBtn = Utils.castView(view, R.id.btn_left, "field 'mLeftBtn'", TextView.class);
    leftBtnView = view;
    view.setOnClickListener(new StoryEditorDialogLeftClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_center, "field 'mCenterBtn' and method 'onBtnClicked'");
    target.mCenterBtn = Utils.castView(view, R.id.btn_center, "field 'mCenterBtn'", TextView.class);
    centerBtnView = view;
    view.setOnClickListener(new StoryEditorDialogCenterClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'mRightBtn' and method 'onBtnClicked'");
    target.mRightBtn = Utils.castView(view, R.id.btn_right, "field 'mRightBtn'", TextView.class);
    rightBtnView = view;
    view.setOnClickListener(new StoryEditorDialogRightClickListener(this, target));
    target.mEditView = Utils.findRequiredView(source, R.id.ll_edit, "field 'mEditView'");
    target.mCharacterRecyclerView = Utils.findRequiredViewAsType(source, R.id.character_recycler_view, "field 'mCharacterRecyclerView'", RecyclerView.class);
    target.mContentEt = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mContentEt'", EditText.class);
    // The character manager view is only clicked and has no fragment field, so it is kept only in
    // this binding.
    view = Utils.findRequiredView(source, R.id.character_manager_view, "method 'onViewClicked'");
    characterManagerView = view;
    view.setOnClickListener(new StoryEditorDialogClickListener(this, target));
  }

  /**
   * Throws if called twice. It clears the target first, then nulls every fragment field so the
   * fragment sees null afterwards, and detaches the four listeners so the views no longer hold the
   * fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    StoryEditorDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mLeftBtn = null;
    target.mCenterBtn = null;
    target.mRightBtn = null;
    target.mEditView = null;
    target.mCharacterRecyclerView = null;
    target.mContentEt = null;

    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
    centerBtnView.setOnClickListener(null);
    centerBtnView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    characterManagerView.setOnClickListener(null);
    characterManagerView = null;
  }
}
