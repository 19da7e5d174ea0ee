/*
 * Describes a speaker in a chat-style story, and is Parcelable so it can travel inside a
 * StoryMessageBean parcel. Name and avatar can be changed, the editor flag can only be read, and
 * selected can be toggled.
 */
package com.zentadex.quatetix.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 气泡小说角色
 */
public class StoryRoleBean implements Parcelable {
    private Long id;
    private String name;
    private String avatar;
    private boolean editor; // 本地新建、尚未提交的角色
    private boolean selected;

    public StoryRoleBean() {
    }

    /**
     * Mirrors writeToParcel field by field: id, name, avatar, editor, selected. Change the two
     * together or the values land in the wrong fields.
     */
    protected StoryRoleBean(Parcel in) {
        // id is written with writeValue and read with readValue, so a null id survives the parcel.
        id = (Long) in.readValue(Long.class.getClassLoader());
        name = in.readString();
        avatar = in.readString();
        // editor and selected each travel as one byte, 1 for true and 0 for false.
        editor = in.readByte() != 0;
        selected = in.readByte() != 0;
    }

    public static final Creator<StoryRoleBean> CREATOR = new Creator<StoryRoleBean>() {
        @Override
        public StoryRoleBean createFromParcel(Parcel in) {
            return new StoryRoleBean(in);
        }

        @Override
        public StoryRoleBean[] newArray(int size) {
            return new StoryRoleBean[size];
        }
    };

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean getEditor() {
        return editor;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(name);
        dest.writeString(avatar);
        dest.writeByte((byte) (editor ? 1 : 0));
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}
