// Stand-in for the Ximalaya OpenSDK as customised by this app:
// com.ximalaya.ting.android.opensdk.model.track.Track. One audio chapter of a book, with what the
// downloader and the player keep about it.
package com.ximalaya.ting.android.opensdk.model.track;

import android.os.Parcel;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;

public class Track extends PlayableModel {

    private String trackTitle;
    private String bookId;
    private String bookName;
    private String bookCover;
    private String authorName;
    private String downloadUrl;
    private String downloadedSaveFilePath;
    private long downloadSize;
    private long downloadedSize;
    private int downloadStatus;
    private int duration;
    private int orderPositon;
    private boolean vip;
    private String visitCount;
    private boolean select;

    public Track() {
    }

    protected Track(Parcel in) {
        super(in);
        trackTitle = in.readString();
        bookId = in.readString();
        bookName = in.readString();
        bookCover = in.readString();
        authorName = in.readString();
        downloadUrl = in.readString();
        downloadedSaveFilePath = in.readString();
        downloadSize = in.readLong();
        downloadedSize = in.readLong();
        downloadStatus = in.readInt();
        duration = in.readInt();
        orderPositon = in.readInt();
        vip = in.readInt() != 0;
        visitCount = in.readString();
        select = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(trackTitle);
        dest.writeString(bookId);
        dest.writeString(bookName);
        dest.writeString(bookCover);
        dest.writeString(authorName);
        dest.writeString(downloadUrl);
        dest.writeString(downloadedSaveFilePath);
        dest.writeLong(downloadSize);
        dest.writeLong(downloadedSize);
        dest.writeInt(downloadStatus);
        dest.writeInt(duration);
        dest.writeInt(orderPositon);
        dest.writeInt(vip ? 1 : 0);
        dest.writeString(visitCount);
        dest.writeInt(select ? 1 : 0);
    }

    public static final Creator<Track> CREATOR = new Creator<Track>() {
        @Override
        public Track createFromParcel(Parcel in) {
            return new Track(in);
        }

        @Override
        public Track[] newArray(int size) {
            return new Track[size];
        }
    };

    public String getTrackTitle() {
        return trackTitle;
    }

    public void setTrackTitle(String trackTitle) {
        this.trackTitle = trackTitle;
    }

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

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getDownloadedSaveFilePath() {
        return downloadedSaveFilePath;
    }

    public void setDownloadedSaveFilePath(String downloadedSaveFilePath) {
        this.downloadedSaveFilePath = downloadedSaveFilePath;
    }

    /** Size of the whole audio file, in bytes. */
    public long getDownloadSize() {
        return downloadSize;
    }

    public void setDownloadSize(long downloadSize) {
        this.downloadSize = downloadSize;
    }

    /** Bytes downloaded so far. */
    public long getDownloadedSize() {
        return downloadedSize;
    }

    public void setDownloadedSize(long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    /** Length in seconds. */
    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getOrderPositon() {
        return orderPositon;
    }

    public void setOrderPositon(int orderPositon) {
        this.orderPositon = orderPositon;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public void setVisitCount(String visitCount) {
        this.visitCount = visitCount;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
