/*
 * Adds a presenter to BaseActivity. The activity itself is cast to V and handed to the presenter,
 * so a screen must implement the view type it declares.
 */
package com.zentadex.quatetix.ui.base;

import com.quatetix.mvp.MvpView;
import com.zentadex.quatetix.presenter.BasePresenter;

/**
 * MVP Activity 基类
 * The presenter from createPresenter is made and attached to this activity right after the layout
 * is bound, before the data hooks run, and detached in onDestroy.
 *
 * @param <V> the view type the presenter talks to
 * @param <P> the presenter
 */
public abstract class BaseMvpActivity<V extends MvpView, P extends BasePresenter> extends BaseActivity
        implements MvpView {

    protected P presenter;

    public abstract P createPresenter();

    public P getPresenter() {
        return presenter;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onBaseCreated() {
        super.onBaseCreated();
        // A null presenter is allowed; attaching and detaching are then skipped.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView((V) this);
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before super.onDestroy clears the requests and unbinds the
        // views.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
