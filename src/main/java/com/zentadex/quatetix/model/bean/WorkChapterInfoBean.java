/*
 * Holds a chapter being edited: its text, author note and link in the nested ChapterContentBean,
 * plus a start date, an hour and a flag for timed publishing. Both classes are Parcelable. The
 * outer class writes the nested bean with writeParcelable and reads it back with readParcelable,
 * so the whole chapter travels as one parcel. In each class, the constructor that takes a Parcel
 * must read fields in exactly the order writeToParcel writes them.
 */
package com.zentadex.quatetix.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 作品章节内容与定时发布设置
 */
public class WorkChapterInfoBean implements Parcelable {
    private ChapterContentBean chapter_content;
    private String start_date;
    private String hour;
    private boolean is_timing;

    public WorkChapterInfoBean() {
    }

    /**
     * Reads in the order writeToParcel writes: chapter_content, start_date, hour, is_timing.
     */
    protected WorkChapterInfoBean(Parcel in) {
        // The nested class's loader lets the parcel find ChapterContentBean's CREATOR; a null
        // chapter_content written by writeParcelable reads back as null.
        chapter_content = in.readParcelable(ChapterContentBean.class.getClassLoader());
        start_date = in.readString();
        hour = in.readString();
        // is_timing travels as one byte: 1 for true, 0 for false.
        is_timing = in.readByte() != 0;
    }

    public static final Creator<WorkChapterInfoBean> CREATOR = new Creator<WorkChapterInfoBean>() {
        @Override
        public WorkChapterInfoBean createFromParcel(Parcel in) {
            return new WorkChapterInfoBean(in);
        }

        @Override
        public WorkChapterInfoBean[] newArray(int size) {
            return new WorkChapterInfoBean[size];
        }
    };

    public ChapterContentBean getChapter_content() {
        return chapter_content;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getHour() {
        return hour;
    }

    public boolean isIs_timing() {
        return is_timing;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The nested bean goes first, because the Parcel constructor reads it first.
        dest.writeParcelable(chapter_content, flags);
        dest.writeString(start_date);
        dest.writeString(hour);
        dest.writeByte((byte) (is_timing ? 1 : 0));
    }

    /**
     * The chapter's text, author note and link; it must stay Parcelable because the outer class
     * writes it into the same parcel.
     */
    public static class ChapterContentBean implements Parcelable {
        private String content;
        private String ps; // 作者说
        private String link;

        public ChapterContentBean() {
        }

        /**
         * Reads content, ps and link in the order writeToParcel writes them; all three are
         * strings, so a reordering would not throw and would only mix up the values.
         */
        protected ChapterContentBean(Parcel in) {
            content = in.readString();
            ps = in.readString();
            link = in.readString();
        }

        public static final Creator<ChapterContentBean> CREATOR = new Creator<ChapterContentBean>() {
            @Override
            public ChapterContentBean createFromParcel(Parcel in) {
                return new ChapterContentBean(in);
            }

            @Override
            public ChapterContentBean[] newArray(int size) {
                return new ChapterContentBean[size];
            }
        };

        public String getContent() {
            return content;
        }

        public String getPs() {
            return ps;
        }

        public String getLink() {
            return link;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(content);
            dest.writeString(ps);
            dest.writeString(link);
        }
    }
}
