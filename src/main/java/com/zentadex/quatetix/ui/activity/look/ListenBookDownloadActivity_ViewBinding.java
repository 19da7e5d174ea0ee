/*
 * Binds ListenBookDownloadActivity's views with ButterKnife and routes clicks on four of them to
 * listener objects built with this binding and the activity. The constructor looks up each view by
 * id from the source view, using the window's decor view when only the activity is given, and
 * stores the clickable ones so unbind can detach their listeners. unbind clears the activity's
 * view fields and the listeners once; a second call throws.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;

public class ListenBookDownloadActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private ListenBookDownloadActivity target;

    /**
     * These four are kept only so unbind can remove their click listeners.
     */
    private View selectChapterView;
    private View downloadView;
    private View chapterSelectMaskView;
    private View optionAllView;

    @UiThread
    public ListenBookDownloadActivity_ViewBinding(ListenBookDownloadActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ListenBookDownloadActivity_ViewBinding(final ListenBookDownloadActivity target, View source) {
        this.target = target;

        target.mTotalChapterCountTv = Utils.findRequiredViewAsType(source, R.id.tv_total_chapter_count, "field 'mTotalChapterCountTv'", TextView.class);
        // Required lookups throw when the id is missing from the layout, and the description
        // string names the field and method in that error.
        View view = Utils.findRequiredView(source, R.id.tv_select_chapter, "field 'mSelectChapterTv' and method 'onViewClicked'");
        target.mSelectChapterTv = Utils.castView(view, R.id.tv_select_chapter, "field 'mSelectChapterTv'", TextView.class);
        selectChapterView = view;
        view.setOnClickListener(new ListenBookDownloadSelectChapterClickListener(this, target));
        target.mOptionAllTv = Utils.findRequiredViewAsType(source, R.id.tv_option_all, "field 'mOptionAllTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_download, "field 'mDownloadTv' and method 'onViewClicked'");
        target.mDownloadTv = Utils.castView(view, R.id.tv_download, "field 'mDownloadTv'", TextView.class);
        downloadView = view;
        view.setOnClickListener(new ListenBookDownloadStartClickListener(this, target));
        // The panel's root is stored as a plain View, so no cast is needed.
        view = Utils.findRequiredView(source, R.id.rl_chapter_select, "field 'mChapterSelectView' and method 'onViewClicked'");
        target.mChapterSelectView = view;
        chapterSelectMaskView = view;
        view.setOnClickListener(new ListenBookDownloadChapterMaskClickListener(this, target));
        target.mChapterSelectRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_chapter_select, "field 'mChapterSelectRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_option_all, "method 'onViewClicked'");
        optionAllView = view;
        view.setOnClickListener(new ListenBookDownloadSelectAllClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        ListenBookDownloadActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the views are released so any later call hits the exception above.
        this.target = null;

        target.mTotalChapterCountTv = null;
        target.mSelectChapterTv = null;
        target.mOptionAllTv = null;
        target.mDownloadTv = null;
        target.mChapterSelectView = null;
        target.mChapterSelectRecyclerView = null;

        // Listeners are removed before the references are dropped so the views stop holding them.
        selectChapterView.setOnClickListener(null);
        selectChapterView = null;
        downloadView.setOnClickListener(null);
        downloadView = null;
        chapterSelectMaskView.setOnClickListener(null);
        chapterSelectMaskView = null;
        optionAllView.setOnClickListener(null);
        optionAllView = null;
    }
}
