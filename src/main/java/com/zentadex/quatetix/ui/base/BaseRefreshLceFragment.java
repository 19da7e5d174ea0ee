/*
 * List base for fragments with pull-to-refresh, load-more and LCE states. Unlike the activity
 * version, it uses no reflection: the refresh chain is plain method calls, and a screen can
 * override any step. The state views go into the fragment's own frame. Everything is built in
 * onBaseViewCreated, after the presenter is attached and before initView.
 */
package com.zentadex.quatetix.ui.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.quatetix.mvp.MvpView;
import com.quatetix.mvp.lce.MvpLceView;
import com.zentadex.quatetix.presenter.BasePresenter;

/**
 * 下拉刷新 / 上拉加载的列表 Fragment 基类
 * Before the view hooks run, the list is set up (see {@link RefreshListViews}) with
 * createLayoutManager and createAdapter, and the loading / error / empty views are laid over the
 * page (see {@link LceViews}). A pull (or autoRefresh) calls onRefresh, which by default calls
 * onRefreshData, which by default calls loadData(true). The end of the list calls loadNextPage.
 * Showing content, an error or data ends the refresh and the load-more.
 */
public abstract class BaseRefreshLceFragment<M, V extends MvpView, P extends BasePresenter>
        extends BaseMvpFragment<V, P> implements MvpLceView<M> {

    protected RecyclerView recyclerView;
    private RefreshLoadLayout refreshLayout;
    private RecyclerView.Adapter adapter;
    private LceViews lceViews;

    public abstract RecyclerView.Adapter createAdapter();

    public abstract RecyclerView.LayoutManager createLayoutManager();

    @Override
    protected void onBaseViewCreated(FrameLayout frame, View layout) {
        super.onBaseViewCreated(frame, layout);
        // The list is looked for inside the inflated layout, or in the frame when the layout is
        // not a ViewGroup.
        RefreshListViews views = new RefreshListViews(layout instanceof ViewGroup ? (ViewGroup) layout : frame);
        recyclerView = views.recyclerView;
        refreshLayout = views.refreshLayout;
        // Tapping the error view shows the full loading view and loads with pullToRefresh false.
        // Because they are added after the layout, the state views draw above the list.
        lceViews = new LceViews(frame, () -> {
            showLoading(false);
            loadData(false);
        });

        RecyclerView.LayoutManager layoutManager = createLayoutManager();
        if (layoutManager != null) {
            recyclerView.setLayoutManager(layoutManager);
        }
        adapter = createAdapter();
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
        }
        // Listeners are wired once per view, each time on that view's own refresh layout.
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::loadNextPage);
    }

    // --- 刷新钩子 ---

    /**
     * A pull or autoRefresh.
     */
    public void onRefresh() {
        // A screen that overrides this skips onRefreshData and loadData unless it calls super.
        onRefreshData();
    }

    public void onRefreshData() {
        loadData(true);
    }

    /**
     * Loads everything the page shows.
     */
    public void loadAll(boolean pullToRefresh) {
    }

    /**
     * The end of the list was reached.
     */
    public void loadNextPage() {
    }

    // --- 列表 ---

    public RefreshLoadLayout getRefreshLayout() {
        return refreshLayout;
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    /**
     * The content of the LCE states: the refresh layout around the list.
     */
    public View getContentView() {
        return refreshLayout;
    }

    public void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Same as {@link #finishRefresh()}.
     */
    public void onRefreshDone() {
        finishRefresh();
    }

    public void finishLoadMore() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    public void setNoMoreData(boolean noMoreData) {
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(noMoreData);
        }
    }

    public void setLoadMoreEnabled(boolean enabled) {
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(enabled);
        }
    }

    // --- LCE ---

    @Override
    public void showLoading(boolean pullToRefresh) {
        // The loading view needs three things: the call is not a pull, the state views exist, and
        // no pull is running. For example, a presenter that calls showLoading(false) during a pull
        // adds nothing.
        if (!pullToRefresh && lceViews != null
                && (refreshLayout == null || !refreshLayout.isRefreshing())) {
            lceViews.showLoading();
        }
    }

    @Override
    public void showContent() {
        if (lceViews != null) {
            lceViews.hideAll();
        }
        finishRefresh();
        finishLoadMore();
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        if (lceViews != null) {
            // A failed pull keeps the list and only clears the state views.
            if (pullToRefresh) {
                lceViews.hideAll();
            } else {
                lceViews.showError();
            }
        }
        finishRefresh();
        finishLoadMore();
    }

    @Override
    public void setData(M data) {
        // The state views are left as they are here; only the indicators are stopped before
        // showData runs.
        finishRefresh();
        finishLoadMore();
        showData(data);
    }

    /**
     * Renders the data given to setData.
     */
    public void showData(M data) {
    }

    @Override
    public void loadData(boolean pullToRefresh) {
    }
}
