/*
 * Holds one chapter as the reader uses it: identity and navigation, subscription and price state,
 * and the chapter body. The 28-argument constructor sets the stored fields together, while the
 * no-argument constructor plus setters serve field-by-field filling. Nested structures are kept
 * twice: as raw JSON strings that can be stored, and as parsed objects that live only in memory.
 * Nothing in the class links the two forms, so whoever sets one must also set the other.
 */
package com.zentadex.quatetix.model.bean;

import java.util.List;

/**
 * 章节内容与订阅信息。前 28 个字段存入数据库表 CHAPTER_BEAN（顺序与 ChapterBeanDao 一致），
 * 正文、作者说和解析后的对象只在内存中。
 */
public class ChapterBean {
    /**
     * Boxed Long, so unlike the other numeric fields it can be null when no id has been set.
     */
    private Long chapter; // 章节ID
    private String v_chapter; // 章节名
    private String reply_sum; // 章评数
    private int is_vip; // 1 表示VIP章节
    /**
     * The *String fields keep nested JSON as text, since only flat values are stored.
     * directTrainString pairs with directTrain, and unsealBeanString pairs with unsealBean.
     */
    private String directTrainString; // 直通车（link）原始 JSON
    private String unsealBeanString; // 拆封信息（unseal_info）原始 JSON
    private String chatLinesString; // 气泡台词（lines）原始 JSON
    private String chatRolesString; // 气泡角色（roles）原始 JSON
    /**
     * The neighbours are primitive longs, so an absent neighbour reads as 0 and never as null.
     * Test against 0 before loading a neighbour.
     */
    private long prev_chapter; // 上一章ID，0 表示没有
    private long next_chapter; // 下一章ID
    /**
     * Kept as text, so it must be parsed to a number before any countdown arithmetic.
     */
    private String left_seconds; // 封印剩余秒数
    private boolean is_zhongchou; // 是否众筹章节
    /**
     * The list form of the unseal data, paired with unsealBeanList. By contrast, unsealBeanString
     * holds the single entry behind unsealBean.
     */
    private String unsealsInfoString; // 封印座位（unseals_info）原始 JSON
    private String short_content; // 未订阅时的试读内容
    private boolean isSubscribe; // 是否已订阅
    /**
     * Before any result is set, this holds the int default of 0, which is none of the listed
     * results.
     */
    private int subscribeType; // 订阅结果 4/5/6
    private int is_auto_buy; // 1 表示自动订阅
    private boolean is_member; // 是否会员
    /**
     * The balance and the prices below are plain ints with no unit conversion here, so comparing
     * them is direct integer math. For example, my_account 30 against chapter_price 50 leaves a
     * shortfall of 20.
     */
    private int my_account; // 我的余额
    /**
     * Each price comes in regular, old_* and member_* variants stored side by side. The class
     * never chooses among them; callers decide which applies.
     */
    private int chapter_price;
    private int old_chapter_price;
    private int member_chapter_price;
    private int old_price;
    private int price;
    private int member_price;
    private int left_total_price;
    private int left_old_total_price;
    private int member_left_total_price;

    /**
     * None of the fields from here on is passed to the 28-argument constructor. An object built
     * that way has null content, ps and parsed objects until they are filled.
     */
    private String content; // 正文（不入库，保存在章节文件里）
    private String ps; // 作者说（不入库）
    private ChapterLinkBean directTrain; // 由 directTrainString 解析
    private UnsealBean unsealBean; // 由 unsealBeanString 解析
    private List<UnsealBean> unsealBeanList; // 由 unsealsInfoString 解析

    /**
     * Takes exactly the stored fields and assigns each one unchanged, with no null or range
     * checks. A field added to storage must be added here at the matching position.
     */
    public ChapterBean(Long chapter,
            String v_chapter,
            String reply_sum,
            int is_vip,
            String directTrainString,
            String unsealBeanString,
            String chatLinesString,
            String chatRolesString,
            long prev_chapter,
            long next_chapter,
            String left_seconds,
            boolean is_zhongchou,
            String unsealsInfoString,
            String short_content,
            boolean isSubscribe,
            int subscribeType,
            int is_auto_buy,
            boolean is_member,
            int my_account,
            int chapter_price,
            int old_chapter_price,
            int member_chapter_price,
            int old_price,
            int price,
            int member_price,
            int left_total_price,
            int left_old_total_price,
            int member_left_total_price) {
        this.chapter = chapter;
        this.v_chapter = v_chapter;
        this.reply_sum = reply_sum;
        this.is_vip = is_vip;
        this.directTrainString = directTrainString;
        this.unsealBeanString = unsealBeanString;
        this.chatLinesString = chatLinesString;
        this.chatRolesString = chatRolesString;
        this.prev_chapter = prev_chapter;
        this.next_chapter = next_chapter;
        this.left_seconds = left_seconds;
        this.is_zhongchou = is_zhongchou;
        this.unsealsInfoString = unsealsInfoString;
        this.short_content = short_content;
        this.isSubscribe = isSubscribe;
        this.subscribeType = subscribeType;
        this.is_auto_buy = is_auto_buy;
        this.is_member = is_member;
        this.my_account = my_account;
        this.chapter_price = chapter_price;
        this.old_chapter_price = old_chapter_price;
        this.member_chapter_price = member_chapter_price;
        this.old_price = old_price;
        this.price = price;
        this.member_price = member_price;
        this.left_total_price = left_total_price;
        this.left_old_total_price = left_old_total_price;
        this.member_left_total_price = member_left_total_price;
    }

    /**
     * Leaves every field at its default (null, 0 or false), for code that fills the object through
     * setters or by writing fields directly.
     */
    public ChapterBean() {
    }

    public Long getChapter() {
        return chapter;
    }

    public void setChapter(Long chapter) {
        this.chapter = chapter;
    }

    public String getV_chapter() {
        return v_chapter;
    }

    public void setV_chapter(String v_chapter) {
        this.v_chapter = v_chapter;
    }

    public String getReply_sum() {
        return reply_sum;
    }

    public void setReply_sum(String reply_sum) {
        this.reply_sum = reply_sum;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public String getDirectTrainString() {
        return directTrainString;
    }

    public void setDirectTrainString(String directTrainString) {
        this.directTrainString = directTrainString;
    }

    public String getUnsealBeanString() {
        return unsealBeanString;
    }

    public void setUnsealBeanString(String unsealBeanString) {
        this.unsealBeanString = unsealBeanString;
    }

    public String getChatLinesString() {
        return chatLinesString;
    }

    public void setChatLinesString(String chatLinesString) {
        this.chatLinesString = chatLinesString;
    }

    public String getChatRolesString() {
        return chatRolesString;
    }

    public void setChatRolesString(String chatRolesString) {
        this.chatRolesString = chatRolesString;
    }

    public long getPrev_chapter() {
        return prev_chapter;
    }

    public void setPrev_chapter(long prev_chapter) {
        this.prev_chapter = prev_chapter;
    }

    public long getNext_chapter() {
        return next_chapter;
    }

    public void setNext_chapter(long next_chapter) {
        this.next_chapter = next_chapter;
    }

    public String getLeft_seconds() {
        return left_seconds;
    }

    public void setLeft_seconds(String left_seconds) {
        this.left_seconds = left_seconds;
    }

    /**
     * This boolean getter uses the get prefix, like getIsSubscribe and getIs_member. Keep that
     * prefix consistent when adding stored boolean fields.
     */
    public boolean getIs_zhongchou() {
        return is_zhongchou;
    }

    public void setIs_zhongchou(boolean is_zhongchou) {
        this.is_zhongchou = is_zhongchou;
    }

    public String getUnsealsInfoString() {
        return unsealsInfoString;
    }

    public void setUnsealsInfoString(String unsealsInfoString) {
        this.unsealsInfoString = unsealsInfoString;
    }

    public String getShort_content() {
        return short_content;
    }

    public void setShort_content(String short_content) {
        this.short_content = short_content;
    }

    public boolean getIsSubscribe() {
        return isSubscribe;
    }

    public void setIsSubscribe(boolean isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public int getSubscribeType() {
        return subscribeType;
    }

    public void setSubscribeType(int subscribeType) {
        this.subscribeType = subscribeType;
    }

    public int getIs_auto_buy() {
        return is_auto_buy;
    }

    public void setIs_auto_buy(int is_auto_buy) {
        this.is_auto_buy = is_auto_buy;
    }

    public boolean getIs_member() {
        return is_member;
    }

    public void setIs_member(boolean is_member) {
        this.is_member = is_member;
    }

    public int getMy_account() {
        return my_account;
    }

    public void setMy_account(int my_account) {
        this.my_account = my_account;
    }

    public int getChapter_price() {
        return chapter_price;
    }

    public void setChapter_price(int chapter_price) {
        this.chapter_price = chapter_price;
    }

    public int getOld_chapter_price() {
        return old_chapter_price;
    }

    public void setOld_chapter_price(int old_chapter_price) {
        this.old_chapter_price = old_chapter_price;
    }

    public int getMember_chapter_price() {
        return member_chapter_price;
    }

    public void setMember_chapter_price(int member_chapter_price) {
        this.member_chapter_price = member_chapter_price;
    }

    public int getOld_price() {
        return old_price;
    }

    public void setOld_price(int old_price) {
        this.old_price = old_price;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getMember_price() {
        return member_price;
    }

    public void setMember_price(int member_price) {
        this.member_price = member_price;
    }

    public int getLeft_total_price() {
        return left_total_price;
    }

    public void setLeft_total_price(int left_total_price) {
        this.left_total_price = left_total_price;
    }

    public int getLeft_old_total_price() {
        return left_old_total_price;
    }

    public void setLeft_old_total_price(int left_old_total_price) {
        this.left_old_total_price = left_old_total_price;
    }

    public int getMember_left_total_price() {
        return member_left_total_price;
    }

    public void setMember_left_total_price(int member_left_total_price) {
        this.member_left_total_price = member_left_total_price;
    }

    /**
     * There is no setter, so content is filled only by code that writes the field directly, such
     * as a JSON parser. The stored-field constructor never restores it.
     */
    public String getContent() {
        return content;
    }

    public String getPs() {
        return ps;
    }

    public ChapterLinkBean getDirectTrain() {
        return directTrain;
    }

    /**
     * Does not update directTrainString, so the stored string and this object can differ until
     * both are set.
     */
    public void setDirectTrain(ChapterLinkBean directTrain) {
        this.directTrain = directTrain;
    }

    public UnsealBean getUnsealBean() {
        return unsealBean;
    }

    public void setUnsealBean(UnsealBean unsealBean) {
        this.unsealBean = unsealBean;
    }

    public List<UnsealBean> getUnsealBeanList() {
        return unsealBeanList;
    }

    /**
     * Replaces the whole parsed list but leaves unsealsInfoString untouched, so keep both in step
     * when the list changes.
     */
    public void setUnsealBeanList(List<UnsealBean> unsealBeanList) {
        this.unsealBeanList = unsealBeanList;
    }
}
