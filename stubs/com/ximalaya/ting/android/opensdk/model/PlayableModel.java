// Stand-in for the Ximalaya OpenSDK: com.ximalaya.ting.android.opensdk.model.PlayableModel.
// Something the player can play, known by its id.
package com.ximalaya.ting.android.opensdk.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PlayableModel implements Parcelable {

    private long dataId;

    public PlayableModel() {
    }

    protected PlayableModel(Parcel in) {
        dataId = in.readLong();
    }

    public long getDataId() {
        return dataId;
    }

    public void setDataId(long dataId) {
        this.dataId = dataId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(dataId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PlayableModel> CREATOR = new Creator<PlayableModel>() {
        @Override
        public PlayableModel createFromParcel(Parcel in) {
            return new PlayableModel(in);
        }

        @Override
        public PlayableModel[] newArray(int size) {
            return new PlayableModel[size];
        }
    };
}
