/*
 * View contract with one callback for each kind of channel: a Tangram index, a listen home and a
 * paged story waterfall, plus one shared error callback.
 */
package com.zentadex.quatetix.presenter.view;

import com.zentadex.quatetix.model.bean.ListenBookBean;
import com.zentadex.quatetix.model.bean.ListenBookChannelBean;
import com.zentadex.quatetix.model.bean.StoryDataBean;
import com.google.gson.JsonElement;

import com.quatetix.mvp.MvpView;

import java.util.List;

/**
 * 书城频道页。每个回调都带着发起请求的频道名，由视图交给对应的频道页。
 */
public interface LookView extends MvpView {

    /**
     * The channel index: a JSON array of Tangram cards.
     */
    void showChannelIndex(String channelName, JsonElement data);

    /**
     * The listen home: the channel's books and the first page of recently updated books.
     */
    void showListenHome(String channelName, ListenBookChannelBean channel, List<ListenBookBean> updateBooks);

    /**
     * One page (from 1) of the story waterfall.
     */
    void showStoryBooks(String channelName, int page, StoryDataBean data);

    /**
     * Error for any of the three kinds of channel. The name tells the view which page failed,
     * which the throwable alone would not.
     */
    void showChannelError(String channelName, Throwable e);
}
