/*
 * Bundles a fan circle's profile, its linked book author and the current user's membership, and
 * makes the whole bundle Parcelable. writeToParcel puts the two nested objects first and then six
 * strings, and the Parcel constructor must read them back in that exact order. Both nested types
 * are Parcelable, which writeParcelable requires.
 */
package com.zentadex.quatetix.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 粉丝圈详情
 */
public class FanCoilDetailBean implements Parcelable {
    private BookInfoBean bookInfoBean;
    private FanCoilUserInfoBean memberInfoBean; // 我在粉丝圈的信息
    private String group_id; // 粉丝圈 id
    private String group_name;
    private String group_avatar;
    private String intro;
    /**
     * Counts and money arrive as strings, so callers needing arithmetic must parse them.
     */
    private String fans_count;
    private String amount; // 粉丝圈资金

    /**
     * The empty constructor leaves every field null. With no setters, fields are filled only from
     * outside or through the Parcel constructor.
     */
    public FanCoilDetailBean() {
    }

    protected FanCoilDetailBean(Parcel in) {
        // Each nested object is read with its own class's loader so its CREATOR can be found. A
        // null written by writeParcelable reads back as null.
        bookInfoBean = in.readParcelable(BookInfoBean.class.getClassLoader());
        // memberInfoBean comes second, matching writeToParcel.
        memberInfoBean = in.readParcelable(FanCoilUserInfoBean.class.getClassLoader());
        group_id = in.readString();
        group_name = in.readString();
        group_avatar = in.readString();
        intro = in.readString();
        fans_count = in.readString();
        amount = in.readString();
    }

    public static final Creator<FanCoilDetailBean> CREATOR = new Creator<FanCoilDetailBean>() {
        @Override
        public FanCoilDetailBean createFromParcel(Parcel in) {
            return new FanCoilDetailBean(in);
        }

        @Override
        public FanCoilDetailBean[] newArray(int size) {
            return new FanCoilDetailBean[size];
        }
    };

    public BookInfoBean getBookInfoBean() {
        return bookInfoBean;
    }

    public FanCoilUserInfoBean getMemberInfoBean() {
        return memberInfoBean;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getGroup_avatar() {
        return group_avatar;
    }

    public String getIntro() {
        return intro;
    }

    public String getFans_count() {
        return fans_count;
    }

    public String getAmount() {
        return amount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the format: two Parcelables, then group_id, group_name, group_avatar,
        // intro, fans_count and amount.
        dest.writeParcelable(bookInfoBean, flags);
        dest.writeParcelable(memberInfoBean, flags);
        dest.writeString(group_id);
        dest.writeString(group_name);
        dest.writeString(group_avatar);
        dest.writeString(intro);
        dest.writeString(fans_count);
        dest.writeString(amount);
    }

    /**
     * 粉丝圈所属书籍与作者
     */
    public static class BookInfoBean implements Parcelable {
        private String author_id;
        private String author_avatar;
        private String penname;

        public BookInfoBean() {
        }

        /**
         * Reads the three strings in the order writeToParcel writes them.
         */
        protected BookInfoBean(Parcel in) {
            author_id = in.readString();
            author_avatar = in.readString();
            penname = in.readString();
        }

        /**
         * This static CREATOR lets readParcelable rebuild this nested class from inside the outer
         * Parcel.
         */
        public static final Creator<BookInfoBean> CREATOR = new Creator<BookInfoBean>() {
            @Override
            public BookInfoBean createFromParcel(Parcel in) {
                return new BookInfoBean(in);
            }

            @Override
            public BookInfoBean[] newArray(int size) {
                return new BookInfoBean[size];
            }
        };

        public String getAuthor_id() {
            return author_id;
        }

        public String getAuthor_avatar() {
            return author_avatar;
        }

        public String getPenname() {
            return penname;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(author_id);
            dest.writeString(author_avatar);
            dest.writeString(penname);
        }
    }
}
