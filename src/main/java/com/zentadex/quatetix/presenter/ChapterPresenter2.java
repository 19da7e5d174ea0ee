package com.zentadex.quatetix.presenter;

import android.content.Context;

import com.zentadex.quatetix.repository.StoryRoleRepository;

/**
 * This presenter adds a StoryRoleRepository on top of ChapterInfoPresenter.
 */
public class ChapterPresenter2 extends ChapterInfoPresenter {
    private StoryRoleRepository chapterApi;

    public ChapterPresenter2(Context context) {
        super(context);
        chapterApi = new StoryRoleRepository();
    }

    public void loadChapterInfo(String storyId, String chapterPosition) {
        // Both loaders here ignore errors. The view is not called, so a failed load leaves the
        // earlier chapter info or roles on screen.
        addSubscription(
                chapterApi.fetchChapterInfo(storyId, chapterPosition)
                        .subscribe(data -> runOnView(view -> {
                            view.showChapterInfo(data);
                        }), e -> {
                        })
        );
    }

    public void loadStoryRoles(String storyName) {
        addSubscription(
                chapterApi.fetchStoryRoles(storyName)
                        .subscribe(data -> runOnView(view -> {
                            view.showStoryRoles(data);
                        }), e -> {
                        })
        );
    }

}
