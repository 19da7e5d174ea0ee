/*
 * Forwards a debounced click to PostCommentActivity.onViewClicked with the clicked view. The same
 * handler also serves the send listener, and the view argument tells them apart.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PostCommentClickListener extends DebouncingOnClickListener {
    final PostCommentActivity_ViewBinding binding;
    final PostCommentActivity activity;

    PostCommentClickListener(PostCommentActivity_ViewBinding binding, PostCommentActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
