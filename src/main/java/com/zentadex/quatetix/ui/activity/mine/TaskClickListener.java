/*
 * Debouncing click listener that passes each accepted click, with its view, to the task activity's
 * onViewClicked.
 */
package com.zentadex.quatetix.ui.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TaskClickListener extends DebouncingOnClickListener {
    final TaskActivity_ViewBinding binding;
    final TaskActivity activity;

    TaskClickListener(TaskActivity_ViewBinding binding, TaskActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
