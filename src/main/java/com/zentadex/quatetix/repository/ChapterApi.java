/*
 * Wraps ChapterService for a work's chapters: details, a word count, role submission, paged
 * listing, deletion and reordering. Each method builds a Single from getService, maps the reply
 * through HttpResultFunction and composes RxUtils.applySchedulers.
 */
package com.zentadex.quatetix.repository;

import com.zentadex.quatetix.model.bean.WorkChapterInfoBean;
import com.zentadex.quatetix.model.bean.WorkChapterManageBean;
import com.zentadex.quatetix.network.api.ChapterService;
import com.zentadex.quatetix.utils.RxUtils;

import io.reactivex.Single;

import java.util.Map;

/**
 * 章节管理
 */
public class ChapterApi extends BaseRepository {

    /**
     * The chapter id is a String here but an int in deleteChapter and updateChapterSort, so
     * callers convert it for those two.
     */
    public Single<WorkChapterInfoBean> fetchChapterInfo(String bookId, String chapterId) {
        return getService(ChapterService.class)
                .getChapterInfo(bookId, chapterId)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * 当前字数：content 为正在编辑的正文
     */
    public Single<Object> fetchWordCount(String content) {
        // The count is made by the server: the whole text is sent on every call, and the result
        // comes back untyped.
        return getService(ChapterService.class)
                .getWordCount(content)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * options is a free map; the caller sets its keys, and they are sent without checks.
     */
    public Single<Object> submitRoles(Map<String, String> options) {
        return getService(ChapterService.class)
                .submitRoles(options)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * 分页获取章节
     */
    public Single<WorkChapterManageBean> getChapters(String bookId, int page, int pageSize, String claims) {
        // page, pageSize and claims go to the service unchanged. No range is checked here, so the
        // paging rules are the server's.
        return getService(ChapterService.class)
                .getChapters(bookId, page, pageSize, claims)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    public Single<Object> deleteChapter(String bookId, int chapterId) {
        return getService(ChapterService.class)
                .deleteChapter(bookId, chapterId)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }

    /**
     * 把章节移到 afterChapterId 之后
     */
    public Single<Object> updateChapterSort(String bookId, int chapterId, int afterChapterId) {
        // Only the one chapter and its new predecessor are sent; the order of the other chapters
        // is left to the server.
        return getService(ChapterService.class)
                .updateChapterSort(bookId, chapterId, afterChapterId)
                .map(new HttpResultFunction<>())
                .compose(RxUtils::applySchedulers);
    }
}
