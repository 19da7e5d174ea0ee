/*
 * Looks up the intro EditText under the activity's window, or under a given source view, and
 * stores it in WorkIntroActivity.mIntroEt; it fails if the id is absent. unbind clears that field
 * and the target reference, and calling it a second time throws IllegalStateException.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;

public final class WorkIntroActivity_ViewBinding implements Unbinder {
    private WorkIntroActivity target;

    @UiThread
    public WorkIntroActivity_ViewBinding(WorkIntroActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WorkIntroActivity_ViewBinding(WorkIntroActivity target, View source) {
        this.target = target;

        target.mIntroEt = Utils.findRequiredViewAsType(source, R.id.et_intro, "field 'mIntroEt'", EditText.class);
    }

    @Override
    public void unbind() {
        WorkIntroActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIntroEt = null;
    }
}
