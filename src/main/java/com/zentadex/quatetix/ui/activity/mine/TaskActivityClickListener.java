/*
 * Debounced click listener that passes each click, with its view, to the TaskActivity's
 * onViewClicked. It also holds the TaskActivity_ViewBinding it was built with.
 */
package com.zentadex.quatetix.ui.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TaskActivityClickListener extends DebouncingOnClickListener {
    final TaskActivity activity;
    final TaskActivity_ViewBinding binding;

    TaskActivityClickListener(TaskActivity_ViewBinding taskActivity_ViewBinding, TaskActivity taskActivity) {
        this.binding = taskActivity_ViewBinding;
        this.activity = taskActivity;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View p0) {
        this.activity.onViewClicked(p0);
    }
}
