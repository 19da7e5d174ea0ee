/*
 * Describes one fan-circle member's level, growth value, rank and expiry, and can travel in a
 * Parcel. Fields are set only by the Parcel constructor or by direct field access, because the
 * class has no setters. writeToParcel and the Parcel constructor share one fixed order: four
 * strings, three ints and one byte.
 */
package com.zentadex.quatetix.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 粉丝圈成员信息
 */
public class FanCoilUserInfoBean implements Parcelable {
    private String user_name;
    private String user_avatar;
    /**
     * up_value and need_up_value are strings, not numbers, so any arithmetic on them needs parsing
     * first and must handle null or non-numeric text.
     */
    private String up_value; // 成长值
    private String need_up_value;
    private int user_level;
    private int user_next_level;
    private int rank;
    /**
     * Parcelled as a byte, 1 for true and 0 for false. On reading, any nonzero byte counts as
     * true.
     */
    private boolean is_expired;

    public FanCoilUserInfoBean() {
    }

    /**
     * Must read in the same order that writeToParcel writes. Swapping two string reads would not
     * fail but would silently exchange values, for example name and avatar.
     */
    protected FanCoilUserInfoBean(Parcel in) {
        user_name = in.readString();
        user_avatar = in.readString();
        up_value = in.readString();
        need_up_value = in.readString();
        user_level = in.readInt();
        user_next_level = in.readInt();
        rank = in.readInt();
        is_expired = in.readByte() != 0;
    }

    /**
     * Android finds this field by name to rebuild instances, and newArray returns an array of
     * nulls.
     */
    public static final Creator<FanCoilUserInfoBean> CREATOR = new Creator<FanCoilUserInfoBean>() {
        @Override
        public FanCoilUserInfoBean createFromParcel(Parcel in) {
            return new FanCoilUserInfoBean(in);
        }

        @Override
        public FanCoilUserInfoBean[] newArray(int size) {
            return new FanCoilUserInfoBean[size];
        }
    };

    public String getUser_name() {
        return user_name;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getUp_value() {
        return up_value;
    }

    public String getNeed_up_value() {
        return need_up_value;
    }

    public int getUser_level() {
        return user_level;
    }

    public int getUser_next_level() {
        return user_next_level;
    }

    public int getRank() {
        return rank;
    }

    public boolean isIs_expired() {
        return is_expired;
    }

    /**
     * Returning 0 says the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(user_name);
        dest.writeString(user_avatar);
        dest.writeString(up_value);
        dest.writeString(need_up_value);
        dest.writeInt(user_level);
        dest.writeInt(user_next_level);
        dest.writeInt(rank);
        dest.writeByte((byte) (is_expired ? 1 : 0));
    }
}
