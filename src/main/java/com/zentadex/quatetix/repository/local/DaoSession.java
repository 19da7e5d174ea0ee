/*
 * Keeps the chosen channels as one comma-joined string under a single SharedPreferences key and
 * rebuilds the list by splitting that string. The instance holds no state, so every call reads or
 * writes the file through the application context.
 */
package com.zentadex.quatetix.repository.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.zentadex.quatetix.QuateTixApplication;

import java.util.List;

/**
 * 书城频道的本地保存：记住用户在频道管理里选中的频道（按顺序，以逗号分隔保存）。
 */
public class DaoSession {

    private static final String PREFS_NAME = "channel_config";
    private static final String KEY_CHANNELS = "channels";

    private static volatile DaoSession instance;

    private DaoSession() {
    }

    public static DaoSession getInstance() {
        if (instance == null) {
            synchronized (DaoSession.class) {
                if (instance == null) {
                    instance = new DaoSession();
                }
            }
        }
        return instance;
    }

    public void saveChannels(List<String> channels) {
        // A comma goes in front of every name but the first, so ["a", "b", "c"] becomes "a,b,c"
        // and an empty list is stored as "". A name must not contain a comma, because it would
        // come back as two names.
        StringBuilder value = new StringBuilder();
        for (String channel : channels) {
            if (value.length() > 0) {
                value.append(',');
            }
            value.append(channel);
        }
        SharedPreferences prefs = QuateTixApplication.getContext()
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        prefs.edit().putString(KEY_CHANNELS, value.toString()).apply();
    }

    /**
     * 保存的频道名，按保存时的顺序；没有保存过时为空列表。
     */
    public List<String> getChannels() {
        String value = QuateTixApplication.getContext()
                .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_CHANNELS, "");
        List<String> channels = new java.util.ArrayList<>();
        // Splitting "" yields one empty piece, which the empty check drops, so a missing value
        // gives an empty list. The same check drops empty names from the saved list.
        for (String channel : value.split(",")) {
            if (!channel.isEmpty()) {
                channels.add(channel);
            }
        }
        return channels;
    }
}
