/*
 * Binds the two edit text fields of ChapterPsActivity, mIntroEt and mCarEt, from its layout and
 * nulls them on unbind; no clicks are wired.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;

public final class ChapterPsActivity_ViewBinding implements Unbinder {
  private ChapterPsActivity target;

  @UiThread
  public ChapterPsActivity_ViewBinding(ChapterPsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChapterPsActivity_ViewBinding(ChapterPsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or does not name an EditText, so layout
    // mismatches show up at bind time.
    target.mIntroEt = Utils.findRequiredViewAsType(source, R.id.et_intro, "field 'mIntroEt'", EditText.class);
    target.mCarEt = Utils.findRequiredViewAsType(source, R.id.et_car, "field 'mCarEt'", EditText.class);
  }

  @Override
  public void unbind() {
    ChapterPsActivity target = this.target;
    // Guarding on target means unbind can run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIntroEt = null;
    target.mCarEt = null;
  }
}
