/*
 * Builds one chapter's pages when subscribed, by calling the loader's createChapterPages with the
 * stored index and emitting the list as the single's value.
 */
package com.zentadex.quatetix.ui.component.readview.reader;

import com.zentadex.quatetix.model.bean.ChapterPageBean;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.List;

/**
 * 分页数据源
 */
class ChapterPagesSource implements SingleOnSubscribe<List<ChapterPageBean>> {
    final PageLoader loader;
    final int chapterIndex;

    /**
     * @param chapterIndex 要分页的章节索引
     */
    ChapterPagesSource(PageLoader loader, int chapterIndex) {
        this.loader = loader;
        this.chapterIndex = chapterIndex;
    }

    @Override
    public void subscribe(SingleEmitter<List<ChapterPageBean>> emitter) throws Exception {
        // An exception from createChapterPages propagates out of subscribe, and RxJava delivers it
        // to the observer as onError.
        emitter.onSuccess(loader.createChapterPages(chapterIndex));
    }
}
