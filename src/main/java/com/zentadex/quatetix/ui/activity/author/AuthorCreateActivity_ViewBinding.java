/*
 * Connects the two text fields and the submit view of AuthorCreateActivity when constructed, and
 * disconnects them on unbind; each binding object can be unbound once.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;

/**
 * Binds the pen name and description fields of AuthorCreateActivity and sends taps on submit to
 * onViewClicked.
 */
public class AuthorCreateActivity_ViewBinding implements Unbinder {
  private AuthorCreateActivity target;

  private View submitView;

  @UiThread
  public AuthorCreateActivity_ViewBinding(AuthorCreateActivity target) {
    // Searches from the window's decor view, so the ids may be anywhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthorCreateActivity_ViewBinding(AuthorCreateActivity target, View source) {
    this.target = target;

    View view;
    // Both fields are required: a missing id, or a view that is not an EditText, throws here.
    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.et_author_name, "field 'mNameEt'", EditText.class);
    target.mDescriptionEt = Utils.findRequiredViewAsType(source, R.id.et_author_description, "field 'mDescriptionEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_author_submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new AuthorCreateClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthorCreateActivity target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameEt = null;
    target.mDescriptionEt = null;

    // Only the submit view was given a listener, so it is the only one cleared; the two fields are
    // just nulled on the activity.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
