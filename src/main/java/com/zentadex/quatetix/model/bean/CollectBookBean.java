/*
 * Represents a book on the shelf, carrying its details, sign-in state, update markers and a lazily
 * loaded chapter catalog. It crosses Android components as a Parcel, is stored as a database row,
 * and is filled from server JSON by field name. Parceling covers only the 18 scalar fields, so the
 * catalog and the session are dropped. A received copy therefore returns null from getBookChapters
 * until setBookChapters gives it a list. The alias setters let reader code write book, v_book,
 * img_url and collectTime under other names.
 */
package com.zentadex.quatetix.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zentadex.quatetix.model.gen.DaoSession;

import java.util.List;

/**
 * 书架上的书（数据库表 COLLECT_BOOK_BEAN，主键为书籍ID）。
 * 服务器的追书列表按 JSON 字段名解析到这里；章节目录 bookChapters 通过 DaoSession 按书籍ID从
 * CHAPTER_LIST_BEAN 表读出。
 */
public class CollectBookBean implements Parcelable {
    /**
     * getBookChapters uses this as the query key, so it must be set before the first catalog read.
     */
    private String book; // 书籍ID
    private String v_book; // 书名
    private String penname; // 笔名
    private String img_url; // 封面
    private String intro; // 简介
    private int book_type; // 1 小说 2 漫画 3 气泡 4 听书
    private String v_u_chapter; // 最新章节名
    private String u_time; // 更新时间文字
    /**
     * update_time is the numeric stamp and u_time is its display text. Nothing here keeps them in
     * step.
     */
    private long update_time; // 更新时间戳
    private String sign; // recommend 表示推荐
    private boolean sign_status; // 今日是否已签到
    private String continue_sign; // 连续签到天数
    private String lastChapter; // 最新章节
    private String lastChapterId; // 最新章节ID
    private String serialStatus; // 连载状态
    private String lastRead; // 最近阅读时间
    private boolean isUpdate; // 是否有更新
    /**
     * An int of seconds, unlike update_time, which is a long. It is set directly or through
     * setAddTime.
     */
    private int collectTime; // 加入书架的时间（秒）

    /**
     * Not passed to the scalar constructor and not parceled. It stays null until getBookChapters
     * loads it or setBookChapters sets it.
     */
    private List<ChapterListBean> bookChapters; // 章节目录

    /** 从数据库读出时由 CollectBookBeanDao 设置，用来读取章节目录 */
    private transient DaoSession daoSession;

    /**
     * Takes the 18 scalar fields and assigns each one unchanged, with no checks. bookChapters and
     * daoSession stay null.
     */
    public CollectBookBean(String book,
            String v_book,
            String penname,
            String img_url,
            String intro,
            int book_type,
            String v_u_chapter,
            String u_time,
            long update_time,
            String sign,
            boolean sign_status,
            String continue_sign,
            String lastChapter,
            String lastChapterId,
            String serialStatus,
            String lastRead,
            boolean isUpdate,
            int collectTime) {
        this.book = book;
        this.v_book = v_book;
        this.penname = penname;
        this.img_url = img_url;
        this.intro = intro;
        this.book_type = book_type;
        this.v_u_chapter = v_u_chapter;
        this.u_time = u_time;
        this.update_time = update_time;
        this.sign = sign;
        this.sign_status = sign_status;
        this.continue_sign = continue_sign;
        this.lastChapter = lastChapter;
        this.lastChapterId = lastChapterId;
        this.serialStatus = serialStatus;
        this.lastRead = lastRead;
        this.isUpdate = isUpdate;
        this.collectTime = collectTime;
    }

    public CollectBookBean() {
    }

    /**
     * Reads in the same order writeToParcel writes. Each boolean travels as one byte, and any
     * nonzero byte means true.
     */
    protected CollectBookBean(Parcel in) {
        book = in.readString();
        v_book = in.readString();
        penname = in.readString();
        img_url = in.readString();
        intro = in.readString();
        book_type = in.readInt();
        v_u_chapter = in.readString();
        u_time = in.readString();
        update_time = in.readLong();
        sign = in.readString();
        sign_status = in.readByte() != 0;
        continue_sign = in.readString();
        lastChapter = in.readString();
        lastChapterId = in.readString();
        serialStatus = in.readString();
        lastRead = in.readString();
        isUpdate = in.readByte() != 0;
        collectTime = in.readInt();
    }

    public static final Creator<CollectBookBean> CREATOR = new Creator<CollectBookBean>() {
        @Override
        public CollectBookBean createFromParcel(Parcel in) {
            return new CollectBookBean(in);
        }

        @Override
        public CollectBookBean[] newArray(int size) {
            return new CollectBookBean[size];
        }
    };

    public String getBook() {
        return book;
    }

    public void setBook(String book) {
        this.book = book;
    }

    public String getV_book() {
        return v_book;
    }

    public void setV_book(String v_book) {
        this.v_book = v_book;
    }

    public String getPenname() {
        return penname;
    }

    public void setPenname(String penname) {
        this.penname = penname;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getBook_type() {
        return book_type;
    }

    public void setBook_type(int book_type) {
        this.book_type = book_type;
    }

    public String getV_u_chapter() {
        return v_u_chapter;
    }

    public void setV_u_chapter(String v_u_chapter) {
        this.v_u_chapter = v_u_chapter;
    }

    public String getU_time() {
        return u_time;
    }

    public void setU_time(String u_time) {
        this.u_time = u_time;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public boolean getSign_status() {
        return sign_status;
    }

    public void setSign_status(boolean sign_status) {
        this.sign_status = sign_status;
    }

    public String getContinue_sign() {
        return continue_sign;
    }

    public void setContinue_sign(String continue_sign) {
        this.continue_sign = continue_sign;
    }

    public String getLastChapter() {
        return lastChapter;
    }

    public void setLastChapter(String lastChapter) {
        this.lastChapter = lastChapter;
    }

    public String getLastChapterId() {
        return lastChapterId;
    }

    public void setLastChapterId(String lastChapterId) {
        this.lastChapterId = lastChapterId;
    }

    public String getSerialStatus() {
        return serialStatus;
    }

    public void setSerialStatus(String serialStatus) {
        this.serialStatus = serialStatus;
    }

    public String getLastRead() {
        return lastRead;
    }

    public void setLastRead(String lastRead) {
        this.lastRead = lastRead;
    }

    public boolean getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public int getCollectTime() {
        return collectTime;
    }

    public void setCollectTime(int collectTime) {
        this.collectTime = collectTime;
    }

    /**
     * Returns the same field as getSign_status.
     */
    public boolean isSign_status() {
        return sign_status;
    }

    /** 阅读器使用的别名：书籍ID即 book */
    public void setBookId(String bookId) {
        // Writes the same field as setBook. Changing the id after the catalog is cached does not
        // reload it, so getBookChapters keeps returning the old book's chapters.
        this.book = bookId;
    }

    /** 阅读器使用的别名：书名即 v_book */
    public void setBookName(String bookName) {
        this.v_book = bookName;
    }

    /** 阅读器使用的别名：封面即 img_url */
    public void setBookCover(String bookCover) {
        this.img_url = bookCover;
    }

    /** 阅读器使用的别名：加入书架的时间即 collectTime */
    public void setAddTime(int addTime) {
        this.collectTime = addTime;
    }

    /**
     * 章节目录。第一次调用时从数据库读取（只对从数据库读出的书有效），之后使用缓存。
     */
    public List<ChapterListBean> getBookChapters() {
        // Queries only when nothing is cached and a session is attached. Without a session, as for
        // a parceled or hand-built copy, the result stays null until setBookChapters is called.
        if (bookChapters == null && daoSession != null) {
            // The query runs outside the lock, so two threads can both query. The check inside the
            // lock keeps whichever result arrives first and drops the other.
            List<ChapterListBean> chaptersNew = daoSession.getChapterListBeanDao()._queryCollectBookBean_BookChapters(book);
            // Locks on this object only to publish the list once.
            synchronized (this) {
                if (bookChapters == null) {
                    bookChapters = chaptersNew;
                }
            }
        }
        // Once a list is cached, later database changes are not seen. Calling
        // setBookChapters(null) makes the next call query again if a session is attached.
        return bookChapters;
    }

    /** 设置章节目录（阅读器拿到服务器目录后调用） */
    public void setBookChapters(List<ChapterListBean> bookChapters) {
        // Bypasses the lock. A list set here stops any later database load, because
        // getBookChapters queries only while the field is null.
        this.bookChapters = bookChapters;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Attaching a session does not clear a cached catalog, so an object given a new session
        // keeps its old list.
        this.daoSession = daoSession;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the 18 scalar fields in the order the Parcel constructor reads them. Booleans go as a
     * single byte, 1 or 0. bookChapters and daoSession are not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(book);
        dest.writeString(v_book);
        dest.writeString(penname);
        dest.writeString(img_url);
        dest.writeString(intro);
        dest.writeInt(book_type);
        dest.writeString(v_u_chapter);
        dest.writeString(u_time);
        dest.writeLong(update_time);
        dest.writeString(sign);
        dest.writeByte((byte) (sign_status ? 1 : 0));
        dest.writeString(continue_sign);
        dest.writeString(lastChapter);
        dest.writeString(lastChapterId);
        dest.writeString(serialStatus);
        dest.writeString(lastRead);
        dest.writeByte((byte) (isUpdate ? 1 : 0));
        // This is the last field. A new parceled field must be written after it here and read
        // after collectTime in the Parcel constructor.
        dest.writeInt(collectTime);
    }
}
