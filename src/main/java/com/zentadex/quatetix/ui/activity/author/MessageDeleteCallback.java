/*
 * Handles the delete confirmation for one line of the chapter edit list. On confirm it removes the
 * item at the position fixed when the callback was built, then dismisses its own dialog; cancel
 * does nothing.
 */
package com.zentadex.quatetix.ui.activity.author;

import com.zentadex.quatetix.ui.dialog.MessageDialogFragment;

class MessageDeleteCallback implements MessageDialogFragment.MessageDialogListener {

    final StoryChapterEditActivity activity;
    final int position;
    final MessageDialogFragment fragment;

    MessageDeleteCallback(StoryChapterEditActivity activity, int position, MessageDialogFragment fragment) {
        this.activity = activity;
        this.position = position;
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        activity.editAdapter.remove(position);
        fragment.dismiss();
    }

    @Override
    public void onCancel() {

    }
}
