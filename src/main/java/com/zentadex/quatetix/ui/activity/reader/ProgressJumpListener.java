/*
 * Confirms a jump to saved reading progress. Confirming moves the reader's page loader to the
 * chapter stored in the progress bean and dismisses the dialog; cancelling keeps the current
 * position.
 */
package com.zentadex.quatetix.ui.activity.reader;

import com.zentadex.quatetix.model.bean.ReadProgressBean;
import com.zentadex.quatetix.ui.dialog.MessageDialogFragment;

class ProgressJumpListener implements MessageDialogFragment.MessageDialogListener {
    final ReaderActivity activity;
    final ReadProgressBean bean;
    final MessageDialogFragment fragment;
    ProgressJumpListener(ReaderActivity activity, ReadProgressBean bean, MessageDialogFragment fragment){
        this.activity = activity;
        this.bean  = bean;
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        // Only the bean's chapter is handed to the loader.
        activity.pageLoader.jumpToChapter(bean.getChapter());
        fragment.dismiss();
    }

    @Override
    public void onCancel() {

    }
}
