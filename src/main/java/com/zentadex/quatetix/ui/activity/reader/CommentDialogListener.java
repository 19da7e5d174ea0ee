/*
 * Reacts to the paragraph comment panel inside the reader. Dismissing hides the comment fragment
 * and closes the keyboard of the emoticon input. Adding a comment opens that keyboard with a
 * comment hint. Releasing submits a comment through the reader presenter.
 */
package com.zentadex.quatetix.ui.activity.reader;

import android.view.View;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.ChapterListBean;
import com.zentadex.quatetix.ui.dialog.ReadParagraphCommentFragment;
import com.zentadex.quatetix.utils.KeyboardUtils;

import sj.keyboard.utils.EmoticonsKeyboardUtils;

class CommentDialogListener implements ReadParagraphCommentFragment.ParagraphCommentListener {
    final ReaderActivity activity;
    CommentDialogListener(ReaderActivity activity){
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // commitAllowingStateLoss lets the hide go through even after the activity state was
        // saved, where a plain commit would throw.
        activity.getSupportFragmentManager().beginTransaction().hide(activity.commentFragment).commitAllowingStateLoss();
        EmoticonsKeyboardUtils.closeSoftKeyboard((View) activity.mEmoticonKeyBoard.getEtChat());
    }

    @Override
    public void onAddComment() {
        KeyboardUtils.showKeyboard(activity.mEmoticonKeyBoard.getEtChat());
        activity.mEmoticonKeyBoard.getEtChat().setHint(R.string.story_comment_edit_hint);
    }

    @Override
    public void onReleased() {
        // The chapter comes from the chapter list entry at the page loader's current chapter
        // position, tying the comment to the chapter being read.
        activity.getPresenter().submitComment(activity.bookId
                , ((ChapterListBean) activity.chapterAdapter.getItem(activity.pageLoader.getChapterPos())).getChapter());
    }
}
