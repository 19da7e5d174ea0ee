/*
 * One conversation entry in the message centre: its name, type, last message text and time, and an
 * unread count. It can travel in a Parcel. The Parcel constructor reads four strings and then one
 * int, exactly as writeToParcel writes them. Changing the order on one side alone mixes up the
 * string values without any error.
 */
package com.zentadex.quatetix.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 消息中心的一个会话，type 如 letter、group_ask
 */
public class MyMessageBean implements Parcelable {
    private String name;
    private String type;
    private String last_message_content;
    private String last_message_time;
    /**
     * Reads as 0 when absent, and parcelling keeps its exact value.
     */
    private int unread_reply_count;

    public MyMessageBean() {
    }

    protected MyMessageBean(Parcel in) {
        name = in.readString();
        type = in.readString();
        last_message_content = in.readString();
        last_message_time = in.readString();
        unread_reply_count = in.readInt();
    }

    /**
     * Android reads this field by name to rebuild this type, and newArray returns an array of
     * nulls.
     */
    public static final Creator<MyMessageBean> CREATOR = new Creator<MyMessageBean>() {
        @Override
        public MyMessageBean createFromParcel(Parcel in) {
            return new MyMessageBean(in);
        }

        @Override
        public MyMessageBean[] newArray(int size) {
            return new MyMessageBean[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getLast_message_content() {
        return last_message_content;
    }

    public String getLast_message_time() {
        return last_message_time;
    }

    public int getUnread_reply_count() {
        return unread_reply_count;
    }

    /**
     * Returning 0 says the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags are ignored. Null strings pass through writeString and come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(last_message_content);
        dest.writeString(last_message_time);
        dest.writeInt(unread_reply_count);
    }
}
