/*
 * Binds BookDownloadActivity's views from a root view: it looks up the download text and the
 * progress bar, stores them in the activity's fields, and routes clicks on the text to
 * onViewClicked. unbind reverses this and may run only once.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;

public class BookDownloadActivity_ViewBinding implements Unbinder {
    private BookDownloadActivity target;

    private View downloadView;

    @UiThread
    public BookDownloadActivity_ViewBinding(BookDownloadActivity target) {
        // Without an explicit root, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BookDownloadActivity_ViewBinding(final BookDownloadActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_download, "field 'mDownloadTv' and method 'onViewClicked'");
        target.mDownloadTv = Utils.castView(view, R.id.tv_download, "field 'mDownloadTv'", TextView.class);
        downloadView = view;
        // The debouncing listener drops clicks that follow each other too quickly before calling
        // the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mDownloadProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar_download, "field 'mDownloadProgressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookDownloadActivity target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDownloadTv = null;
        target.mDownloadProgressBar = null;

        // The anonymous listener holds the activity, so removing it drops that reference.
        downloadView.setOnClickListener(null);
        downloadView = null;
    }
}
