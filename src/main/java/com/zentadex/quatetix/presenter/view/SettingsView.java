/*
 * View contract for settings. It has loading, message, map and boolean-state callbacks.
 */
package com.zentadex.quatetix.presenter.view;

import java.util.Map;

import com.quatetix.mvp.MvpView;

public interface SettingsView extends MvpView {
    void showSettingsLoading();

    void showSettingsMessage(String msg);

    /**
     * The map values are boxed Integer objects, so an entry's value may be null.
     */
    void showSettingsMap(Map<String, Integer> data);

    void showSettingsState(boolean state);
}
