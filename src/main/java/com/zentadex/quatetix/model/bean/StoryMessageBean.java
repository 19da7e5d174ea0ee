/*
 * Represents one line of a chat-style story, and also the extra rows that list code inserts among
 * the lines, such as a next-chapter prompt or a footer. getItemType turns the align string into a
 * row type for a multi-type list adapter, and the Parcelable methods let a message pass between
 * components. Only content, align, role, storyRoleBean, commentCount and selected go into a
 * parcel; chapterBean and reviewsBeanList are not written, so a copy rebuilt from a parcel has
 * them null.
 */
package com.zentadex.quatetix.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 气泡小说的一条消息（台词）
 */
public class StoryMessageBean implements Parcelable, MultiItemEntity {
    private String content;
    private String align; // left、center、right，或列表内部使用的 next、footer、vip、unseal
    /**
     * Boxed so a line can have no speaker; it is written with writeValue so that a null survives
     * the parcel.
     */
    private Long role; // 角色ID
    /**
     * Details of the speaker identified by role, written into the parcel as a nested Parcelable.
     */
    private StoryRoleBean storyRoleBean;
    private long commentCount;
    /**
     * Selection state for display; it is written to the parcel, so a copy rebuilt from a parcel
     * keeps it.
     */
    private boolean selected;
    private ChapterBean chapterBean;
    private List<StoryCommentBean> reviewsBeanList;

    public StoryMessageBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding a field means adding
     * it in both places at the same position, otherwise every later field is read from the wrong
     * bytes.
     */
    protected StoryMessageBean(Parcel in) {
        content = in.readString();
        align = in.readString();
        // readValue gives back null when null was written, which is why role is cast to Long here
        // instead of being read with readLong.
        role = (Long) in.readValue(Long.class.getClassLoader());
        storyRoleBean = in.readParcelable(StoryRoleBean.class.getClassLoader());
        commentCount = in.readLong();
        // Booleans travel as one byte: 1 for true, 0 for false, and any nonzero byte reads back as
        // true.
        selected = in.readByte() != 0;
    }

    /**
     * Android rebuilds messages, and arrays of them, from a parcel through this creator.
     */
    public static final Creator<StoryMessageBean> CREATOR = new Creator<StoryMessageBean>() {
        @Override
        public StoryMessageBean createFromParcel(Parcel in) {
            return new StoryMessageBean(in);
        }

        @Override
        public StoryMessageBean[] newArray(int size) {
            return new StoryMessageBean[size];
        }
    };

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAlign() {
        return align;
    }

    public void setAlign(String align) {
        this.align = align;
    }

    public Long getRole() {
        return role;
    }

    public void setRole(Long role) {
        this.role = role;
    }

    public StoryRoleBean getStoryRoleBean() {
        return storyRoleBean;
    }

    public void setStoryRoleBean(StoryRoleBean storyRoleBean) {
        this.storyRoleBean = storyRoleBean;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public ChapterBean getChapterBean() {
        return chapterBean;
    }

    public void setChapterBean(ChapterBean chapterBean) {
        this.chapterBean = chapterBean;
    }

    public List<StoryCommentBean> getReviewsBeanList() {
        return reviewsBeanList;
    }

    public void setReviewsBeanList(List<StoryCommentBean> reviewsBeanList) {
        this.reviewsBeanList = reviewsBeanList;
    }

    /**
     * 由 align 决定列表样式：left 0、center 1、right 2、next 3、vip 5、unseal 6、footer 7，其他为 4。
     */
    @Override
    public int getItemType() {
        // A null align is handled like an unknown value and gets the default row type 4.
        if (align == null) {
            return 4;
        }
        // A switch on a String compares with equals, so matching is case-sensitive: "Left" falls
        // through to 4 instead of 0.
        switch (align) {
            case "left":
                return 0;
            case "center":
                return 1;
            case "right":
                return 2;
            case "next":
                return 3;
            case "vip":
                return 5;
            case "unseal":
                return 6;
            case "footer":
                return 7;
            default:
                return 4;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the six carried fields in the order the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeString(align);
        dest.writeValue(role);
        dest.writeParcelable(storyRoleBean, flags);
        dest.writeLong(commentCount);
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}
