/*
 * Connects a DownloadMultiDeleteActivity to its layout. Five views are written into the activity's
 * fields. Three views (select chapter, delete and the select-all row) get debounced click
 * listeners that each call onViewClicked with the clicked view. Those three views are kept in
 * fields so unbind can detach their listeners. unbind nulls everything and throws if called a
 * second time.
 */
package com.zentadex.quatetix.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;

public class DownloadMultiDeleteActivity_ViewBinding implements Unbinder {
    private View deleteView;
    private DownloadMultiDeleteActivity target;
    private View optionAllView;
    private View selectChapterView;

    @UiThread
    public DownloadMultiDeleteActivity_ViewBinding(DownloadMultiDeleteActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DownloadMultiDeleteActivity_ViewBinding(DownloadMultiDeleteActivity target, View source) {
        this.target = target;
        target.mTotalChapterCountTv = Utils.findRequiredViewAsType(source, R.id.tv_total_chapter_count, "field 'mTotalChapterCountTv'", TextView.class);
        // The view is both a field and a click source, so it is found once and then cast, and the
        // same instance is used for both.
        View view = Utils.findRequiredView(source, R.id.tv_select_chapter, "field 'mSelectChapterTv' and method 'onViewClicked'");
        target.mSelectChapterTv = Utils.castView(view, R.id.tv_select_chapter, "field 'mSelectChapterTv'", TextView.class);
        this.selectChapterView = view;
        // DebouncingOnClickListener drops a click that arrives right after another, so a quick
        // double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mOptionAllTv = Utils.findRequiredViewAsType(source, R.id.tv_option_all, "field 'mOptionAllTv'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.tv_delete, "field 'mDeleteTv' and method 'onViewClicked'");
        target.mDeleteTv = Utils.castView(view2, R.id.tv_delete, "field 'mDeleteTv'", TextView.class);
        this.deleteView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The select-all row is only made clickable and has no field in the activity; the separate
        // tv_option_all view is bound as mOptionAllTv.
        View view3 = Utils.findRequiredView(source, R.id.ll_option_all, "method 'onViewClicked'");
        this.optionAllView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        DownloadMultiDeleteActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTotalChapterCountTv = null;
        target.mSelectChapterTv = null;
        target.mRecyclerView = null;
        target.mOptionAllTv = null;
        target.mDeleteTv = null;
        // Clearing the listeners stops the views from keeping the activity reachable through the
        // anonymous listener classes.
        this.selectChapterView.setOnClickListener(null);
        this.selectChapterView = null;
        this.deleteView.setOnClickListener(null);
        this.deleteView = null;
        this.optionAllView.setOnClickListener(null);
        this.optionAllView = null;
    }
}
