/*
 * List base for activities with pull-to-refresh and load-more, built on the LCE activity.
 * onBaseDataReady finds the list and the refresh layout in the page, installs the layout manager
 * and the adapter, and wires the refresh layout to dispatchRefresh and dispatchLoadMore. These use
 * Hooks to call just one of several synonym hooks, so a screen that overrides two of them gets
 * only the first in the order. The LCE methods are widened to also stop the refresh and load-more
 * indicators, and many getters and setters are aliases of the same refresh-layout calls.
 */
package com.zentadex.quatetix.ui.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quatetix.mvp.MvpView;
import com.zentadex.quatetix.presenter.BasePresenter;

/**
 * 下拉刷新 / 上拉加载的列表页基类
 * After the data hooks, the list is set up (see {@link RefreshListViews}) with the layout manager
 * from createLayoutManager and the adapter from createAdapter, so the view hooks can already use
 * recyclerView, getAdapter() and getRefreshLayout(). Then initRefresh and loadInitialData run.
 * <p>
 * A pull (or autoRefresh) calls the first refresh hook the screen overrides, in this order:
 * onRefresh(boolean), onRefresh(), onRefreshData, refreshData, reloadData; with none of them it
 * calls loadData(true). Reaching the end of the list calls onLoadMore or loadMore. Showing content,
 * an error or data ends the refresh and the load-more.
 */
public abstract class BaseRefreshLceActivity<M, V extends MvpView, P extends BasePresenter>
        extends BaseMvpLceActivity<M, V, P> {

    protected RecyclerView recyclerView;
    /**
     * The same list as {@link #recyclerView}.
     */
    protected RecyclerView mRecyclerView;
    /**
     * Set in onBaseDataReady; the null checks below cover calls made before that.
     */
    private RefreshLoadLayout refreshLayout;
    private RecyclerView.Adapter adapter;

    public abstract RecyclerView.Adapter createAdapter();

    public abstract RecyclerView.LayoutManager createLayoutManager();

    @Override
    protected void onBaseDataReady() {
        super.onBaseDataReady();
        ViewGroup content = findViewById(android.R.id.content);
        // The page root is the first child of the window content. The list is searched for under
        // the root, or under content itself when there is no root or it is not a ViewGroup.
        View root = content.getChildCount() > 0 ? content.getChildAt(0) : null;
        RefreshListViews views = new RefreshListViews(root instanceof ViewGroup ? (ViewGroup) root : content);
        recyclerView = views.recyclerView;
        mRecyclerView = recyclerView;
        refreshLayout = views.refreshLayout;
        // The move is needed only when the refresh layout sits directly in the content frame next
        // to the state views. Re-adding it at index 0 makes it draw first, and the saved layout
        // params are restored.
        if (refreshLayout.getParent() == content) {
            // Keep the state views above the list.
            ViewGroup.LayoutParams params = refreshLayout.getLayoutParams();
            content.removeView(refreshLayout);
            content.addView(refreshLayout, 0, params);
        }

        RecyclerView.LayoutManager layoutManager = createLayoutManager();
        // Either factory may return null, which leaves the list as the layout configured it.
        if (layoutManager != null) {
            recyclerView.setLayoutManager(layoutManager);
        }
        adapter = createAdapter();
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
        }
        // Because these are method references, the choice of hook is made again on every pull, not
        // once here.
        refreshLayout.setOnRefreshListener(this::dispatchRefresh);
        refreshLayout.setOnLoadMoreListener(this::dispatchLoadMore);
    }

    @Override
    protected void onBaseViewsReady() {
        super.onBaseViewsReady();
        // This runs after every listener hook and before loadTasks.
        initRefresh();
        loadInitialData();
    }

    /**
     * Tapping the error view: refreshes through reload(false) when the screen overrides it, else
     * like a pull.
     */
    @Override
    protected void onErrorRetry() {
        // The error view is hidden and any indicator stopped before the list is reloaded by one of
        // two routes.
        showContent();
        // Only an override in the screen, or in a class between it and this base, counts; the
        // empty reload declared here is never found.
        if (Hooks.overrides(this, BaseRefreshLceActivity.class, "reload", boolean.class)) {
            reload(false);
        } else if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    private void dispatchRefresh() {
        // onStartLoad always runs first, whichever hook follows.
        onStartLoad();
        Class<?> base = BaseRefreshLceActivity.class;
        // Example: a screen that declares only refreshData(boolean) fails the first three checks
        // and gets refreshData(true), while a screen that declares both onRefresh() and
        // reloadData(boolean) gets only onRefresh(). Each check walks the class chain by
        // reflection on every pull.
        if (Hooks.overrides(this, base, "onRefresh", boolean.class)) {
            onRefresh(true);
        } else if (Hooks.overrides(this, base, "onRefresh")) {
            onRefresh();
        } else if (Hooks.overrides(this, base, "onRefreshData", boolean.class)) {
            onRefreshData(true);
        } else if (Hooks.overrides(this, base, "refreshData", boolean.class)) {
            refreshData(true);
        } else if (Hooks.overrides(this, base, "reloadData", boolean.class)) {
            reloadData(true);
        } else {
            loadData(true);
        }
    }

    private void dispatchLoadMore() {
        Class<?> base = BaseRefreshLceActivity.class;
        if (Hooks.overrides(this, base, "onLoadMore")) {
            onLoadMore();
        } else if (Hooks.overrides(this, base, "loadMore")) {
            loadMore();
        } else {
            // With no load-more hook, the footer is stopped at once, so it does not keep spinning.
            finishLoadMore();
        }
    }

    // --- 刷新钩子 ---

    public void onRefresh(boolean pullToRefresh) {
    }

    protected void onRefresh() {
    }

    public void onRefreshData(boolean pullToRefresh) {
    }

    public void refreshData(boolean pullToRefresh) {
    }

    public void reloadData(boolean pullToRefresh) {
    }

    /**
     * Tapping the error view loads again through this hook when a screen overrides it.
     */
    public void reload(boolean pullToRefresh) {
    }

    /**
     * Called when a refresh starts.
     */
    public void onStartLoad() {
    }

    public void initRefresh() {
    }

    public void loadInitialData() {
    }

    public void onLoadMore() {
    }

    public void loadMore() {
    }

    // --- 列表 ---

    public RefreshLoadLayout getRefreshLayout() {
        return refreshLayout;
    }

    public RefreshLoadLayout getSmartRefresh() {
        return refreshLayout;
    }

    public RefreshLoadLayout getRefreshView() {
        return refreshLayout;
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public RecyclerView.Adapter getListAdapter() {
        return adapter;
    }

    public RecyclerView.Adapter getRecyclerAdapter() {
        return adapter;
    }

    // --- 刷新 / 加载状态 ---

    public void finishRefresh() {
        // Does nothing before onBaseDataReady has set up the list.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    public void refreshComplete() {
        finishRefresh();
    }

    public void stopRefreshing() {
        finishRefresh();
    }

    public void finishLoadMore() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    public void loadMoreComplete() {
        finishLoadMore();
    }

    public void onLoadComplete() {
        finishLoadMore();
    }

    /**
     * true: the list has no further pages, so load-more stops until the next refresh.
     */
    public void setNoMoreData(boolean noMoreData) {
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(noMoreData);
        }
    }

    public void setNoMore(boolean noMore) {
        setNoMoreData(noMore);
    }

    public void setLoadMoreEnd(boolean end) {
        setNoMoreData(end);
    }

    public void showNoMoreData(boolean noMoreData) {
        setNoMoreData(noMoreData);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(enabled);
        }
    }

    /**
     * true shows the empty view over the list, false hides it.
     */
    public void showEmptyState(boolean empty) {
        if (empty) {
            showEmpty();
        } else {
            showContent();
        }
    }

    /**
     * Hides the loading view, showing the content.
     */
    public void hideLoading() {
        showContent();
    }

    public void hideProgress() {
        showContent();
    }

    // --- LCE ---

    @Override
    public void showContent() {
        // Every content, error or data call also stops both indicators, so a screen needs no
        // separate finish call after a load.
        super.showContent();
        finishRefresh();
        finishLoadMore();
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        finishRefresh();
        finishLoadMore();
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        // A running pull already shows its own indicator.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            return;
        }
        super.showLoading(pullToRefresh);
    }

    @Override
    public void setData(M data) {
        // The indicators are stopped before the data is rendered.
        finishRefresh();
        finishLoadMore();
        super.setData(data);
    }
}
