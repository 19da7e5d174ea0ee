/*
 * Binds ChapterEditActivity's views by id: five views go into the activity's fields, and each of
 * the seven clickable views gets its own listener object built with this binding and the activity.
 * The error descriptions name onViewClicked as the handler. The clickable views are also kept
 * here, so unbind can detach their listeners and drop every reference again.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;

public class ChapterEditActivity_ViewBinding implements Unbinder {
    private ChapterEditActivity target;

    private View viewOption;
    private View viewSave;
    private View viewBack;
    private View viewAnalysis;
    private View viewWarn;
    private View viewPs;
    private View viewTimer;

    /**
     * Uses the window's decor view as the root, so the activity's content view must already be
     * set.
     */
    @UiThread
    public ChapterEditActivity_ViewBinding(ChapterEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChapterEditActivity_ViewBinding(final ChapterEditActivity target, View source) {
        this.target = target;

        View view;
        // The required-view lookups throw when an id is missing from the layout, and the quoted
        // description goes into the message.
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_option, "field 'mOptionTv' and method 'onViewClicked'");
        target.mOptionTv = Utils.castView(view, R.id.tv_option, "field 'mOptionTv'", TextView.class);
        viewOption = view;
        view.setOnClickListener(new ChapterEditOptionClickListener(
                this, target));
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'mSaveTv' and method 'onViewClicked'");
        target.mSaveTv = Utils.castView(view, R.id.tv_save, "field 'mSaveTv'", TextView.class);
        viewSave = view;
        view.setOnClickListener(new ChapterEditSaveClickListener(
                this, target));
        target.mNameEt = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mNameEt'", EditText.class);
        target.mContentEt = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mContentEt'", EditText.class);
        // The image buttons have no field on the activity; this binding holds the only reference,
        // used to clear the listener later.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new ChapterEditBackClickListener(
                this, target));
        view = Utils.findRequiredView(source, R.id.iv_analysis, "method 'onViewClicked'");
        viewAnalysis = view;
        view.setOnClickListener(new ChapterEditAnalysisClickListener(
                this, target));
        view = Utils.findRequiredView(source, R.id.iv_warn, "method 'onViewClicked'");
        viewWarn = view;
        view.setOnClickListener(new ChapterEditWarnClickListener(
                this, target));
        view = Utils.findRequiredView(source, R.id.iv_ps, "method 'onViewClicked'");
        viewPs = view;
        view.setOnClickListener(new ChapterEditPsClickListener(
                this, target));
        view = Utils.findRequiredView(source, R.id.iv_timer, "method 'onViewClicked'");
        viewTimer = view;
        view.setOnClickListener(new ChapterEditTimerClickListener(
                this, target));
    }

    /**
     * A second call throws, because target is cleared on the first. Nulling the fields and
     * removing the listeners stops the views from holding listener objects that point at the
     * activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        ChapterEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootView = null;
        target.mOptionTv = null;
        target.mSaveTv = null;
        target.mNameEt = null;
        target.mContentEt = null;

        viewOption.setOnClickListener(null);
        viewOption = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewAnalysis.setOnClickListener(null);
        viewAnalysis = null;
        viewWarn.setOnClickListener(null);
        viewWarn = null;
        viewPs.setOnClickListener(null);
        viewPs = null;
        viewTimer.setOnClickListener(null);
        viewTimer = null;
    }
}
