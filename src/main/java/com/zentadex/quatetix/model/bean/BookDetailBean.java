/*
 * Holds the book detail data that Gson maps from JSON. Nested beans carry the book info, the fan
 * summary, the rating, the fan group, the monthly stamp and the reader reward settings. Part of
 * this data can be passed between Android components as a Parcelable. Each Parcelable class writes
 * fields in writeToParcel and reads them back in its Parcel constructor in the same order, so the
 * two must always be changed together. Only some fields travel through a Parcel, and the rest come
 * back null or zero after a round trip. BookDetailInfoBean also builds and caches a
 * CollectBookBean from its own fields.
 */
package com.zentadex.quatetix.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The nested beans the parent parcels are Parcelable themselves, which is what lets the parent
 * write them with writeParcelable instead of field by field.
 */
public class BookDetailBean implements Parcelable {

    private BookDetailInfoBean bookinfo;
    private FansinfoBean fansinfo;
    /**
     * review_data and samebook are filled only by Gson or the setters. writeToParcel skips both
     * lists, so an instance rebuilt from a Parcel has them null.
     */
    private List<BookCommentBean.ReviewsBean> review_data;
    private List<BookBean> samebook;
    private BookRateBean book_rate;

    /**
     * Gson fills this field from the JSON key fans_group_info, not from the field name. The field
     * can be renamed freely, but changing the annotation string breaks the mapping.
     */
    @SerializedName("fans_group_info")
    private FanCoilBean fansCoilInfo;

    /**
     * emgs_stamp and read_dashang_info have Parcelable types, but the parent does not write them
     * to the Parcel, so they exist only in the instance Gson or the setters filled.
     */
    private EmgsStampBean emgs_stamp;
    private ReadRewardConfigBean read_dashang_info;
    private String cover_dashang_img;

    /**
     * Reads the four nested beans and then the string, in exactly the order writeToParcel wrote
     * them. readParcelable uses each nested class's loader to find that class's CREATOR. A null
     * that writeParcelable wrote comes back as null.
     */
    protected BookDetailBean(Parcel in) {
        bookinfo = in.readParcelable(BookDetailInfoBean.class.getClassLoader());
        fansinfo = in.readParcelable(FansinfoBean.class.getClassLoader());
        book_rate = in.readParcelable(BookRateBean.class.getClassLoader());
        fansCoilInfo = in.readParcelable(FanCoilBean.class.getClassLoader());
        cover_dashang_img = in.readString();
    }

    /**
     * Android looks this field up by name when unparceling, so it must stay public, static, final
     * and named CREATOR.
     */
    public static final Creator<BookDetailBean> CREATOR = new Creator<BookDetailBean>() {
        @Override
        public BookDetailBean createFromParcel(Parcel in) {
            return new BookDetailBean(in);
        }

        @Override
        public BookDetailBean[] newArray(int size) {
            return new BookDetailBean[size];
        }
    };

    public BookRateBean getBook_rate() {
        return book_rate;
    }

    public BookDetailInfoBean getBookinfo() {
        return bookinfo;
    }

    public String getCover_dashang_img() {
        return cover_dashang_img;
    }

    public EmgsStampBean getEmgs_stamp() {
        return emgs_stamp;
    }

    public FanCoilBean getFansCoilInfo() {
        return fansCoilInfo;
    }

    public FansinfoBean getFansinfo() {
        return fansinfo;
    }

    public ReadRewardConfigBean getRead_dashang_info() {
        return read_dashang_info;
    }

    public List<BookCommentBean.ReviewsBean> getReview_data() {
        return review_data;
    }

    public List<BookBean> getSamebook() {
        return samebook;
    }

    public void setBook_rate(BookRateBean book_rate) {
        this.book_rate = book_rate;
    }

    public void setBookinfo(BookDetailInfoBean bookinfo) {
        this.bookinfo = bookinfo;
    }

    public void setCover_dashang_img(String cover_dashang_img) {
        this.cover_dashang_img = cover_dashang_img;
    }

    public void setEmgs_stamp(EmgsStampBean emgs_stamp) {
        this.emgs_stamp = emgs_stamp;
    }

    public void setFansCoilInfo(FanCoilBean fansCoilInfo) {
        this.fansCoilInfo = fansCoilInfo;
    }

    public void setFansinfo(FansinfoBean fansinfo) {
        this.fansinfo = fansinfo;
    }

    public void setRead_dashang_info(ReadRewardConfigBean read_dashang_info) {
        this.read_dashang_info = read_dashang_info;
    }

    public void setReview_data(List<BookCommentBean.ReviewsBean> review_data) {
        this.review_data = review_data;
    }

    public void setSamebook(List<BookBean> samebook) {
        this.samebook = samebook;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(bookinfo, flags);
        dest.writeParcelable(fansinfo, flags);
        dest.writeParcelable(book_rate, flags);
        dest.writeParcelable(fansCoilInfo, flags);
        dest.writeString(cover_dashang_img);
    }

    /**
     * 书籍详情 实体类
     */
    public static class BookDetailInfoBean implements Parcelable {
        private String book, v_book, author, v_author, penname, intro, status;
        private int fullflag;
        private String class_a, category, tags, public_size;
        private long u_time;
        private String v_u_chapter, u_chapter;
        /**
         * Parcel gets no boolean write here: writeToParcel stores it as byte 1 or 0, and the
         * constructor treats any nonzero byte as true.
         */
        private boolean free_book_status;

        private String cover_img_url, big_cover_img_url, isfree, guild_count, reward_count, ticket_monthly;
        private String pay_type;
        /**
         * Not written to the Parcel, so an unparceled copy has it null even when the original had
         * a value.
         */
        private String cover_dress_url;

        /**
         * 最新章节、最新章节ID和连载状态（漫画阅读器加入书架时使用），不写入 Parcel。
         */
        private String lastchapter, lastchapterid, book_status;

        private int follow_count, wa_count, recommend_count, zhengwen;
        private int total_review_count, book_type, chapter_count, ori_book, comic_book, ting_book;

        /**
         * Not parceled either, so it is null after a Parcel round trip, which changes what
         * createFollowBookBean produces for that copy.
         */
        private FirstChapterBean first_chapter;

        /**
         * Cache that getCollectBookBean fills on first use. It is parceled last, so a copy keeps
         * whatever the original had cached, or null if nothing was cached yet.
         */
        private CollectBookBean collectBookBean;

        /**
         * Mirrors writeToParcel field by field. guild_count, ticket_monthly and reward_count are
         * read in that order, which differs from their declaration order but matches the writer,
         * and only that match matters.
         */
        protected BookDetailInfoBean(Parcel in) {
            book = in.readString();
            v_book = in.readString();
            author = in.readString();
            v_author = in.readString();
            penname = in.readString();
            intro = in.readString();
            status = in.readString();
            fullflag = in.readInt();
            class_a = in.readString();
            category = in.readString();
            tags = in.readString();
            public_size = in.readString();
            u_time = in.readLong();
            v_u_chapter = in.readString();
            u_chapter = in.readString();
            free_book_status = in.readByte() != 0;
            cover_img_url = in.readString();
            big_cover_img_url = in.readString();
            isfree = in.readString();
            follow_count = in.readInt();
            guild_count = in.readString();
            ticket_monthly = in.readString();
            reward_count = in.readString();
            pay_type = in.readString();
            wa_count = in.readInt();
            recommend_count = in.readInt();
            zhengwen = in.readInt();
            total_review_count = in.readInt();
            book_type = in.readInt();
            chapter_count = in.readInt();
            ori_book = in.readInt();
            comic_book = in.readInt();
            ting_book = in.readInt();
            // Returns null when the writer had no cached item, which leaves getCollectBookBean to
            // build one on its first call.
            collectBookBean = in.readParcelable(CollectBookBean.class.getClassLoader());
        }

        /**
         * Builds a new CollectBookBean on every call, copying book, v_book, penname and
         * cover_img_url through the getters. lastChapter is set from first_chapter's chapter only
         * when first_chapter is present; otherwise the item keeps CollectBookBean's own default.
         */
        public CollectBookBean createFollowBookBean() {
            CollectBookBean item = new CollectBookBean();
            item.setBook(getBook());
            item.setV_book(getV_book());
            item.setPenname(getPenname());
            item.setImg_url(getCover_img_url());
            if (first_chapter != null) {
                item.setLastChapter("" + first_chapter.getChapter());
            }
            return item;
        }


        /**
         * Same CREATOR contract as the outer class. The parent's readParcelable reaches it through
         * BookDetailInfoBean's class loader.
         */
        public static final Creator<BookDetailInfoBean> CREATOR = new Creator<BookDetailInfoBean>() {
            @Override
            public BookDetailInfoBean createFromParcel(Parcel in) {
                return new BookDetailInfoBean(in);
            }

            @Override
            public BookDetailInfoBean[] newArray(int size) {
                return new BookDetailInfoBean[size];
            }
        };

        public String getAuthor() {
            return author;
        }

        public String getBig_cover_img_url() {
            return big_cover_img_url;
        }

        public String getBook() {
            return book;
        }

        public int getBook_type() {
            return book_type;
        }

        public String getCategory() {
            return category;
        }

        public int getChapter_count() {
            return chapter_count;
        }

        public String getClass_a() {
            return class_a;
        }

        /**
         * Creates the item on the first call and returns that same instance afterwards, so later
         * setter calls on this bean, such as setBook, are not reflected in it. Example: a copy
         * unparceled with no cached item rebuilds it here, and because first_chapter was not
         * parceled, the rebuilt item gets no lastChapter.
         */
        public CollectBookBean getCollectBookBean() {
            if (collectBookBean == null)
                collectBookBean = createFollowBookBean();
            return collectBookBean;
        }

        public int getComic_book() {
            return comic_book;
        }

        /**
         * lastchapter, lastchapterid and book_status have getters but no setters in this class and
         * are not parceled, so they hold values only when Gson fills them.
         */
        public String getLastchapter() {
            return lastchapter;
        }

        public String getLastchapterid() {
            return lastchapterid;
        }

        public String getBook_status() {
            return book_status;
        }

        public String getCover_dress_url() {
            return cover_dress_url;
        }

        public String getCover_img_url() {
            return cover_img_url;
        }

        public FirstChapterBean getFirst_chapter() {
            return first_chapter;
        }

        public int getFollow_count() {
            return follow_count;
        }

        public int getFullflag() {
            return fullflag;
        }

        public String getGuild_count() {
            return guild_count;
        }

        public String getIntro() {
            return intro;
        }

        public String getIsfree() {
            return isfree;
        }

        public int getOri_book() {
            return ori_book;
        }

        public String getPay_type() {
            return pay_type;
        }

        public String getPenname() {
            return penname;
        }

        public String getPublic_size() {
            return public_size;
        }

        public int getRecommend_count() {
            return recommend_count;
        }

        public String getReward_count() {
            return reward_count;
        }

        public String getStatus() {
            return status;
        }

        public String getTags() {
            return tags;
        }

        public String getTicket_monthly() {
            return ticket_monthly;
        }

        public int getTing_book() {
            return ting_book;
        }

        public int getTotal_review_count() {
            return total_review_count;
        }

        public String getU_chapter() {
            return u_chapter;
        }

        public long getU_time() {
            return u_time;
        }

        public String getV_author() {
            return v_author;
        }

        public String getV_book() {
            return v_book;
        }

        public String getV_u_chapter() {
            return v_u_chapter;
        }

        public int getWa_count() {
            return wa_count;
        }

        public int getZhengwen() {
            return zhengwen;
        }

        public boolean isFree_book_status() {
            return free_book_status;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setBig_cover_img_url(String big_cover_img_url) {
            this.big_cover_img_url = big_cover_img_url;
        }

        public void setBook(String book) {
            this.book = book;
        }

        public void setBook_type(int book_type) {
            this.book_type = book_type;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setChapter_count(int chapter_count) {
            this.chapter_count = chapter_count;
        }

        public void setClass_a(String class_a) {
            this.class_a = class_a;
        }


        public void setComic_book(int comic_book) {
            this.comic_book = comic_book;
        }

        public void setCover_dress_url(String cover_dress_url) {
            this.cover_dress_url = cover_dress_url;
        }

        public void setCover_img_url(String cover_img_url) {
            this.cover_img_url = cover_img_url;
        }

        public void setFirst_chapter(FirstChapterBean first_chapter) {
            this.first_chapter = first_chapter;
        }

        public void setFollow_count(int follow_count) {
            this.follow_count = follow_count;
        }

        public void setFree_book_status(boolean free_book_status) {
            this.free_book_status = free_book_status;
        }

        public void setFullflag(int fullflag) {
            this.fullflag = fullflag;
        }

        public void setGuild_count(String guild_count) {
            this.guild_count = guild_count;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setIsfree(String isfree) {
            this.isfree = isfree;
        }

        public void setOri_book(int ori_book) {
            this.ori_book = ori_book;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public void setPenname(String penname) {
            this.penname = penname;
        }

        public void setPublic_size(String public_size) {
            this.public_size = public_size;
        }

        public void setRecommend_count(int recommend_count) {
            this.recommend_count = recommend_count;
        }

        public void setReward_count(String reward_count) {
            this.reward_count = reward_count;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public void setTicket_monthly(String ticket_monthly) {
            this.ticket_monthly = ticket_monthly;
        }

        public void setTing_book(int ting_book) {
            this.ting_book = ting_book;
        }

        public void setTotal_review_count(int total_review_count) {
            this.total_review_count = total_review_count;
        }

        public void setU_chapter(String u_chapter) {
            this.u_chapter = u_chapter;
        }

        public void setU_time(long u_time) {
            this.u_time = u_time;
        }

        public void setV_author(String v_author) {
            this.v_author = v_author;
        }

        public void setV_book(String v_book) {
            this.v_book = v_book;
        }

        public void setV_u_chapter(String v_u_chapter) {
            this.v_u_chapter = v_u_chapter;
        }

        public void setWa_count(int wa_count) {
            this.wa_count = wa_count;
        }

        public void setZhengwen(int zhengwen) {
            this.zhengwen = zhengwen;
        }

        /**
         * Holds the first chapter's chapter and v_chapter strings. Only chapter feeds
         * createFollowBookBean.
         */
        public static class FirstChapterBean implements Parcelable {
            private String chapter, v_chapter;

            /**
             * Reads chapter and then v_chapter, the order writeToParcel uses.
             */
            protected FirstChapterBean(Parcel in) {
                chapter = in.readString();
                v_chapter = in.readString();
            }

            public static final Creator<FirstChapterBean> CREATOR = new Creator<FirstChapterBean>() {
                @Override
                public FirstChapterBean createFromParcel(Parcel in) {
                    return new FirstChapterBean(in);
                }

                @Override
                public FirstChapterBean[] newArray(int size) {
                    return new FirstChapterBean[size];
                }
            };

            public String getChapter() {
                return chapter;
            }

            public String getV_chapter() {
                return v_chapter;
            }

            public void setChapter(String chapter) {
                this.chapter = chapter;
            }

            public void setV_chapter(String v_chapter) {
                this.v_chapter = v_chapter;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(chapter);
                dest.writeString(v_chapter);
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(book);
            dest.writeString(v_book);
            dest.writeString(author);
            dest.writeString(v_author);
            dest.writeString(penname);
            dest.writeString(intro);
            dest.writeString(status);
            dest.writeInt(fullflag);
            dest.writeString(class_a);
            dest.writeString(category);
            dest.writeString(tags);
            dest.writeString(public_size);
            dest.writeLong(u_time);
            dest.writeString(v_u_chapter);
            dest.writeString(u_chapter);
            dest.writeByte((byte) (free_book_status ? 1 : 0));
            dest.writeString(cover_img_url);
            dest.writeString(big_cover_img_url);
            dest.writeString(isfree);
            dest.writeInt(follow_count);
            dest.writeString(guild_count);
            dest.writeString(ticket_monthly);
            dest.writeString(reward_count);
            dest.writeString(pay_type);
            dest.writeInt(wa_count);
            dest.writeInt(recommend_count);
            dest.writeInt(zhengwen);
            dest.writeInt(total_review_count);
            dest.writeInt(book_type);
            dest.writeInt(chapter_count);
            dest.writeInt(ori_book);
            dest.writeInt(comic_book);
            dest.writeInt(ting_book);
            // Written last with the same flags, so the nested CollectBookBean's data sits at the
            // end of this bean's data in the Parcel.
            dest.writeParcelable(collectBookBean, flags);
        }
    }

    public static class FansinfoBean implements Parcelable {

        /**
         * The fields are declared below the accessors. Declaration order does not matter; only the
         * matching order between this constructor and writeToParcel does.
         */
        protected FansinfoBean(Parcel in) {
            total_num = in.readString();
            sort = in.readString();
            // createStringArrayList builds a new ArrayList from the written strings, or returns
            // null if a null list was written, so an unparceled copy never shares list objects
            // with the original.
            img = in.createStringArrayList();
            name = in.createStringArrayList();
        }


        public static final Creator<FansinfoBean> CREATOR = new Creator<FansinfoBean>() {
            @Override
            public FansinfoBean createFromParcel(Parcel in) {
                return new FansinfoBean(in);
            }

            @Override
            public FansinfoBean[] newArray(int size) {
                return new FansinfoBean[size];
            }
        };

        public List<String> getImg() {
            return img;
        }

        public List<String> getName() {
            return name;
        }

        public String getSort() {
            return sort;
        }

        public String getTotal_num() {
            return total_num;
        }

        public void setImg(List<String> img) {
            this.img = img;
        }

        public void setName(List<String> name) {
            this.name = name;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setTotal_num(String total_num) {
            this.total_num = total_num;
        }

        private String total_num, sort; // 粉丝人数, 粉丝排行
        private List<String> img; //粉丝头像
        private List<String> name; //粉丝名字

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(total_num);
            dest.writeString(sort);
            dest.writeStringList(img);
            dest.writeStringList(name);
        }
    }

    public static class BookRateBean implements Parcelable {

        /**
         * score is read as a float and rate_count as a long, matching writeToParcel. Swapping the
         * order or the types would misread the bytes.
         */
        protected BookRateBean(Parcel in) {
            score = in.readFloat();
            rate_count = in.readLong();
        }

        public static final Creator<BookRateBean> CREATOR = new Creator<BookRateBean>() {
            @Override
            public BookRateBean createFromParcel(Parcel in) {
                return new BookRateBean(in);
            }

            @Override
            public BookRateBean[] newArray(int size) {
                return new BookRateBean[size];
            }
        };

        public long getRate_count() {
            return rate_count;
        }

        public float getScore() {
            return score;
        }

        public void setRate_count(long rate_count) {
            this.rate_count = rate_count;
        }

        public void setScore(float score) {
            this.score = score;
        }

        private float score;             //评分
        private long rate_count;         //评分人数

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeFloat(score);
            dest.writeLong(rate_count);
        }
    }

    /**
     * 粉丝卷信息
     */
    public static class FanCoilBean implements Parcelable {
        /**
         * Gson maps these snake_case JSON keys onto camelCase fields. intro has no annotation
         * because its key and field name already match.
         */
        @SerializedName("group_id")
        private String groupId;   //粉丝卷ID
        @SerializedName("group_name")
        private String groupName; //粉丝卷名
        private String intro;       //介绍
        @SerializedName("fans_count")
        private String fansCount;   //粉丝数
        @SerializedName("group_avatar")
        private String groupAvatar; //粉丝卷封面

        /**
         * Reads the five strings in the order writeToParcel writes them: groupId, groupName,
         * intro, fansCount, groupAvatar.
         */
        protected FanCoilBean(Parcel in) {
            groupId = in.readString();
            groupName = in.readString();
            intro = in.readString();
            fansCount = in.readString();
            groupAvatar = in.readString();
        }

        public static final Creator<FanCoilBean> CREATOR = new Creator<FanCoilBean>() {
            @Override
            public FanCoilBean createFromParcel(Parcel in) {
                return new FanCoilBean(in);
            }

            @Override
            public FanCoilBean[] newArray(int size) {
                return new FanCoilBean[size];
            }
        };

        public String getFansCount() {
            return fansCount;
        }

        public String getGroupAvatar() {
            return groupAvatar;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getIntro() {
            return intro;
        }

        public void setFansCount(String fansCount) {
            this.fansCount = fansCount;
        }

        public void setGroupAvatar(String groupAvatar) {
            this.groupAvatar = groupAvatar;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(groupId);
            dest.writeString(groupName);
            dest.writeString(intro);
            dest.writeString(fansCount);
            dest.writeString(groupAvatar);
        }
    }

    /**
     * 阅读器打赏
     */
    public static class ReadRewardConfigBean implements Parcelable {

        /**
         * Reads the four strings in writeToParcel's order. The two colors stay raw strings, and
         * nothing in this class parses them.
         */
        protected ReadRewardConfigBean(Parcel in) {
            back_img_url = in.readString();
            button_text = in.readString();
            button_back_color = in.readString();
            button_text_color = in.readString();
        }
        
        public static final Creator<ReadRewardConfigBean> CREATOR = new Creator<ReadRewardConfigBean>() {
            @Override
            public ReadRewardConfigBean createFromParcel(Parcel in) {
                return new ReadRewardConfigBean(in);
            }

            @Override
            public ReadRewardConfigBean[] newArray(int size) {
                return new ReadRewardConfigBean[size];
            }
        };

        public String getBack_img_url() {
            return back_img_url;
        }

        public String getButton_back_color() {
            return button_back_color;
        }

        public String getButton_text() {
            return button_text;
        }

        public String getButton_text_color() {
            return button_text_color;
        }

        public void setBack_img_url(String back_img_url) {
            this.back_img_url = back_img_url;
        }

        public void setButton_back_color(String button_back_color) {
            this.button_back_color = button_back_color;
        }

        public void setButton_text(String button_text) {
            this.button_text = button_text;
        }

        public void setButton_text_color(String button_text_color) {
            this.button_text_color = button_text_color;
        }

        private String back_img_url;   // 阅读器背景
        private String button_text;    // 按钮文字
        private String button_back_color; // 按钮背景色
        private String button_text_color; //按钮文字颜色

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(back_img_url);
            dest.writeString(button_text);
            dest.writeString(button_back_color);
            dest.writeString(button_text_color);
        }
    }

    /**
     * 月印信息
     */
    public static class EmgsStampBean implements Parcelable {

        /**
         * month is a String while rank and team are ints. Both directions use the order month,
         * rank, team.
         */
        protected EmgsStampBean(Parcel in) {
            month = in.readString();
            rank = in.readInt();
            team = in.readInt();
        }

        public static final Creator<EmgsStampBean> CREATOR = new Creator<EmgsStampBean>() {
            @Override
            public EmgsStampBean createFromParcel(Parcel in) {
                return new EmgsStampBean(in);
            }

            @Override
            public EmgsStampBean[] newArray(int size) {
                return new EmgsStampBean[size];
            }
        };

        public String getMonth() {
            return month;
        }

        public int getRank() {
            return rank;
        }

        public int getTeam() {
            return team;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public void setTeam(int team) {
            this.team = team;
        }

        private String month;
        private int rank, team;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(month);
            dest.writeInt(rank);
            dest.writeInt(team);
        }
    }
}
