/*
 * Loads data for the bookstore's channels: a channel's index cards, the audiobook home, and pages
 * of bubble-story books. Each loader is given the channel name and passes it back with its result
 * or error. That lets one LookView serve several channels and send each answer to the right one.
 * All three loaders report errors through the same showChannelError.
 */
package com.zentadex.quatetix.presenter;

import android.content.Context;
import android.util.Pair;

import com.zentadex.quatetix.presenter.view.LookView;
import com.zentadex.quatetix.repository.ListenBookRepository;
import com.zentadex.quatetix.repository.LookRepository;
import com.zentadex.quatetix.repository.StoryRepository;

import io.reactivex.Single;

/**
 * 书城频道数据：频道首页卡片、听书首页、气泡小说列表。
 * Every result and error goes to the view with the name of the channel that asked for it.
 */
public class LookPresenter extends BasePresenter<LookView> {

    private static final String LISTEN_HOME = "listen_home";
    private static final int STORY_PAGE_SIZE = 20;

    private LookRepository lookRepository = new LookRepository();
    private ListenBookRepository listenBookRepository = new ListenBookRepository();
    private StoryRepository storyRepository = new StoryRepository();

    public LookPresenter(Context context) {
        super(context);
    }

    public void loadChannelIndex(int columnId, String channelName) {
        addSubscription(lookRepository.getChannelIndexList(columnId, channelName)
                .subscribe(data -> runOnView(view -> view.showChannelIndex(channelName, data)),
                        throwable -> runOnView(view -> view.showChannelError(channelName, throwable))));
    }

    /**
     * The channel's books and the first page of recently updated books, shown together once both
     * have arrived.
     */
    public void loadListenHome(String channelName) {
        // zip waits for both requests and fails as soon as either one fails, so one failed half
        // also hides the other half's data. The update list is always page 1 here.
        addSubscription(Single.zip(listenBookRepository.getBookList(LISTEN_HOME),
                listenBookRepository.getUpdateBookList(1), Pair::create)
                .subscribe(pair -> runOnView(view -> view.showListenHome(channelName, pair.first, pair.second)),
                        throwable -> runOnView(view -> view.showChannelError(channelName, throwable))));
    }

    public void loadStoryBooks(String channelName, int page) {
        // The page goes to the repository as text while the view gets the int back. The page size
        // is fixed at 20.
        addSubscription(storyRepository.getBookList(String.valueOf(page), STORY_PAGE_SIZE)
                .subscribe(data -> runOnView(view -> view.showStoryBooks(channelName, page, data)),
                        throwable -> runOnView(view -> view.showChannelError(channelName, throwable))));
    }
}
