package com.quatetix.mvp.viewstate;

import android.os.Bundle;

import com.quatetix.mvp.MvpView;

/**
 * 视图状态：在 Bundle 中保存、恢复，并重新应用到视图上。
 * (Named DaoSession in this package; it has nothing to do with greenDAO's DaoSession.)
 *
 * @param <V> the view the state is applied to
 */
public interface DaoSession<V extends MvpView> {

    /**
     * Writes the state into the bundle being saved.
     */
    void saveState(Bundle out);

    /**
     * Reads the state back from a saved bundle.
     *
     * @return the restored state, or null when there was nothing to restore
     */
    DaoSession<V> restoreState(Bundle bundle);

    /**
     * Applies the state to the view.
     *
     * @param freshData true when the data was loaded anew rather than kept across the restore
     */
    void applyState(V view, boolean freshData);
}
