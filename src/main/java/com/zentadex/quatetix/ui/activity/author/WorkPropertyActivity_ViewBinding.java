/*
 * Looks up WorkPropertyActivity's publish and sign TextViews by id and stores them in its fields,
 * failing if either is missing. unbind nulls both references so the activity stops holding them.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;

public class WorkPropertyActivity_ViewBinding implements Unbinder {
    private WorkPropertyActivity target;

    @UiThread
    public WorkPropertyActivity_ViewBinding(WorkPropertyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WorkPropertyActivity_ViewBinding(WorkPropertyActivity target, View source) {
        this.target = target;

        target.mPubTv = Utils.findRequiredViewAsType(source, R.id.tv_pub, "field 'mPubTv'", TextView.class);
        target.mSignTv = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'mSignTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkPropertyActivity target = this.target;
        // A second unbind throws here because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPubTv = null;
        target.mSignTv = null;
    }
}
