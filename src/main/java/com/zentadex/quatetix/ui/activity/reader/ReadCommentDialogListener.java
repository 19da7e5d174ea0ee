/*
 * Reacts to the paragraph comment panel opened from a story message at a given position. It
 * removes the row inserted after that message and hides the panel on dismiss. It opens the
 * keyboard for a paragraph comment, then bumps the message's comment count once a comment is
 * released.
 */
package com.zentadex.quatetix.ui.activity.reader;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.StoryMessageBean;
import com.zentadex.quatetix.ui.dialog.ReadParagraphCommentFragment;
import com.zentadex.quatetix.utils.KeyboardUtils;

class ReadCommentDialogListener implements ReadParagraphCommentFragment.ParagraphCommentListener {
    final int position;
    final StoryMessageBean bean;
    final ReadStoryCommentListener outer;

    ReadCommentDialogListener(ReadStoryCommentListener outer, int position, StoryMessageBean bean) {
        this.outer = outer;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public void onDismiss() {
        // The row right after position is removed only if it exists. At position 3 with 5 rows,
        // index 4 goes and the adapter is told that index changed.
        if (position + 1 < outer.activity.displayedMessages.size()) {
            outer.activity.displayedMessages.remove(position + 1);
            outer.activity.storyAdapter.notifyItemRemoved(position + 1);
        }
        // The fragment is hidden rather than removed, so it can be shown again.
        // commitAllowingStateLoss avoids an exception if the activity state was already saved.
        outer.activity.getSupportFragmentManager()
                .beginTransaction()
                .hide(outer.activity.paragraphCommentFragment)
                .commitAllowingStateLoss();

    }

    @Override
    public void onAddComment() {
        // Clearing isChapterComment tells the activity the next typed comment belongs to this
        // paragraph.
        outer.activity.isChapterComment = false;
        KeyboardUtils.showSoftInput(outer.activity.mEmoticonKeyBoard.getEtChat());
        outer.activity.mEmoticonKeyBoard.getEtChat().setHint(R.string.story_comment_edit_hint);
    }

    @Override
    public void onReleased() {
        outer.activity.mEmoticonKeyBoard.getEtChat().setText("");
        // The count is raised locally by one, so 4 becomes 5. notifyItemChanged then redraws only
        // this message's row.
        Long l = bean.getCommentCount() + 1L;
        bean.setCommentCount(l);
        outer.activity.storyAdapter.notifyItemChanged(position);
    }
}
