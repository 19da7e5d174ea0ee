/*
 * Reads chapter text from files in ChapterDownloadStore, and after the base loader loads, turns,
 * skips or refreshes a chapter it passes nearby chapter entries to listener.onPreloadChapters.
 * Each hook runs the base method first and then reads pageState and pages. With pageState 2 it
 * preloads in the direction of travel, and with pageState 1 it preloads the current chapter with
 * the next one. A chapter whose only page is a seal panel is treated as pageState 1. Every preload
 * goes through preloadRange.
 */
package com.zentadex.quatetix.ui.component.readview.reader;

import com.zentadex.quatetix.model.bean.ChapterListBean;
import com.zentadex.quatetix.model.bean.ChapterPageBean;
import com.zentadex.quatetix.model.bean.CollectBookBean;
import com.zentadex.quatetix.repository.local.BookRepository;
import com.zentadex.quatetix.repository.manager.ChapterDownloadStore;
import com.zentadex.quatetix.utils.DateUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地阅读控制器（继承 PageLoader）
 * <p>
 * 在 PageLoader 基础上增加预加载逻辑：
 * 翻章、刷新或目录加载后，通过 listener 的 onPreloadChapters 回调预加载相邻章节
 */
public class LocalReaderController extends PageLoader {

    public LocalReaderController(ReaderView readerView, CollectBookBean collBook) {
        super(readerView, collBook);
    }

    /**
     * 预加载当前章节及其后一章
     * <p>
     * 通过 listener 的 onPreloadChapters 回调交给业务层处理。
     */
    private void preloadCurrentChapter() {
        if (listener == null) return;
        int start = chapterPos;
        // With 10 chapters, chapterPos 4 gives 4..5 and chapterPos 9 gives 9..9. chapterPos 10
        // gives 10..10, which preloadRange clamps to 10..9: an empty range, so no callback.
        int end = (chapterPos < chapterInfos.size())
                ? chapterPos + 1 >= chapterInfos.size() ? chapterInfos.size() - 1 : chapterPos + 1
                : start;
        preloadRange(start, end);
    }

    /**
     * 预加载后一章
     */
    private void preloadNextChapters() {
        if (listener == null) return;
        int next = chapterPos + 1;
        if (next >= chapterInfos.size()) return;
        // With 10 chapters, chapterPos 5 gives 6..7, and chapterPos 8 gives 9..10, which
        // preloadRange clamps to 9..9.
        int end = next + 1 > chapterInfos.size() ? chapterInfos.size() - 1 : next + 1;
        preloadRange(next, end);
    }

    /**
     * 预加载前一章
     */
    private void preloadPrevChapters() {
        if (listener == null) return;
        int prev = chapterPos - 1;
        // The range runs from the previous chapter through the current one. At chapterPos 0 it is
        // just 0..0.
        if (prev < 0) prev = 0;
        preloadRange(prev, chapterPos);
    }

    // ── 覆写 PageLoader 的钩子方法，在关键节点插入预加载 ──

    @Override
    boolean loadChapterContent() {
        boolean isFailure = super.loadChapterContent();
        if (pageState == 1) {
            this.preloadCurrentChapter();
        }
        return isFailure;
    }

    @Override
    boolean advanceToNextChapter() {
        boolean isAdvance = super.advanceToNextChapter();
        // If the turn did not happen, or the chapter is one seal page, pageState becomes 1 so the
        // current chapter is preloaded. Values other than 1 and 2 preload nothing.
        if (!isAdvance) {
            this.pageState = 1;
        }
        if(this.pages != null && this.pages.size() == 1 && this.pages.get(0).isSeal){
            this.pageState = 1;
        }
        if (this.pageState == 2) {
            this.preloadNextChapters();
        } else if (this.pageState == 1) {
            this.preloadCurrentChapter();
        }
        return isAdvance;
    }

    @Override
    boolean retreatToPreviousChapter() {
        boolean isBack = super.retreatToPreviousChapter();
        if (!isBack) {
            // Mirrors advanceToNextChapter, except that pageState 2 preloads the previous chapter
            // through the current one.
            this.pageState = 1;
        }
        if(this.pages != null && this.pages.size() == 1 && this.pages.get(0).isSeal){
            this.pageState = 1;
        }
        if (this.pageState == 2) {
            this.preloadPrevChapters();
        } else if (this.pageState == 1) {
            this.preloadCurrentChapter();
        }
        return isBack;
    }

    @Override
    public void refreshPages() {
        // Does not call the base refreshPages. It only sets pageState 1 and preloads the current
        // and next chapters.
        this.pageState = 1;
        this.preloadCurrentChapter();
    }

    @Override
    public void saveRecord() {
        super.saveRecord();
        // Before the catalog is ready only the base record is saved. After that, the book is also
        // marked not updated, stamped with the read time and saved.
        if (this.catalogReady && this.collectBook != null) {
            this.collectBook.setIsUpdate(false);
            this.collectBook.setLastRead(DateUtils.format(System.currentTimeMillis(), "yyyy/MM/dd HH:mm:ss"));
            BookRepository.getInstance().saveCollectBook(this.collectBook);
        }
    }

    @Override
    protected BufferedReader createChapterReader(ChapterListBean chapterListBean) throws Exception {
        // Returns null for a chapter that is not downloaded. Otherwise the file is looked up by
        // book and by the chapter number as text.
        if (!hasChapterData(chapterListBean)) return null;

        File chapterFile = ChapterDownloadStore
                .getInstance()
                .getChapterFile(collectBook.getBook(), "" + chapterListBean.getChapter());
        FileReader fileReader = new FileReader(chapterFile);
        BufferedReader bufferedReader = new BufferedReader(fileReader);
        return bufferedReader;
    }

    @Override
    public void onCatalogLoaded(long chapterId) {
        if(this.collectBook.getBookChapters() == null){
            return;
        }
        this.chapterInfos = this.collectBook.getBookChapters();
        this.catalogReady = true;
        if (this.listener != null) {
            this.listener.onCatalogLoaded(this.chapterInfos);
        }
        // Opening happens only when no chapter is open. A positive chapterId jumps to that
        // chapter, and any other value opens at chapterPos. A null page list then counts as
        // pageState 1.
        if (!this.isChapterOpen) {
            if (chapterId > 0) {
                jumpToChapter(chapterId);
            } else {
                openChapter();
                if (this.pages == null) {
                    this.pageState = 1;
                }
                if(this.pages != null && this.pages.size() == 1 && this.pages.get(0).isSeal){
                    this.pageState = 1;
                }
                if (this.pageState == 1) {
                    this.preloadCurrentChapter();
                }
            }
        }
    }

    @Override
    public void skipToChapter(int chapterIndex) {
        super.skipToChapter(chapterIndex);
        boolean isSealed = this.pages != null && this.pages.size() == 1 && this.pages.get(0).isSeal;
        // After the base skip, pageState 3 or a single seal page switches to pageState 1 and
        // preloads.
        if (this.pageState == 3 || isSealed) {
            this.pageState = 1;
            this.preloadCurrentChapter();
        }
    }

    @Override
    public boolean hasChapterData(ChapterListBean chapterListBean) {
        return ChapterDownloadStore.getInstance().isChapterDownloaded(collectBook.getBook(), chapterListBean.getChapter());
    }

    /**
     * 将指定范围的章节通过 listener 上转给业务层
     *
     * @param start 起始章节索引
     * @param end   结束章节索引（包含）
     */
    private void preloadRange(int start, int end) {
        // Clamps both ends. When start ends up past end, the loop adds nothing and listener is not
        // called. Callers must already have checked listener for null.
        if(start < 0){
            start = 0;
        }
        if(end >= chapterInfos.size()){
            end = chapterInfos.size() - 1;
        }
        List<ChapterListBean> list = new ArrayList<>();
        for (int i = start; i <= end; i++) {
            list.add(chapterInfos.get(i));
        }
        if (!list.isEmpty()) {
            listener.onPreloadChapters(list);
        }
    }
}
