/*
 * Binds a DownloadManageActivity's recycler view. The constructor looks it up under a root view
 * and stores it in the activity's field. unbind later nulls that field and the stored target, so a
 * second unbind throws.
 */
package com.zentadex.quatetix.ui.activity.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;

public class DownloadManageActivity_ViewBinding implements Unbinder {
    private DownloadManageActivity target;

    @UiThread
    public DownloadManageActivity_ViewBinding(DownloadManageActivity downloadManageActivity) {
        // Searching from the window's decor view covers the whole activity layout.
        this(downloadManageActivity, downloadManageActivity.getWindow().getDecorView());
    }

    @UiThread
    public DownloadManageActivity_ViewBinding(DownloadManageActivity downloadManageActivity, View view) {
        this.target = downloadManageActivity;
        // findRequiredViewAsType throws, naming the field, if the id is missing or of another
        // type, rather than leaving the field null.
        downloadManageActivity.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        DownloadManageActivity downloadManageActivity = this.target;
        if (downloadManageActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        downloadManageActivity.mRecyclerView = null;
    }
}
