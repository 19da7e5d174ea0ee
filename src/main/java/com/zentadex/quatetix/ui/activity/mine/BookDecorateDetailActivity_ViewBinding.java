/*
 * Connects the decorate-detail activity to its layout. The constructor finds twelve views by id
 * under a root view and stores each in a field of the activity. It also attaches a debouncing
 * click listener to the decorate button, which calls the activity's onViewClicked. unbind undoes
 * this by clearing the fields and removing the listener, and it can succeed only once.
 */
package com.zentadex.quatetix.ui.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.widget.WrapContentDraweeView;
import com.facebook.drawee.view.SimpleDraweeView;

public class BookDecorateDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind runs; null afterwards, which is how a second unbind is
     * detected.
     */
    private BookDecorateDetailActivity target;

    /**
     * Kept only so unbind can remove the listener that was attached to the decorate button.
     */
    private View doneView;

    @UiThread
    public BookDecorateDetailActivity_ViewBinding(BookDecorateDetailActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set, or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BookDecorateDetailActivity_ViewBinding(final BookDecorateDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType fails if the id is absent or the view has another type. The
        // quoted string names the field in that error message.
        target.mBookcoverIv = Utils.findRequiredViewAsType(source, R.id.iv_bookcover, "field 'mBookcoverIv'", SimpleDraweeView.class);
        target.mBooknameTv = Utils.findRequiredViewAsType(source, R.id.tv_bookname, "field 'mBooknameTv'", TextView.class);
        target.mIntroTv = Utils.findRequiredViewAsType(source, R.id.tv_bookinfo, "field 'mIntroTv'", TextView.class);
        target.mBookwriterTv = Utils.findRequiredViewAsType(source, R.id.tv_bookwriter, "field 'mBookwriterTv'", TextView.class);
        target.mBooknumTv = Utils.findRequiredViewAsType(source, R.id.tv_booknum, "field 'mBooknumTv'", TextView.class);
        target.mGuardIv = Utils.findRequiredViewAsType(source, R.id.iv_guard_lable, "field 'mGuardIv'", SimpleDraweeView.class);
        target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTv'", TextView.class);
        target.mNumTv = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mNumTv'", TextView.class);
        target.mMemoTv = Utils.findRequiredViewAsType(source, R.id.tv_memo, "field 'mMemoTv'", TextView.class);
        target.mTipView = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'mTipView'", LinearLayout.class);
        target.mGuardDressIv = Utils.findRequiredViewAsType(source, R.id.iv_guard_dress, "field 'mGuardDressIv'", WrapContentDraweeView.class);
        target.mGuardDressView = Utils.findRequiredViewAsType(source, R.id.ll_guard_dress, "field 'mGuardDressView'", LinearLayout.class);
        // The button is looked up as a plain View because only its click is bound, not a field.
        view = Utils.findRequiredView(source, R.id.btn_decorate, "method 'onViewClicked'");
        doneView = view;
        // Routes clicks through DoneClickListener, which ignores rapid repeat taps before calling
        // the activity.
        view.setOnClickListener(new DoneClickListener(this, target));
    }

    @CallSuper
    @Override
    public void unbind() {
        BookDecorateDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are nulled, so any later unbind call hits the check above and
        // throws.
        this.target = null;

        target.mBookcoverIv = null;
        target.mBooknameTv = null;
        target.mIntroTv = null;
        target.mBookwriterTv = null;
        target.mBooknumTv = null;
        target.mGuardIv = null;
        target.mNameTv = null;
        target.mNumTv = null;
        target.mMemoTv = null;
        target.mTipView = null;
        target.mGuardDressIv = null;
        target.mGuardDressView = null;

        // Detaching the listener drops the button's reference to the activity through
        // DoneClickListener.
        doneView.setOnClickListener(null);
        doneView = null;
    }
}
