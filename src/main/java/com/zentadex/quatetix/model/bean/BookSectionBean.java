/*
 * Holds one bookstore ranking or column section: a title, a link and a list of category labels. It
 * can travel between Android components as a Parcel. The protected Parcel constructor and
 * writeToParcel must handle the same fields in the same order: title, then action_url, then the
 * label list. The nested MultiLabelsBean is written and read through its own CREATOR, so both
 * classes' formats must stay in step.
 */
package com.zentadex.quatetix.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 书城榜单/栏目
 */
public class BookSectionBean implements Parcelable {
    private String title;
    private String action_url;
    private List<MultiLabelsBean> multi_labels; // 排行分类标签

    public BookSectionBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. A new field must go at the
     * same position in both places, or every later value lands in the wrong field.
     */
    protected BookSectionBean(Parcel in) {
        title = in.readString();
        action_url = in.readString();
        // Rebuilds the list through MultiLabelsBean.CREATOR. A null list written by writeTypedList
        // comes back as null, not as an empty list.
        multi_labels = in.createTypedArrayList(MultiLabelsBean.CREATOR);
    }

    /**
     * Required by Parcelable. It is the only way the framework can turn a Parcel back into a
     * BookSectionBean, either one at a time or as an array.
     */
    public static final Creator<BookSectionBean> CREATOR = new Creator<BookSectionBean>() {
        @Override
        public BookSectionBean createFromParcel(Parcel in) {
            return new BookSectionBean(in);
        }

        @Override
        public BookSectionBean[] newArray(int size) {
            return new BookSectionBean[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAction_url() {
        return action_url;
    }

    public void setAction_url(String action_url) {
        this.action_url = action_url;
    }

    public List<MultiLabelsBean> getMulti_labels() {
        return multi_labels;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(action_url);
        dest.writeTypedList(multi_labels);
    }

    /**
     * 排行分类标签
     */
    public static class MultiLabelsBean implements Parcelable {
        private String title;
        private String data_type; // 请求参数

        public MultiLabelsBean() {
        }

        /**
         * Mirrors the nested writeToParcel below: title first, then data_type.
         */
        protected MultiLabelsBean(Parcel in) {
            title = in.readString();
            data_type = in.readString();
        }

        public static final Creator<MultiLabelsBean> CREATOR = new Creator<MultiLabelsBean>() {
            @Override
            public MultiLabelsBean createFromParcel(Parcel in) {
                return new MultiLabelsBean(in);
            }

            @Override
            public MultiLabelsBean[] newArray(int size) {
                return new MultiLabelsBean[size];
            }
        };

        public String getTitle() {
            return title;
        }

        public String getData_type() {
            return data_type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(data_type);
        }
    }
}
