/*
 * Connects BookCommentDetailActivity to its views: a constructor finds the emoticons keyboard and
 * the rl_meng bar under a root view, writes them into the activity's fields and gives the bar a
 * click relay. The one-argument form uses the window's decor view as that root, so the layout must
 * already be set when it runs. unbind reverses all of this and may run only once.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;
import com.quatetix.emoticonskeyboard.EmotiocnsKeyBoard;

/**
 * Written by hand in the form ButterKnife generates: binds BookCommentDetailActivity's keyboard and
 * its comment bar, whose clicks go to onViewClicked.
 */
public class BookCommentDetailActivity_ViewBinding implements Unbinder {
    private BookCommentDetailActivity target;

    /**
     * Kept here so unbind can still remove the click listener after the activity's own field has
     * been set to null.
     */
    private View rlMengView;

    @UiThread
    public BookCommentDetailActivity_ViewBinding(BookCommentDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BookCommentDetailActivity_ViewBinding(BookCommentDetailActivity target, View source) {
        this.target = target;

        target.mEmoticonKeyBoard = Utils.findRequiredViewAsType(source, R.id.emoticons_keyboard, "field 'mEmoticonKeyBoard'", EmotiocnsKeyBoard.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rl_meng, "field 'mCommentView' and method 'onViewClicked'");
        target.mCommentView = view;
        rlMengView = view;
        view.setOnClickListener(new BookCommentDetailClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        BookCommentDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEmoticonKeyBoard = null;
        target.mCommentView = null;

        rlMengView.setOnClickListener(null);
        rlMengView = null;
    }
}
