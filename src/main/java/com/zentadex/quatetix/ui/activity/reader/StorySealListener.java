/*
 * Handles the sealed chapter row's two callbacks for ReadStoryActivity. An unseal request goes to
 * the presenter with the book id, the current chapter and the chosen seat code, and an expired
 * countdown calls the activity's showRetry.
 */
package com.zentadex.quatetix.ui.activity.reader;

import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.ui.activity.login.LoginActivity;
import com.zentadex.quatetix.ui.adapter.ReadStoryAdapter;

/**
 * Sealed chapter row: a seat (or "0" for unseal-now) is sent to the server for the current
 * chapter; the presenter reloads the chapter when the server lets it through. When the countdown
 * runs out the chapter is asked for again.
 */
class StorySealListener implements ReadStoryAdapter.SealListener {
    final ReadStoryActivity activity;

    StorySealListener(ReadStoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnseal(String seat_code) {
        // A guest is sent to login and no request is made.
        if (!UserManager.getInstance().isLogin()) {
            Navigator.startActivity(LoginActivity.class);
            return;
        }
        if (activity.chapterList == null) {
            return;
        }
        // chapterIndex must be a valid index into chapterList at this point; the seat code is
        // passed on unchanged.
        activity.getPresenter().checkChapterSeal(activity.bookId,
                activity.chapterList.get(activity.chapterIndex).getChapter(), seat_code);
    }

    @Override
    public void onCountdownFinished() {
        activity.showRetry();
    }
}
