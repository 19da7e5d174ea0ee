/*
 * One daily item that can be exchanged for joy beans, holding four strings and able to travel in a
 * Parcel. Both Parcel paths handle the fields in the order id, name, bean, rule. Because all four
 * are strings, reordering one side alone silently swaps values instead of failing.
 */
package com.zentadex.quatetix.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 每日欢乐豆兑换商品
 */
public class JoyDailyProductBean implements Parcelable {
    private String id;
    private String name;
    /**
     * Kept as text, so comparing it with a balance needs parsing and a plan for null or
     * non-numeric values.
     */
    private String bean; // 所需欢乐豆
    private String rule;

    public JoyDailyProductBean() {
    }

    protected JoyDailyProductBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        bean = in.readString();
        rule = in.readString();
    }

    /**
     * Android reads this field by name to rebuild instances, and newArray returns an array of
     * nulls.
     */
    public static final Creator<JoyDailyProductBean> CREATOR = new Creator<JoyDailyProductBean>() {
        @Override
        public JoyDailyProductBean createFromParcel(Parcel in) {
            return new JoyDailyProductBean(in);
        }

        @Override
        public JoyDailyProductBean[] newArray(int size) {
            return new JoyDailyProductBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBean() {
        return bean;
    }

    public String getRule() {
        return rule;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags are unused. Null strings are written and then read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(bean);
        dest.writeString(rule);
    }
}
