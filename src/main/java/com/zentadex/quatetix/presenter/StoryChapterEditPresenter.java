/*
 * Adds two story loads to ChapterInfoPresenter, both through StoryRoleRepository: a chapter's info
 * by story id and position, and a story's role list. Results go to the inherited view through
 * showChapterContent and showStoryRoles. loadChapterContent hands off to the chapter loader
 * inherited from the parent class.
 */
package com.zentadex.quatetix.presenter;

import android.content.Context;

import com.zentadex.quatetix.repository.StoryRoleRepository;

/**
 * This presenter adds a StoryRoleRepository on top of ChapterInfoPresenter.
 */
public class StoryChapterEditPresenter extends ChapterInfoPresenter {
    private StoryRoleRepository chapterApi;

    public StoryChapterEditPresenter(Context context) {
        super(context);
        chapterApi = new StoryRoleRepository();
    }

    public void parseContent(String storyId, String chapterPosition) {
        // Both loaders here ignore errors. The view is not called, so a failed load leaves the
        // earlier chapter info or roles on screen.
        addSubscription(
                chapterApi.fetchChapterInfo(storyId, chapterPosition)
                        .subscribe(data -> runOnView(view -> {
                            view.showChapterContent(data);
                        }), e -> {
                        })
        );
    }

    /**
     * This fetches the story's roles by story name. As a one-argument overload, it leaves the
     * inherited two-argument loadChapterInfo unchanged.
     */
    public void loadChapterInfo(String storyName) {
        addSubscription(
                chapterApi.fetchStoryRoles(storyName)
                        .subscribe(data -> runOnView(view -> {
                            view.showStoryRoles(data);
                        }), e -> {
                        })
        );
    }

    /**
     * Loads the chapter info the way ChapterInfoPresenter does; the view then parses its content.
     */
    public void loadChapterContent(String book, String chapter) {
        // Two arguments select the inherited loadChapterInfo, not the one-argument overload above.
        loadChapterInfo(book, chapter);
    }

}
