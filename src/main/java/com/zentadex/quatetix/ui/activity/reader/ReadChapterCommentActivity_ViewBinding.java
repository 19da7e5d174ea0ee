/*
 * Connects a chapter-comment activity to its layout: it fills the activity's emoticon keyboard and
 * comment view fields, then routes taps on the comment view to the activity's onViewClicked().
 * unbind() reverses that work and may be called only once per binding.
 */
package com.zentadex.quatetix.ui.activity.reader;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;
import com.quatetix.emoticonskeyboard.EmotiocnsKeyBoard;

public class ReadChapterCommentActivity_ViewBinding implements Unbinder {
    private ReadChapterCommentActivity target;
    
    private View commentView;
    
    @UiThread
    public ReadChapterCommentActivity_ViewBinding(ReadChapterCommentActivity activity) {
        // Uses the window's decor view as the search root, so every id must exist somewhere in the
        // activity's inflated layout.
        this(activity, activity.getWindow().getDecorView());
    }
    
    @UiThread
    public ReadChapterCommentActivity_ViewBinding(final ReadChapterCommentActivity activity, View source) {
        super();
        this.target = activity;
        activity.mEmoticonKeyBoard = Utils.findRequiredViewAsType(source, R.id.emoticons_keyboard, "field 'mEmoticonKeyBoard'", EmotiocnsKeyBoard.class);
        // One lookup serves two purposes: the same view becomes the mCommentView field and the
        // click target. It is also kept in commentView so unbind() can detach the listener later.
        View view = Utils.findRequiredView(source, R.id.rl_meng, "field 'mCommentView' and method 'onViewClicked'");
        this.target.mCommentView = view;
        this.commentView = view;
        // Each tap goes through Butter Knife's debouncing listener before reaching the no-argument
        // onViewClicked().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override  // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                activity.onViewClicked();
            }
        });
    }
    
    @Override  // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        ReadChapterCommentActivity activity = this.target;
        // A second unbind() fails here, because target was set to null by the first call.
        if(activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        activity.mEmoticonKeyBoard = null;
        activity.mCommentView = null;
        // Clearing the listener drops the anonymous class's reference to the activity, which the
        // view would otherwise keep holding.
        this.commentView.setOnClickListener(null);
        this.commentView = null;
    }
}
