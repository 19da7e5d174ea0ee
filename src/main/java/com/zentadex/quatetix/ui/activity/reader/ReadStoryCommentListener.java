/*
 * Acts on the story list's callbacks by changing ReadStoryActivity's package-visible state
 * directly: chapterList, chapterIndex, displayedMessages, storyAdapter and the two cached
 * fragments. Each chapter-scoped action reads the chapter id from chapterList at chapterIndex, so
 * it does nothing while chapterList is null. Login is required for the reward dialog and the
 * comment input, but not for opening a paragraph panel or the full comment list.
 */
package com.zentadex.quatetix.ui.activity.reader;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.zentadex.quatetix.model.bean.StoryMessageBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.ui.activity.login.LoginActivity;
import com.zentadex.quatetix.ui.adapter.ReadStoryAdapter;
import com.zentadex.quatetix.ui.dialog.BookSupportingDialogFragment;
import com.zentadex.quatetix.ui.dialog.ReadParagraphCommentFragment;
import com.zentadex.quatetix.utils.KeyboardUtils;

/**
 * Clicks from the story list. A message opens its paragraph comments in a panel under it; the
 * chapter footer opens the reward dialog, the chapter comment input or the full chapter comment
 * list.
 */
class ReadStoryCommentListener implements ReadStoryAdapter.StoryListener {
    final ReadStoryActivity activity;

    ReadStoryCommentListener(ReadStoryActivity activity) {
        this.activity = activity;
    }

    /**
     * A blank row (no align, type 4) goes in under the message to make room for the panel;
     * ReadCommentDialogListener.onDismiss takes it out again. While a panel is open, a tap only
     * closes it.
     */
    @Override
    public void onContentClick(StoryMessageBean item, int position) {
        if (activity.chapterList == null) {
            return;
        }
        // An open panel still owns its blank row. Dismissing the panel here, instead of opening a
        // new one, keeps a second blank row from going in.
        if (activity.paragraphCommentFragment != null && !activity.paragraphCommentFragment.isHidden()) {
            activity.paragraphCommentFragment.dismiss();
            return;
        }
        activity.stopAutoRead();
        activity.isChapterComment = false;
        // A tap on row 4 inserts the blank at 5 and shifts the old row 5 to 6. notifyItemInserted
        // uses the same index.
        activity.displayedMessages.add(position + 1, new StoryMessageBean());
        activity.storyAdapter.notifyItemInserted(position + 1);
        activity.scrollToParagraph(position);

        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // A hidden panel that is still attached is removed in the same transaction that adds the
        // new one, so only one panel sits in android.R.id.content.
        if (activity.paragraphCommentFragment != null) {
            transaction.remove(activity.paragraphCommentFragment);
        }
        Long chapterId = activity.chapterList.get(activity.chapterIndex).getChapter();
        // With the literal first, a null align counts as not right instead of throwing.
        activity.paragraphCommentFragment = ReadParagraphCommentFragment.newInstance(activity.bookId,
                chapterId, item.getContent(), position, true, "right".equals(item.getAlign()),
                false, false);
        // The listener keeps this position and message so the dismissal can find the blank row
        // inserted after it.
        activity.paragraphCommentFragment.setListener(new ReadCommentDialogListener(this, position, item));
        // commitAllowingStateLoss lets the panel open even after the activity has saved its state.
        transaction.add(android.R.id.content, activity.paragraphCommentFragment).commitAllowingStateLoss();
    }

    @Override
    public void onRewardClick() {
        if (!UserManager.getInstance().isLogin()) {
            Navigator.startActivity(LoginActivity.class);
            return;
        }
        if (activity.chapterList == null) {
            return;
        }
        // Built once; tab 1 is the reward page.
        if (activity.supportingDialogFragment == null) {
            activity.supportingDialogFragment = BookSupportingDialogFragment.newInstance(activity.bookId, 1,
                    "from=read&from_book=" + activity.bookId + "&from_chapter="
                            + activity.chapterList.get(activity.chapterIndex).getChapter());
        }
        activity.supportingDialogFragment.show(activity.getSupportFragmentManager(), "reward");
    }

    /**
     * The keyboard's text then goes to the chapter comment (sendComment reads isChapterComment).
     */
    @Override
    public void onCommentClick() {
        if (!UserManager.getInstance().isLogin()) {
            Navigator.startActivity(LoginActivity.class);
            return;
        }
        activity.stopAutoRead();
        // onContentClick sets this back to false, so the flag names the comment target chosen
        // last.
        activity.isChapterComment = true;
        activity.mEmoticonKeyBoard.setVisibility(View.VISIBLE);
        KeyboardUtils.showSoftInput(activity.mEmoticonKeyBoard.getEtChat());
    }

    @Override
    public void onMoreCommentClick() {
        if (activity.chapterList == null) {
            return;
        }
        Intent intent = new Intent(activity, ReadChapterCommentActivity.class);
        intent.putExtra("book", activity.bookId);
        // The extras "book" and "chapter" use the same keys ReaderActivity sends when it opens
        // ReadChapterCommentActivity from its menu.
        intent.putExtra("chapter", activity.chapterList.get(activity.chapterIndex).getChapter());
        Navigator.startActivity(activity, intent);
    }
}
