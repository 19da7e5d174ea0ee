/*
 * Binds the more-replies screen's views: the constructor finds the post bar and emoticon keyboard
 * in the source view, stores them on the activity and gives the post bar a debouncing click
 * forwarder. unbind clears all of these, and a second call throws.
 */
package com.zentadex.quatetix.ui.activity.community;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;
import com.quatetix.emoticonskeyboard.EmotiocnsKeyBoard;

public class CommunityReplyMoreActivity_ViewBinding implements Unbinder {
    private CommunityReplyMoreActivity target;

    private View postView;

    @UiThread
    public CommunityReplyMoreActivity_ViewBinding(CommunityReplyMoreActivity target) {
        // Uses the window's decor view as the lookup root, so both ids must be present in the
        // activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommunityReplyMoreActivity_ViewBinding(final CommunityReplyMoreActivity target,
            View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.cl_post, "field 'mPostView' and method 'onViewClicked'");
        target.mPostView = view;
        // Kept in this object so unbind can remove the click listener after the activity's field
        // is cleared.
        postView = view;
        view.setOnClickListener(new ReplyMoreViewClickListener(this, target));
        target.mEmoticonKeyBoard = Utils.findRequiredViewAsType(source, R.id.emoticons_keyboard, "field 'mEmoticonKeyBoard'", EmotiocnsKeyBoard.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommunityReplyMoreActivity target = this.target;
        // The target is set to null first, so a repeated unbind fails here instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPostView = null;
        target.mEmoticonKeyBoard = null;

        postView.setOnClickListener(null);
        postView = null;
    }
}
