/*
 * Binds CommunityAddBookActivity's views into its fields by resource ID, using ButterKnife's
 * required lookups, which fail loudly when a view is missing or has the wrong type. The complete
 * button also gets a click listener that is built with this binding and its target. unbind
 * reverses all of this: it clears the fields and the button listener and breaks the link to the
 * activity.
 */
package com.zentadex.quatetix.ui.activity.community;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.widget.ClearEditText;

public class CommunityAddBookActivity_ViewBinding implements Unbinder {
  private CommunityAddBookActivity target;

  private View completeView;

  @UiThread
  public CommunityAddBookActivity_ViewBinding(CommunityAddBookActivity target) {
    // With no root view given, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityAddBookActivity_ViewBinding(final CommunityAddBookActivity target, View source) {
    this.target = target;

    View view;
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'mSearchEt'", ClearEditText.class);
    target.mSerachLv = Utils.findRequiredViewAsType(source, R.id.list_serach, "field 'mSerachLv'", ListView.class);
    target.mResultLv = Utils.findRequiredViewAsType(source, R.id.list_result, "field 'mResultLv'", ListView.class);
    // The button is looked up once as a plain View so the same instance serves both the field and
    // the click handler.
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'mCompleteBtn' and method 'onViewClicked'");
    target.mCompleteBtn = Utils.castView(view, R.id.btn_complete, "field 'mCompleteBtn'", Button.class);
    // Kept so unbind can remove the listener after the target's fields have been cleared.
    completeView = view;
    view.setOnClickListener(new AddBookCompleteClickListener(this, target));
    target.mResultView = Utils.findRequiredViewAsType(source, R.id.rl_result, "field 'mResultView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityAddBookActivity target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchEt = null;
    target.mSerachLv = null;
    target.mResultLv = null;
    target.mCompleteBtn = null;
    target.mResultView = null;

    completeView.setOnClickListener(null);
    completeView = null;
  }
}
