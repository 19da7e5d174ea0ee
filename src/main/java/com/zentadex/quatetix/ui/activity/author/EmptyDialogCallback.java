/*
 * A dialog action listener that holds the chapter edit activity, but whose confirm and cancel
 * handlers do nothing and never touch it.
 */
package com.zentadex.quatetix.ui.activity.author;

import com.zentadex.quatetix.ui.base.dialog.BaseCommonDialogFragment;

class EmptyDialogCallback implements BaseCommonDialogFragment.DialogActionListener {

    final StoryChapterEditActivity activity;

    EmptyDialogCallback(StoryChapterEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {

    }
}
