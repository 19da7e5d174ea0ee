/*
 * One list item shared by book lists. It is passed between screens as a Parcelable and shown in
 * multi-type adapters through its item type. Most fields are read-only after parsing; the cover,
 * its size, the banner link and the item type have setters so callers can adjust an item before
 * display. The Parcel constructor and writeToParcel must stay in lockstep, with the same fields in
 * the same order and of the same types.
 */
package com.zentadex.quatetix.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 书籍列表项：书城、搜索、排行、分类、书架推荐等列表共用
 */
public class BookBean implements Parcelable, MultiItemEntity {
    private String book; // 书籍ID
    private String v_book; // 书名
    private String penname; // 笔名
    private String authorId;
    private String img_url; // 封面
    private String cover; // 封面（漫画、气泡等频道）
    private int cover_width;
    private int cover_height;
    private String intro;
    private String tag;
    private String dress_url; // 守护装饰
    private String public_size; // 字数
    private String ticket_count;
    private String v_u_chapter; // 最新章节
    private String last_v_chapter;
    private String first_v_chapter;
    private String uri;
    private String banner_link;
    private String tuijian_ad; // 推荐语
    private int book_type; // 1 小说 2 漫画 3 气泡
    private int is_tuijian;
    private int guard_gp01;
    private int guard_gp02;
    private int guard_gp03;
    private boolean is_ad;
    /**
     * Returned by getItemType for MultiItemEntity, which multi-type adapters use to pick a layout;
     * it is set through setItemType and also travels through the Parcel, so a parceled copy keeps
     * its layout type.
     */
    private int itemType;

    public BookBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. A Parcel carries no field names,
     * so swapping two readString calls, for example book and v_book, would silently put the title
     * in the id and the id in the title.
     */
    protected BookBean(Parcel in) {
        book = in.readString();
        v_book = in.readString();
        penname = in.readString();
        authorId = in.readString();
        img_url = in.readString();
        cover = in.readString();
        cover_width = in.readInt();
        cover_height = in.readInt();
        intro = in.readString();
        tag = in.readString();
        dress_url = in.readString();
        public_size = in.readString();
        ticket_count = in.readString();
        v_u_chapter = in.readString();
        last_v_chapter = in.readString();
        first_v_chapter = in.readString();
        uri = in.readString();
        banner_link = in.readString();
        tuijian_ad = in.readString();
        book_type = in.readInt();
        is_tuijian = in.readInt();
        guard_gp01 = in.readInt();
        guard_gp02 = in.readInt();
        guard_gp03 = in.readInt();
        // The boolean was written as one byte, 1 or 0, and any nonzero byte reads back as true.
        is_ad = in.readByte() != 0;
        itemType = in.readInt();
    }

    /**
     * Required by Parcelable: Android finds this static field by name to rebuild BookBean objects
     * and arrays from a Parcel.
     */
    public static final Creator<BookBean> CREATOR = new Creator<BookBean>() {
        @Override
        public BookBean createFromParcel(Parcel in) {
            return new BookBean(in);
        }

        @Override
        public BookBean[] newArray(int size) {
            // Returns an array of nulls of the given size for the Parcel to fill.
            return new BookBean[size];
        }
    };

    public String getBook() {
        return book;
    }

    public String getV_book() {
        return v_book;
    }

    public String getPenname() {
        return penname;
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCover_width(int cover_width) {
        this.cover_width = cover_width;
    }

    public void setCover_height(int cover_height) {
        this.cover_height = cover_height;
    }

    public String getIntro() {
        return intro;
    }

    public String getTag() {
        return tag;
    }

    public String getDress_url() {
        return dress_url;
    }

    public String getPublic_size() {
        return public_size;
    }

    public String getTicket_count() {
        return ticket_count;
    }

    public String getV_u_chapter() {
        return v_u_chapter;
    }

    public String getLast_v_chapter() {
        return last_v_chapter;
    }

    public String getFirst_v_chapter() {
        return first_v_chapter;
    }

    public String getUri() {
        return uri;
    }

    public String getBanner_link() {
        return banner_link;
    }

    public void setBanner_link(String banner_link) {
        this.banner_link = banner_link;
    }

    public String getTuijian_ad() {
        return tuijian_ad;
    }

    public int getBook_type() {
        return book_type;
    }

    public int getIs_tuijian() {
        return is_tuijian;
    }

    public int getGuard_gp01() {
        return guard_gp01;
    }

    public int getGuard_gp02() {
        return guard_gp02;
    }

    public int getGuard_gp03() {
        return guard_gp03;
    }

    public boolean isIs_ad() {
        return is_ad;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int describeContents() {
        // Zero, because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here defines the Parcel layout. A new field must be written here and
        // read in the constructor at the same position, or every later field is misread.
        dest.writeString(book);
        dest.writeString(v_book);
        dest.writeString(penname);
        dest.writeString(authorId);
        dest.writeString(img_url);
        dest.writeString(cover);
        dest.writeInt(cover_width);
        dest.writeInt(cover_height);
        dest.writeString(intro);
        dest.writeString(tag);
        dest.writeString(dress_url);
        dest.writeString(public_size);
        dest.writeString(ticket_count);
        dest.writeString(v_u_chapter);
        dest.writeString(last_v_chapter);
        dest.writeString(first_v_chapter);
        dest.writeString(uri);
        dest.writeString(banner_link);
        dest.writeString(tuijian_ad);
        dest.writeInt(book_type);
        dest.writeInt(is_tuijian);
        dest.writeInt(guard_gp01);
        dest.writeInt(guard_gp02);
        dest.writeInt(guard_gp03);
        // Encoded as 1 or 0 to match the readByte() != 0 decoding in the Parcel constructor.
        dest.writeByte((byte) (is_ad ? 1 : 0));
        dest.writeInt(itemType);
    }
}
