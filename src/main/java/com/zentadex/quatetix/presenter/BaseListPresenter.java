/*
 * Base class for list-screen presenters that only passes the Context up to BasePresenter, so list
 * presenters share its request disposal and view dispatch.
 */
package com.zentadex.quatetix.presenter;

import android.content.Context;

import com.quatetix.mvp.MvpView;

/**
 * 列表页 Presenter 基类
 * Adds nothing to BasePresenter; the list presenters page through their data themselves.
 *
 * @param <V> the view type
 */
public class BaseListPresenter<V extends MvpView> extends BasePresenter<V> {

    public BaseListPresenter(Context context) {
        super(context);
    }
}
