/*
 * Presenter for a chapter info screen, working through one ChapterApi instance. It loads chapter
 * details, reports a book's word count in a toast, and submits chapter fields.
 */
package com.zentadex.quatetix.presenter;

import android.content.Context;

import com.zentadex.quatetix.repository.ChapterApi;
import com.zentadex.quatetix.presenter.view.WorkChapterInfoView;
import com.zentadex.quatetix.utils.ToastUtils;

import java.util.Map;

public class ChapterInfoPresenter extends BasePresenter<WorkChapterInfoView> {

    private ChapterApi chapterApi = new ChapterApi();

    public ChapterInfoPresenter(Context context) {
        super(context);
    }

    public void loadChapterInfo(String book, String cid) {
        // The view receives the chapter info bean as it arrives.
        addSubscription(chapterApi.fetchChapterInfo(book, cid).subscribe(workChapterInfoBean ->
                performOnView(item -> item.showChapterInfo(workChapterInfoBean)), throwable -> {
        }));
    }

    public void analyzeContent(String bookId) {
        addSubscription(chapterApi.fetchWordCount(bookId).subscribe(jsonObject -> performOnView(item -> {
            // The toast shows the response object's string form appended to the label.
            ToastUtils.show("当前字数:" + jsonObject);
        }), throwable -> ToastUtils.show(throwable.getMessage())));
    }

    public void saveChapter(Map<String, String> options) {
        // The options map goes to submitRoles unchanged; on success the view's showRolesEmpty is
        // called, and on failure the error message is toasted.
        addSubscription(chapterApi.submitRoles(options).subscribe(jsonObject -> performOnView(item -> {
            item.showRolesEmpty();
        }), throwable -> ToastUtils.show(throwable.getMessage())));
    }
}
