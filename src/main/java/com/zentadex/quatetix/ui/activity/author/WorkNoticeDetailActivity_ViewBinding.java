/*
 * Fills WorkNoticeDetailActivity's title and content TextView fields by id lookup under the
 * activity's window or a given view, failing if either id is missing. unbind nulls both fields so
 * the activity no longer holds the views.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;

public class WorkNoticeDetailActivity_ViewBinding implements Unbinder {
    private WorkNoticeDetailActivity target;

    @UiThread
    public WorkNoticeDetailActivity_ViewBinding(WorkNoticeDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WorkNoticeDetailActivity_ViewBinding(WorkNoticeDetailActivity target, View source) {
        this.target = target;

        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
        target.mContentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContentTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkNoticeDetailActivity target = this.target;
        // Clearing target before the fields means a repeated unbind throws here instead of
        // touching a null activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.mContentTv = null;
    }
}
