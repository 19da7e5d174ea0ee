/*
 * Reads and writes the greenDAO tables for downloaded chapters, chapter downloads in progress,
 * story reading positions and auth codes, all through the one session that DatabaseHelper opens.
 * The imported model.gen.DaoSession takes precedence over the same-package DaoSession class. Books
 * are not stored as rows of their own; getDownloadBooks derives them from the downloaded-chapter
 * rows on every call.
 */
package com.zentadex.quatetix.repository.local;

import com.zentadex.quatetix.model.bean.AuthCodeBean;
import com.zentadex.quatetix.model.bean.BookDownloadBean;
import com.zentadex.quatetix.model.bean.ChapterDownloadedBean;
import com.zentadex.quatetix.model.bean.ChapterDownloadingBean;
import com.zentadex.quatetix.model.bean.StoryChapterRecordBean;
import com.zentadex.quatetix.model.gen.ChapterDownloadedBeanDao;
import com.zentadex.quatetix.model.gen.ChapterDownloadingBeanDao;
import com.zentadex.quatetix.model.gen.DaoSession;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 下载与本地记录的仓库：已下载的书、气泡小说阅读位置、登录授权码。
 */
public class BookDownloadRepository {

    private static volatile BookDownloadRepository instance;
    private final DaoSession daoSession;

    private BookDownloadRepository() {
        daoSession = DatabaseHelper.getInstance().getDaoSession();
    }

    /**
     * The first call opens the database through DatabaseHelper, so it can do disk work on the
     * calling thread. The volatile field lets the unsynchronised outer check see only a fully
     * constructed instance.
     */
    public static BookDownloadRepository getInstance() {
        if (instance == null) {
            synchronized (BookDownloadRepository.class) {
                if (instance == null) {
                    instance = new BookDownloadRepository();
                }
            }
        }
        return instance;
    }

    // --- 已下载的书 ---

    /**
     * 按已下载的章节汇总出每本书，最新章节名取该书章节ID最大的一章。
     */
    public List<BookDownloadBean> getDownloadBooks() {
        // Sorting by chapter ascending is what makes the last row seen for a book its highest
        // chapter. For example, book A with chapters 3, 1, 2 is visited as 1, 2, 3: it is created
        // with chapter 1's name, which chapters 2 and 3 then overwrite.
        List<ChapterDownloadedBean> chapters = daoSession.getChapterDownloadedBeanDao().queryBuilder()
                .orderAsc(ChapterDownloadedBeanDao.Properties.chapter)
                .list();
        // LinkedHashMap keeps the books in the order in which each book's lowest chapter appears,
        // so the result order stays the same between calls on the same rows.
        Map<String, BookDownloadBean> books = new LinkedHashMap<>();
        for (ChapterDownloadedBean chapter : chapters) {
            // Rows without a book id are skipped rather than grouped under a null key.
            if (chapter.getBookId() == null) {
                continue;
            }
            BookDownloadBean book = books.get(chapter.getBookId());
            if (book == null) {
                book = new BookDownloadBean(chapter.getBookId(), chapter.getBookName(), chapter.getV_chapter());
                books.put(chapter.getBookId(), book);
            } else {
                book.setLastChapterName(chapter.getV_chapter());
                // The book name comes from the first of the book's rows that has one.
                if (book.getBookName() == null) {
                    book.setBookName(chapter.getBookName());
                }
            }
        }
        return new ArrayList<>(books.values());
    }

    /**
     * 删除一本书的下载记录（已下载和下载中的章节），文件由调用方删除。
     */
    public void deleteDownloadBook(BookDownloadBean book) {
        List<ChapterDownloadedBean> downloaded = daoSession.getChapterDownloadedBeanDao().queryBuilder()
                .where(ChapterDownloadedBeanDao.Properties.bookId.eq(book.getBookId()))
                .list();
        // Each table is deleted in its own transaction, so the two deletions do not succeed or
        // fail together.
        daoSession.getChapterDownloadedBeanDao().deleteInTx(downloaded);
        List<ChapterDownloadingBean> downloading = daoSession.getChapterDownloadingBeanDao().queryBuilder()
                .where(ChapterDownloadingBeanDao.Properties.BookId.eq(book.getBookId()))
                .list();
        daoSession.getChapterDownloadingBeanDao().deleteInTx(downloading);
    }

    // --- 气泡小说阅读位置 ---

    public StoryChapterRecordBean getChapterRecord(Long chapterKey) {
        // load looks the row up by primary key and returns null when there is none.
        return daoSession.getStoryChapterRecordBeanDao().load(chapterKey);
    }

    public void saveChapterRecord(StoryChapterRecordBean record) {
        // insertOrReplace overwrites a row with the same key, so saving the same chapter again
        // keeps only the latest record.
        daoSession.getStoryChapterRecordBeanDao().insertOrReplace(record);
    }

    // --- 登录授权码 ---

    public void cacheAuthCode(AuthCodeBean authCode) {
        daoSession.getAuthCodeBeanDao().insertOrReplace(authCode);
    }
}
