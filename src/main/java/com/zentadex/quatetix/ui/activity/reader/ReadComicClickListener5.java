/*
 * Delegates a debounced tap to the comic reader's onViewClicked, giving it the tapped view. The
 * debouncing superclass suppresses repeated taps made in quick succession.
 */
package com.zentadex.quatetix.ui.activity.reader;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReadComicClickListener5 extends DebouncingOnClickListener {
    final ReadComicActivity_ViewBinding binding;
    final ReadComicActivity activity;

    ReadComicClickListener5(ReadComicActivity_ViewBinding binding, ReadComicActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onViewClicked(view);
    }
}
