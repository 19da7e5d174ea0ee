/*
 * Holds one fan-circle question with its asker, price and audio answer, and can be passed between
 * Android components as a Parcelable. It is filled either by the twelve-value constructor or by
 * the Parcel constructor. writeToParcel and the Parcel constructor must walk the fields in the
 * same order and with the same types, because a Parcel carries no field names. canView is the only
 * field that can change after construction, through setCanView.
 */
package com.zentadex.quatetix.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 粉丝圈问题
 */
public class FanCoilQuestionBean implements Parcelable {
    private int questionId;
    private String question;
    private int price; // 提问价格
    private int userId;
    private String userName;
    private String userAvatar;
    private String createTime; // 提问时间
    private int listenedTimes;
    private boolean canView; // 是否可以收听回答
    private int answerPrice; // 偷听价格
    private String answer; // 回答音频地址
    private int answerSeconds;

    public FanCoilQuestionBean(int questionId, String question, int price, int userId, String userName,
                               String userAvatar, String createTime, int listenedTimes, boolean canView,
                               int answerPrice, String answer, int answerSeconds) {
        this.questionId = questionId;
        this.question = question;
        this.price = price;
        this.userId = userId;
        this.userName = userName;
        this.userAvatar = userAvatar;
        this.createTime = createTime;
        this.listenedTimes = listenedTimes;
        this.canView = canView;
        this.answerPrice = answerPrice;
        this.answer = answer;
        this.answerSeconds = answerSeconds;
    }

    /**
     * Leaves every field at its Java default (0, null or false), so values can only arrive through
     * direct field access such as reflection.
     */
    public FanCoilQuestionBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: int, string, int, int, three strings, int,
     * byte, int, string, int. Changing either side alone shifts every later read onto the wrong
     * value without any error.
     */
    protected FanCoilQuestionBean(Parcel in) {
        questionId = in.readInt();
        question = in.readString();
        price = in.readInt();
        userId = in.readInt();
        userName = in.readString();
        userAvatar = in.readString();
        createTime = in.readString();
        listenedTimes = in.readInt();
        // canView travels as a byte, and any nonzero byte reads back as true. writeToParcel only
        // ever writes 1 or 0.
        canView = in.readByte() != 0;
        answerPrice = in.readInt();
        answer = in.readString();
        answerSeconds = in.readInt();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild the object from a Parcel.
     * newArray only allocates an array of nulls of the given size.
     */
    public static final Creator<FanCoilQuestionBean> CREATOR = new Creator<FanCoilQuestionBean>() {
        @Override
        public FanCoilQuestionBean createFromParcel(Parcel in) {
            return new FanCoilQuestionBean(in);
        }

        @Override
        public FanCoilQuestionBean[] newArray(int size) {
            return new FanCoilQuestionBean[size];
        }
    };

    public int getQuestionId() {
        return questionId;
    }

    public String getQuestion() {
        return question;
    }

    public int getPrice() {
        return price;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getListenedTimes() {
        return listenedTimes;
    }

    public boolean isCanView() {
        return canView;
    }

    /**
     * The only setter in the class. A copy already written to a Parcel keeps the old value.
     */
    public void setCanView(boolean canView) {
        this.canView = canView;
    }

    public int getAnswerPrice() {
        return answerPrice;
    }

    public String getAnswer() {
        return answer;
    }

    public int getAnswerSeconds() {
        return answerSeconds;
    }

    @Override
    public int describeContents() {
        // Returning 0 says the parcel holds no file descriptors.
        return 0;
    }

    /**
     * flags are ignored and every field is written. A null string goes through writeString and
     * comes back as null from readString.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(questionId);
        dest.writeString(question);
        dest.writeInt(price);
        dest.writeInt(userId);
        dest.writeString(userName);
        dest.writeString(userAvatar);
        dest.writeString(createTime);
        dest.writeInt(listenedTimes);
        dest.writeByte((byte) (canView ? 1 : 0));
        dest.writeInt(answerPrice);
        dest.writeString(answer);
        dest.writeInt(answerSeconds);
    }
}
