/*
 * Connects BookCommentMoreActivity's keyboard and comment-view fields to views found under a root
 * view, and attaches a click listener to the rl_meng view. unbind later clears those references
 * and detaches the listener.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;
import com.quatetix.emoticonskeyboard.EmotiocnsKeyBoard;

public class BookCommentMoreActivity_ViewBinding implements Unbinder {
    private BookCommentMoreActivity target;

    @UiThread
    public BookCommentMoreActivity_ViewBinding(BookCommentMoreActivity target) {
        // The decor view covers the whole window, so the activity's layout must already be set;
        // otherwise the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BookCommentMoreActivity_ViewBinding(BookCommentMoreActivity target, View source) {
        this.target = target;

        target.mEmoticonKeyBoard = Utils.findRequiredViewAsType(source, R.id.emoticons_keyboard, "field 'mEmoticonKeyBoard'", EmotiocnsKeyBoard.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rl_meng, "field 'mCommentView' and method 'onViewClicked'");
        target.mCommentView = view;
        // Keeps its own reference to the clicked view so unbind can still reach it and detach the
        // listener after the activity's field has been cleared.
        rlMengView = view;
        view.setOnClickListener(new BookCommentMoreClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        BookCommentMoreActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEmoticonKeyBoard = null;
        target.mCommentView = null;
        rlMengView.setOnClickListener(null);
        rlMengView = null;
    }

    private View rlMengView;
}
