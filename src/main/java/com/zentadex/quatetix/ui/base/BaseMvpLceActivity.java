/*
 * Adds loading, error and empty states to the MVP activity. The presenter's view calls
 * (showLoading, showContent, showError, showEmpty, setData) become visibility changes on one
 * LceViews over the window content. Every call checks that the LceViews exists, so calls made
 * before onBaseCreated do nothing.
 */
package com.zentadex.quatetix.ui.base;

import android.widget.FrameLayout;

import com.quatetix.mvp.MvpView;
import com.quatetix.mvp.lce.MvpLceView;
import com.zentadex.quatetix.presenter.BasePresenter;

/**
 * MVP Activity 基类，带加载中 / 出错 / 空数据三种状态
 * The state views are laid over the page (see {@link LceViews}); tapping the error view loads
 * again. setData hands the data to showData and showContent(data), which screens override to
 * render it.
 *
 * @param <M> the data the screen shows
 */
public abstract class BaseMvpLceActivity<M, V extends MvpView, P extends BasePresenter>
        extends BaseMvpActivity<V, P> implements MvpLceView<M> {

    private LceViews lceViews;

    @Override
    protected void onBaseCreated() {
        // These are built before super.onBaseCreated, so the state views exist before the
        // presenter is attached. Added to the window content after the layout, they draw above it.
        FrameLayout content = findViewById(android.R.id.content);
        lceViews = new LceViews(content, this::onErrorRetry);
        super.onBaseCreated();
    }

    /**
     * Tapping the error view: shows loading and loads again.
     */
    protected void onErrorRetry() {
        showLoading(false);
        loadData(false);
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        // A pull-to-refresh load never shows the full-screen spinner.
        if (!pullToRefresh && lceViews != null) {
            lceViews.showLoading();
        }
    }

    @Override
    public void showContent() {
        if (lceViews != null) {
            lceViews.hideAll();
        }
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        if (lceViews == null) {
            return;
        }
        // A failed pull only clears the state views and keeps the old content; a failed first load
        // shows the error view, which can be tapped.
        if (pullToRefresh) {
            lceViews.hideAll();
        } else {
            lceViews.showError();
        }
    }

    public void showEmpty() {
        if (lceViews != null) {
            lceViews.showEmpty();
        }
    }

    @Override
    public void setData(M data) {
        // Both renderers are called in this order, so a screen can override either one.
        showData(data);
        showContent(data);
    }

    /**
     * Renders the data given to setData.
     */
    public void showData(M data) {
    }

    /**
     * Renders the data given to setData.
     */
    public void showContent(M data) {
    }

    @Override
    public void loadData(boolean pullToRefresh) {
    }
}
