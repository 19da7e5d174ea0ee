/*
 * Connects one view of the downloading screen to ListenBookDownloadingActivity, whose
 * onViewClicked gets the clicked view once the base class has filtered out repeat taps.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Butter Knife's debouncing base ignores further clicks until the current one has been handled.
 * The clicked view is forwarded to onViewClicked(View).
 */
class ListenBookDownloadingClearClickListener extends DebouncingOnClickListener {
    final ListenBookDownloadingActivity_ViewBinding binding;

    final ListenBookDownloadingActivity activity;

    /**
     * Both fields are final and set only here, so each instance stays tied to one binding and one
     * activity.
     */
    ListenBookDownloadingClearClickListener(ListenBookDownloadingActivity_ViewBinding listenBookDownloadingActivity_ViewBinding, ListenBookDownloadingActivity activity) {
        this.binding = listenBookDownloadingActivity_ViewBinding;

        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
