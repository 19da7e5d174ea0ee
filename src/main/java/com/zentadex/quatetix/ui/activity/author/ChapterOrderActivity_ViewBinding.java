/*
 * Connects the chapter order screen's layout to ChapterOrderActivity. The constructor fills the
 * four view fields the activity declares with @BindView and routes clicks on tv_chapter_after,
 * tv_done and tv_cancel to listener objects; unbind clears both. Views are looked up in the
 * activity's decor view unless a root is passed, and a missing id fails at bind time with an
 * exception naming the field.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;

public class ChapterOrderActivity_ViewBinding implements Unbinder {

    private ChapterOrderActivity target;

    /**
     * These references exist so unbind can remove the click listeners.
     */
    private View chapterAfterView;
    private View doneView;
    private View cancelView;

    @UiThread
    public ChapterOrderActivity_ViewBinding(ChapterOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChapterOrderActivity_ViewBinding(ChapterOrderActivity target, View view) {
        this.target = target;

        target.mChapterNameTv = Utils.findRequiredViewAsType(view, R.id.tv_chapter_name, "field 'mChapterNameTv'", TextView.class);
        // tv_chapter_after is both the mChapterAfterTv field and a click target, so one lookup
        // serves both.
        chapterAfterView = Utils.findRequiredView(view, R.id.tv_chapter_after, "field 'mChapterAfterTv' and method 'onViewClicked'");
        target.mChapterAfterTv = Utils.castView(chapterAfterView, R.id.tv_chapter_after, "field 'mChapterAfterTv'", TextView.class);
        chapterAfterView.setOnClickListener(new ChapterOrderChapterAfterClickListener(this,target));
        target.mChapterLv = Utils.findRequiredViewAsType(view, R.id.lv_chapter, "field 'mChapterLv'", ListView.class);
        target.mChapterSelectView = Utils.findRequiredViewAsType(view, R.id.rl_chapter_select, "field 'mChapterSelectView'", RelativeLayout.class);
        doneView = Utils.findRequiredView(view, R.id.tv_done, "method 'onViewClicked'");
        doneView.setOnClickListener(new ChapterOrderDoneClickListener(this,target));
        cancelView = Utils.findRequiredView(view, R.id.tv_cancel, "method 'onViewClicked'");
        cancelView.setOnClickListener(new ChapterOrderCancelClickListener(this,target));
    }

    @Override
    @CallSuper
    public void unbind() {
        ChapterOrderActivity target = this.target;
        // A second unbind call throws rather than repeating the cleanup.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mChapterNameTv = null;
        target.mChapterAfterTv = null;
        target.mChapterLv = null;
        target.mChapterSelectView = null;

        // Detaching the listeners means the views no longer keep the activity reachable.
        chapterAfterView.setOnClickListener(null);
        chapterAfterView = null;
        doneView.setOnClickListener(null);
        doneView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
