/*
 * View contract for an audio player screen that extends MvpView. It takes the book's detail and
 * user data as app beans, and audio tracks as a list. It also has argument-free callbacks for the
 * audio loading, empty and hidden-loading states.
 */
package com.zentadex.quatetix.presenter.view;

import com.zentadex.quatetix.model.bean.BookDetailBean;
import com.zentadex.quatetix.model.bean.BookUserBean;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import com.quatetix.mvp.MvpView;

import java.util.List;

public interface AudioPlayerView extends MvpView {
    void showBookDetail(BookDetailBean bookDetail);

    void showBookUser(BookUserBean bookUser);

    /**
     * The list holds Track objects from the imported open SDK, not app beans.
     */
    void onTracksLoaded(List<Track> tracks);

    void showAudioLoading();

    void showAudioEmpty();

    void hideAudioLoading();
}
