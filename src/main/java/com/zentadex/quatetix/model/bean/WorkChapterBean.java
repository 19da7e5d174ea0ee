/*
 * Describes one chapter in an author's chapter list and implements Parcelable, so a chapter can go
 * into an Intent or Bundle whole. writeToParcel and the Parcel constructor must keep the same
 * field order.
 */
package com.zentadex.quatetix.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 作品章节
 */
public class WorkChapterBean implements Parcelable {
    private int chapter; // 章节ID
    private String v_chapter;
    private String status;
    private String chapter_time;

    public WorkChapterBean() {
    }

    /**
     * Reads chapter, v_chapter, status and chapter_time in that order. Swapping two of the string
     * reads would not throw; it would quietly exchange their values.
     */
    protected WorkChapterBean(Parcel in) {
        chapter = in.readInt();
        v_chapter = in.readString();
        status = in.readString();
        chapter_time = in.readString();
    }

    /**
     * Android rebuilds chapters, and arrays of them, through this creator.
     */
    public static final Creator<WorkChapterBean> CREATOR = new Creator<WorkChapterBean>() {
        @Override
        public WorkChapterBean createFromParcel(Parcel in) {
            return new WorkChapterBean(in);
        }

        @Override
        public WorkChapterBean[] newArray(int size) {
            return new WorkChapterBean[size];
        }
    };

    public int getChapter() {
        return chapter;
    }

    public String getV_chapter() {
        return v_chapter;
    }

    public String getStatus() {
        return status;
    }

    public String getChapter_time() {
        return chapter_time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int chapter goes first, then the three strings, in the order the constructor reads
        // them.
        dest.writeInt(chapter);
        dest.writeString(v_chapter);
        dest.writeString(status);
        dest.writeString(chapter_time);
    }
}
