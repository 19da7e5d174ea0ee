/*
 * Wires the chapter management screen's views to its activity. The constructor looks up four text
 * views and four clickable views by id, stores the text views in the activity's fields and
 * attaches a click listener to each clickable view; unbind later reverses this. The one-argument
 * constructor searches the window's decor view, so the activity's content must already be set when
 * binding runs.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;

public class ChapterManageActivity_ViewBinding implements Unbinder {

    private ChapterManageActivity target;

    /**
     * Clickable views are also kept here, so unbind can still detach their listeners after the
     * activity's fields are cleared.
     */
    private View sortView;
    private View createChapterView;
    private View statisticsView;
    private View noticeView;

    @UiThread
    public ChapterManageActivity_ViewBinding(ChapterManageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChapterManageActivity_ViewBinding(ChapterManageActivity target, View view) {
        this.target = target;

        target.mAllNumTv = Utils.findRequiredViewAsType(view, R.id.tv_all_num, "field 'mAllNumTv'", TextView.class);
        // tv_sort is both a field and a click target, so it is found once as a plain View and then
        // cast, rather than looked up twice.
        sortView = Utils.findRequiredView(view, R.id.tv_sort, "field 'mSortTv' and method 'onViewClicked'");
        target.mSortTv = Utils.castView(sortView, R.id.tv_sort, "field 'mSortTv'", TextView.class);
        // Each listener holds this binding and the activity it reports clicks to.
        sortView.setOnClickListener(new ChapterManageSortClickListener(this,target));
        target.mNoticeNameTv = Utils.findRequiredViewAsType(view, R.id.tv_notice_name, "field 'mNoticeNameTv'", TextView.class);
        target.mNoticeTimeTv = Utils.findRequiredViewAsType(view, R.id.tv_time, "field 'mNoticeTimeTv'", TextView.class);
        createChapterView = Utils.findRequiredView(view, R.id.rl_create_chapter, "method 'onViewClicked'");
        createChapterView.setOnClickListener(new ChapterManageCreateChapterClickListener(this,target));
        statisticsView = Utils.findRequiredView(view, R.id.tv_statistics, "method 'onViewClicked'");
        statisticsView.setOnClickListener(new ChapterManageStatisticsClickListener(this,target));
        noticeView = Utils.findRequiredView(view, R.id.rl_notice, "method 'onViewClicked'");
        noticeView.setOnClickListener(new ChapterManageNoticeClickListener(this,target));
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target and then nulling the field makes a second unbind throw instead of
        // touching views that were already released.
        ChapterManageActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mAllNumTv = null;
        target.mSortTv = null;
        target.mNoticeNameTv = null;
        target.mNoticeTimeTv = null;

        // Listeners are removed before the references are dropped, so the views no longer reach
        // the activity through them.
        sortView.setOnClickListener(null);
        sortView = null;
        createChapterView.setOnClickListener(null);
        createChapterView = null;
        statisticsView.setOnClickListener(null);
        statisticsView = null;
        noticeView.setOnClickListener(null);
        noticeView = null;
    }
}
