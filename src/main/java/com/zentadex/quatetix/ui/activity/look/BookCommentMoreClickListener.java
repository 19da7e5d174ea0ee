/*
 * Forwards a debounced click on a bound view to BookCommentMoreActivity.onViewClicked. It keeps
 * the view binding and the activity it was built with. DebouncingOnClickListener's check runs
 * before doClick.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BookCommentMoreClickListener extends DebouncingOnClickListener {
    final BookCommentMoreActivity_ViewBinding binding;
    final BookCommentMoreActivity activity;

    BookCommentMoreClickListener(BookCommentMoreActivity_ViewBinding binding, BookCommentMoreActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked();
    }
}
