/*
 * Keeps the app's local book data in one greenDAO DaoSession taken from DatabaseHelper: collected
 * books, chapter lists, cached chapters, downloading and downloaded chapters, download albums,
 * reading records and search words, each through its own DAO. The class is a lazily created
 * process-wide singleton, so every caller shares that session. Most reads and writes run
 * synchronously on the caller's thread. saveCollectBookWithChapters, saveChapters and
 * saveSearchWord instead queue their work on an async session and return at once.
 * saveChapterContent stores a chapter both as a database row and as a text file located by
 * ChapterDownloadStore.
 */
package com.zentadex.quatetix.repository.local;

import com.zentadex.quatetix.QuateTixApplication;
import com.zentadex.quatetix.model.bean.BookRecordBean;
import com.zentadex.quatetix.model.bean.ChapterBean;
import com.zentadex.quatetix.model.bean.ChapterDownloadedBean;
import com.zentadex.quatetix.model.bean.ChapterDownloadingBean;
import com.zentadex.quatetix.model.bean.ChapterListBean;
import com.zentadex.quatetix.model.bean.CollectBookBean;
import com.zentadex.quatetix.model.bean.DownloadAlbumBean;
import com.zentadex.quatetix.model.bean.SearchWordBean;
import com.zentadex.quatetix.model.gen.BookRecordBeanDao;
import com.zentadex.quatetix.model.gen.ChapterBeanDao;
import com.zentadex.quatetix.model.gen.ChapterDownloadedBeanDao;
import com.zentadex.quatetix.model.gen.ChapterDownloadingBeanDao;
import com.zentadex.quatetix.model.gen.CollectBookBeanDao;
import com.zentadex.quatetix.model.gen.DownloadAlbumBeanDao;
import com.zentadex.quatetix.model.gen.SearchWordBeanDao;
import com.zentadex.quatetix.model.gen.DaoSession;
import com.zentadex.quatetix.repository.manager.ChapterDownloadStore;
import com.zentadex.quatetix.utils.EncryptUtils;
import com.zentadex.quatetix.utils.FileUtils;
import com.zentadex.quatetix.utils.IoUtils;
import com.zentadex.quatetix.utils.StringUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

/**
 * 小说的本地仓库
 */

public class BookRepository {

    private static final String TAG = "BookRepository";
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile BookRepository instance;
    private     DaoSession                 daoSession;
    private     CollectBookBeanDao         collectBookDao;

    /**
     * DatabaseHelper must be able to hand out its session by the first getInstance call; the
     * collect-book DAO is fetched once and kept.
     */
    private BookRepository() {
        daoSession = DatabaseHelper.getInstance().getDaoSession();
        collectBookDao = daoSession.getCollectBookBeanDao();
    }

    public static BookRepository getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each building one.
        if (instance == null) {
            synchronized (BookRepository.class) {
                if (instance == null) {
                    instance = new BookRepository();
                }
            }
        }
        return instance;
    }

    public List<CollectBookBean> getCollectBooks() {
        // Newest collection time first.
        return collectBookDao.queryBuilder().orderDesc(CollectBookBeanDao.Properties.CollectTime).list();
    }

    /**
     * greenDAO's unique() returns null when no row has this book id and throws if more than one
     * does.
     */
    public CollectBookBean getCollectBook(String bookId) {
        return collectBookDao.queryBuilder()
                             .where(CollectBookBeanDao.Properties.BookId.eq(bookId))
                             .unique();
    }

    public void saveCollectBook(CollectBookBean collectBook) {
        // insertOrReplace overwrites the row with the same primary key, so saving an already
        // collected book updates it instead of adding a second row.
        collectBookDao.insertOrReplace(collectBook);
    }

    public void deleteCollectBook(CollectBookBean collectBook) {
        collectBookDao.delete(collectBook);
    }

    public void deleteCollectBooks(List<CollectBookBean> collectBooks) {
        // Deletes the whole list in one transaction.
        collectBookDao.deleteInTx(collectBooks);
    }

    /**
     * Removes every collected-book row; nothing is fetched or written back here.
     */
    public void syncCollectBooks() {
        collectBookDao.deleteAll();
    }

    public void saveCollectBooks(List<CollectBookBean> collectBooks) {
        // Uses the same DAO as collectBookDao, writing the list in one transaction and replacing
        // rows that share a key.
        daoSession.getCollectBookBeanDao().insertOrReplaceInTx(collectBooks);
    }

    public void saveCollectBookWithChapters(CollectBookBean collectBook) {
        // The async session runs this later on a background thread inside one transaction, so the
        // chapters and the book are stored together or not at all. A book without a chapter list
        // is stored alone.
        daoSession.startAsyncSession().runInTx(() -> {
            if (collectBook.getBookChapters() != null) {
                daoSession.getChapterListBeanDao().insertOrReplaceInTx(collectBook.getBookChapters());
            }
            collectBookDao.insertOrReplace(collectBook);
        });
    }

    // --- ChapterList ---

    public void saveChapters(List<ChapterListBean> chapterList) {
        // Queued on an async session, so a read right after this call may not see the chapters
        // yet.
        daoSession.startAsyncSession().runInTx(() -> {
            daoSession.getChapterListBeanDao().insertOrReplaceInTx(chapterList);
        });
    }

    // --- ChapterBean ---

    public ChapterBean getCachedChapter(Long chapterId) {
        // Matches on the chapter property rather than the row id; returns null when nothing is
        // cached.
        return daoSession.getChapterBeanDao().queryBuilder()
                             .where(ChapterBeanDao.Properties.chapter.eq(chapterId))
                             .unique();
    }

    public void saveChapter(ChapterBean bean) {
        daoSession.getChapterBeanDao().insertOrReplace(bean);
    }

    public void clearChapters() {
        daoSession.getChapterBeanDao().deleteAll();
    }

    // --- ChapterDownloadingBean ---

    public List<ChapterDownloadingBean> getDownloadingChapters() {
        return daoSession.getChapterDownloadingBeanDao().queryBuilder().list();
    }

    public List<ChapterDownloadingBean> getDownloadingChaptersByBookId(String bookId) {
        return daoSession.getChapterDownloadingBeanDao().queryBuilder()
                             .where(ChapterDownloadingBeanDao.Properties.BookId.eq(bookId))
                             .list();
    }

    public ChapterDownloadingBean getDownloadingChapterById(Long chapterId) {
        // Unlike the other chapter lookups, this matches the row's Id property, so chapterId must
        // be the downloading row's own id.
        return daoSession.getChapterDownloadingBeanDao().queryBuilder()
                             .where(ChapterDownloadingBeanDao.Properties.Id.eq(chapterId))
                             .unique();
    }

    public void saveDownloadingChapter(ChapterDownloadingBean bean) {
        daoSession.getChapterDownloadingBeanDao().insertOrReplace(bean);
    }

    public void saveDownloadingChapters(List<ChapterDownloadingBean> beans) {
        daoSession.getChapterDownloadingBeanDao().insertOrReplaceInTx(beans);
    }

    public void deleteDownloadingChapter(ChapterDownloadingBean bean) {
        daoSession.getChapterDownloadingBeanDao().delete(bean);
    }

    public void deleteDownloadingChapters(List<ChapterDownloadingBean> beans) {
        daoSession.getChapterDownloadingBeanDao().deleteInTx(beans);
    }

    public void clearDownloadingChapters() {
        daoSession.getChapterDownloadingBeanDao().deleteAll();
    }

    // --- ChapterDownloadedBean ---

    public List<ChapterDownloadedBean> getDownloadedChapters() {
        return daoSession.getChapterDownloadedBeanDao().queryBuilder().list();
    }

    public ChapterDownloadedBean getDownloadedChapter(Long chapterId) {
        return daoSession.getChapterDownloadedBeanDao().queryBuilder()
                             .where(ChapterDownloadedBeanDao.Properties.chapter.eq(chapterId))
                             .unique();
    }

    public List<ChapterDownloadedBean> getDownloadedChaptersByBookId(String bookId) {
        return daoSession.getChapterDownloadedBeanDao().queryBuilder()
                             .where(ChapterDownloadedBeanDao.Properties.bookId.eq(bookId))
                             .list();
    }

    public void saveDownloadedChapter(ChapterDownloadedBean bean) {
        daoSession.getChapterDownloadedBeanDao().insertOrReplace(bean);
    }

    public void saveDownloadedChapters(List<ChapterDownloadedBean> beans) {
        daoSession.getChapterDownloadedBeanDao().insertOrReplaceInTx(beans);
    }

    public void deleteDownloadedChapter(ChapterDownloadedBean bean) {
        daoSession.getChapterDownloadedBeanDao().delete(bean);
    }

    public void deleteDownloadedChapters(List<ChapterDownloadedBean> beans) {
        daoSession.getChapterDownloadedBeanDao().deleteInTx(beans);
    }

    public void clearDownloadedChapters() {
        daoSession.getChapterDownloadedBeanDao().deleteAll();
    }

    // --- DownloadAlbumBean ---

    public List<DownloadAlbumBean> getDownloadAlbums() {
        return daoSession.getDownloadAlbumBeanDao().queryBuilder().list();
    }

    public DownloadAlbumBean getDownloadAlbumByBookId(String bookId) {
        return daoSession.getDownloadAlbumBeanDao().queryBuilder()
                             .where(DownloadAlbumBeanDao.Properties.BookId.eq(bookId))
                             .unique();
    }

    public void saveDownloadAlbum(DownloadAlbumBean bean) {
        daoSession.getDownloadAlbumBeanDao().insertOrReplace(bean);
    }

    public void updateOrSaveDownloadAlbum(DownloadAlbumBean bean) {
        // The existence check goes by book id, but update() finds the stored row by the bean's
        // primary key. The bean passed in must therefore carry the key of the stored album for the
        // update to reach it.
        if (getDownloadAlbumByBookId(bean.getBookId()) != null) {
            daoSession.getDownloadAlbumBeanDao().update(bean);
        } else {
            saveDownloadAlbum(bean);
        }
    }

    public void deleteDownloadAlbum(DownloadAlbumBean bean) {
        daoSession.getDownloadAlbumBeanDao().delete(bean);
    }

    public void clearDownloadAlbums() {
        daoSession.getDownloadAlbumBeanDao().deleteAll();
    }

    // --- BookRecordBean ---

    public BookRecordBean getBookRecord(String bookId) {
        // Returns null when no record exists for this book id, and throws if several do.
        return daoSession.getBookRecordBeanDao().queryBuilder()
                             .where(BookRecordBeanDao.Properties.BookId.eq(bookId))
                             .unique();
    }

    public void saveBookRecord(BookRecordBean record) {
        daoSession.getBookRecordBeanDao().insertOrReplace(record);
    }

    // --- SearchWordBean ---

    public List<SearchWordBean> getSearchWords() {
        // newest first: ids grow with each saved word
        return daoSession.getSearchWordBeanDao().queryBuilder().orderDesc(SearchWordBeanDao.Properties.Id).list();
    }

    public void saveSearchWord(SearchWordBean bean) {
        daoSession.startAsyncSession().runInTx(() -> {
            // The duplicate check and the insert run in the same queued transaction. Saving
            // "dragon" when it is already stored returns here, so the old row keeps its id and its
            // place in getSearchWords instead of moving to the top.
            long count = daoSession.getSearchWordBeanDao().queryBuilder()
                                       .where(SearchWordBeanDao.Properties.SearchWord.eq(bean.getSearch_word()))
                                       .count();
            if (count > 0) {
                return;
            }
            daoSession.getSearchWordBeanDao().insertOrReplaceInTx(bean);
        });
    }

    // --- 章节内容 ---

    /// 缓存本地章节文件
    public void saveChapterContent(String bookId, String chapterId, ChapterBean bean) {
        // The file location comes from ChapterDownloadStore for this book and chapter id.
        File file = ChapterDownloadStore.getInstance().getChapterFile(bookId, chapterId);
        BufferedWriter writer = null;
        try {
            // 先保存到数据库
            saveChapter(bean);
            // 再保存到本地文件（带 PS 字段）
            String content = bean.getContent();
            // The author's note is appended as a last line: content "Hello" with note "Thanks" is
            // written as "Hello\n作者说：Thanks".
            if (!StringUtils.isEmpty(bean.getPs())) {
                content += "\n作者说：" + bean.getPs();
            }
            // With nothing to write, any older file for this chapter is deleted instead, so it
            // cannot outlive the new row saved above.
            if (StringUtils.isEmpty(content)) {
                FileUtils.deleteFile(file);
                return;
            }
            // FileWriter replaces the file's previous contents and encodes with the platform
            // default charset.
            writer = new BufferedWriter(new FileWriter(file));
            writer.write(content);
            writer.flush();
            // Closed here on success. An IOException skips this line, so the catch closes the
            // writer instead.
            IoUtils.closeQuietly(writer);
        } catch (IOException e) {
            // The error is swallowed: the caller gets no signal, and the database row written
            // before the failure stays.
            IoUtils.closeQuietly(writer);
        }
    }

    // 内容格式为 "key a2o@ value"，解码失败时返回原文
    private String decodeContent(String content) {
        // Null or empty content is returned as is.
        if (StringUtils.isEmpty(content)) {
            return content;
        }
        if (!content.contains("a2o@")) {
            return content;
        }
        // Only the first two parts are used: the text before the first marker is the key, and the
        // text after it, up to any second marker, is the value. split drops trailing empty parts,
        // so content ending in the marker gives an empty value.
        String[] split = content.split("a2o@");
        String key = split.length > 0 ? split[0] : "";
        String value = split.length > 1 ? split[1] : "";
        String deContent = null;
        // Any exception from decoding is caught. Like a null result, it falls back to returning
        // the original content below.
        try {
            deContent = EncryptUtils.decode(QuateTixApplication.getContext(), value, key);
        } catch (Exception ignored) {
        }
        if (deContent == null) {
            return content;
        }
        return deContent;
    }

}
