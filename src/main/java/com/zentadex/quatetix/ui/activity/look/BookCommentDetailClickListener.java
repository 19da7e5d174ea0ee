/*
 * Forwards a debounced click on a bound view to BookCommentDetailActivity.onViewClicked. It keeps
 * the view binding and the activity it was built with. DebouncingOnClickListener runs its own
 * check before it calls doClick.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BookCommentDetailClickListener extends DebouncingOnClickListener {
    final BookCommentDetailActivity_ViewBinding binding;
    final BookCommentDetailActivity activity;

    BookCommentDetailClickListener(BookCommentDetailActivity_ViewBinding binding, BookCommentDetailActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked();
    }
}
