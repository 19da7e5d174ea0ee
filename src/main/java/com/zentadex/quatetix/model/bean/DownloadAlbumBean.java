/*
 * Stores one downloaded album's identity, display data and episode count, and can be passed
 * between Android components as a Parcelable. The five-argument constructor and the setters build
 * or update it in code. The empty constructor leaves every string null and count 0. The Parcel
 * constructor restores an instance from the output of writeToParcel.
 */
package com.zentadex.quatetix.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 已下载的听书专辑（数据库表 DOWNLOAD_ALBUM_BEAN，主键为书籍ID）
 */
public class DownloadAlbumBean implements Parcelable {
    private String bookId;    // 书籍ID
    private String bookName;
    private String bookCover;
    private String author;
    private int count;        // 已下载集数

    public DownloadAlbumBean(String bookId, String bookName, String bookCover, String author, int count) {
        this.bookId = bookId;
        this.bookName = bookName;
        this.bookCover = bookCover;
        this.author = author;
        this.count = count;
    }

    public DownloadAlbumBean() {
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them. Adding or reordering a field
     * in one place without the other shifts every later value.
     */
    protected DownloadAlbumBean(Parcel in) {
        bookId = in.readString();
        bookName = in.readString();
        bookCover = in.readString();
        author = in.readString();
        count = in.readInt();
    }

    /**
     * Android uses this static CREATOR to rebuild single instances and arrays when reading this
     * type back from a Parcel.
     */
    public static final Creator<DownloadAlbumBean> CREATOR = new Creator<DownloadAlbumBean>() {
        @Override
        public DownloadAlbumBean createFromParcel(Parcel in) {
            return new DownloadAlbumBean(in);
        }

        @Override
        public DownloadAlbumBean[] newArray(int size) {
            return new DownloadAlbumBean[size];
        }
    };

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getBookCover() {
        return bookCover;
    }

    public void setBookCover(String bookCover) {
        this.bookCover = bookCover;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int describeContents() {
        // A value of 0 declares that the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here defines the format read back by the Parcel constructor: four
        // strings, then the int count.
        dest.writeString(bookId);
        dest.writeString(bookName);
        dest.writeString(bookCover);
        dest.writeString(author);
        dest.writeInt(count);
    }
}
