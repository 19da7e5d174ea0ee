/*
 * Writes one value, the home dialog count, with apply under its own key in the SharedPreferences
 * file "read_config". The file is opened once, on the application context, when the lazily created
 * singleton is first requested.
 */
package com.zentadex.quatetix.repository.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.zentadex.quatetix.QuateTixApplication;

/**
 * 阅读相关的服务端配置
 * Stores how many times the home dialog may be shown, from the global config.
 */
public class ReadConfigManager {

    private static final String PREFS = "read_config";
    private static final String KEY_HOME_DIALOG_COUNT = "home_dialog_count";

    private static volatile ReadConfigManager instance;

    private final SharedPreferences prefs;

    private ReadConfigManager() {
        prefs = QuateTixApplication.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static ReadConfigManager getInstance() {
        if (instance == null) {
            synchronized (ReadConfigManager.class) {
                if (instance == null) {
                    instance = new ReadConfigManager();
                }
            }
        }
        return instance;
    }

    public void setHomeDialogCount(int count) {
        // apply updates the in-memory value at once and writes the file in the background, so a
        // later read sees the new count even before the write finishes.
        prefs.edit().putInt(KEY_HOME_DIALOG_COUNT, count).apply();
    }
}
