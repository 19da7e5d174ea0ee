/*
 * Saves a listening record for a played track by sending its book id and data id. The result is
 * ignored on success and on failure, and the view never changes.
 */
package com.zentadex.quatetix.presenter;

import android.content.Context;

import com.zentadex.quatetix.presenter.view.PlainView;
import com.zentadex.quatetix.repository.ListenBookRepository;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import io.reactivex.disposables.Disposable;

public class ListenRecordPresenter extends BasePresenter<PlainView> {
    private ListenBookRepository listenBookApi = new ListenBookRepository();

    public ListenRecordPresenter(Context context) {
        super(context);
    }

    public void saveListenRecord(Track track) {
        // track must not be null, because its fields are read before the request starts.
        Disposable disposable = listenBookApi.saveRecord(track.getBookId(), track.getDataId())
                .subscribe(s -> runOnView(view -> {
                }), throwable -> {

                });

        addSubscription(disposable);
    }
}
