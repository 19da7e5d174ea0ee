/*
 * Loads chapter content from LookRepository into a list view that takes a JsonElement.
 */
package com.zentadex.quatetix.presenter;

import android.content.Context;

import com.zentadex.quatetix.repository.LookRepository;
import com.google.gson.JsonElement;
import com.quatetix.mvp.lce.MvpLceView;

public class ChapterContentPresenter extends BaseListPresenter<MvpLceView<JsonElement>> {

    private LookRepository lookRepository = new LookRepository();

    public ChapterContentPresenter(Context context) {
        super(context);
    }


    public void loadChapterContent(String id, int type) {
        // The repository takes type before id, the reverse of this method's parameters; success
        // goes through performOnListView, while errors use performOnView.
        addSubscription(lookRepository.fetchChapterContent(type, id).subscribe(jsonElement -> performOnListView(item -> {
            item.setData(jsonElement);
            item.showContent();
        }), throwable -> performOnView(item ->
                item.showError(throwable, false))
        ));
    }
}
