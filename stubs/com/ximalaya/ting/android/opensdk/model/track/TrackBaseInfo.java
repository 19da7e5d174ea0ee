// Stand-in for the Ximalaya OpenSDK as customised by this app:
// com.ximalaya.ting.android.opensdk.model.track.TrackBaseInfo. The paywall facts of one track
// (VIP, prices, the listener's balance and auto-buy setting), handed to the app by the player.
package com.ximalaya.ting.android.opensdk.model.track;

import android.os.Parcel;
import android.os.Parcelable;

public class TrackBaseInfo implements Parcelable {

    private long trackId;
    private boolean vip;
    private boolean userIsMember;
    private int subscribeType;
    private int chapterPrice;
    private int totalPrice;
    private int memberChapterPrice;
    private int memberTotalPrice;
    private int balance;
    private int isAutoBuy;

    public TrackBaseInfo() {
    }

    protected TrackBaseInfo(Parcel in) {
        trackId = in.readLong();
        vip = in.readInt() != 0;
        userIsMember = in.readInt() != 0;
        subscribeType = in.readInt();
        chapterPrice = in.readInt();
        totalPrice = in.readInt();
        memberChapterPrice = in.readInt();
        memberTotalPrice = in.readInt();
        balance = in.readInt();
        isAutoBuy = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(trackId);
        dest.writeInt(vip ? 1 : 0);
        dest.writeInt(userIsMember ? 1 : 0);
        dest.writeInt(subscribeType);
        dest.writeInt(chapterPrice);
        dest.writeInt(totalPrice);
        dest.writeInt(memberChapterPrice);
        dest.writeInt(memberTotalPrice);
        dest.writeInt(balance);
        dest.writeInt(isAutoBuy);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TrackBaseInfo> CREATOR = new Creator<TrackBaseInfo>() {
        @Override
        public TrackBaseInfo createFromParcel(Parcel in) {
            return new TrackBaseInfo(in);
        }

        @Override
        public TrackBaseInfo[] newArray(int size) {
            return new TrackBaseInfo[size];
        }
    };

    public long getTrackId() {
        return trackId;
    }

    public void setTrackId(long trackId) {
        this.trackId = trackId;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public boolean isUserIsMember() {
        return userIsMember;
    }

    public void setUserIsMember(boolean userIsMember) {
        this.userIsMember = userIsMember;
    }

    public int getSubscribeType() {
        return subscribeType;
    }

    public void setSubscribeType(int subscribeType) {
        this.subscribeType = subscribeType;
    }

    public int getChapterPrice() {
        return chapterPrice;
    }

    public void setChapterPrice(int chapterPrice) {
        this.chapterPrice = chapterPrice;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getMemberChapterPrice() {
        return memberChapterPrice;
    }

    public void setMemberChapterPrice(int memberChapterPrice) {
        this.memberChapterPrice = memberChapterPrice;
    }

    public int getMemberTotalPrice() {
        return memberTotalPrice;
    }

    public void setMemberTotalPrice(int memberTotalPrice) {
        this.memberTotalPrice = memberTotalPrice;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public int getIsAutoBuy() {
        return isAutoBuy;
    }

    public void setIsAutoBuy(int isAutoBuy) {
        this.isAutoBuy = isAutoBuy;
    }
}
