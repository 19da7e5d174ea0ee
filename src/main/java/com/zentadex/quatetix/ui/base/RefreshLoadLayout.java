/*
 * Adds load-more on top of SwipeRefreshLayout: a scroll listener on the attached RecyclerView
 * calls dispatchLoadMore when the list reaches its end. The flags enableLoadMore, noMoreData and
 * loadingMore, together with the refresh state, decide whether the OnLoadMoreListener runs. Each
 * dispatch sets loadingMore, which blocks further calls until finishLoadMore or setNoMoreData
 * clears it. A refresh, whether pulled or started by autoRefresh, first clears noMoreData and
 * loadingMore and then calls the refresh listener. Load-more can only fire after
 * attachRecyclerView has been given a list.
 */
package com.zentadex.quatetix.ui.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh around the list of the refresh base classes, with load-more at the end of the
 * list. Load-more fires when the list is scrolled to its last item (auto load-more, the default) or,
 * with auto load-more off, when the user keeps scrolling at the end. It fires once until
 * finishLoadMore; after setNoMoreData(true) it stops until a refresh.
 */
public class RefreshLoadLayout extends SwipeRefreshLayout {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Kept in a field because the superclass gets a wrapper instead; the wrapper reads this field
     * each time a refresh fires.
     */
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private RecyclerView recyclerView;

    private boolean enableLoadMore = true;
    private boolean enableAutoLoadMore = true;
    private boolean noMoreData;
    /**
     * True from a dispatch until finishLoadMore or setNoMoreData, so every further scroll frame at
     * the end is ignored.
     */
    private boolean loadingMore;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
            // Only downward scrolls (dy > 0) count, so layout passes reporting dy 0 and upward
            // scrolls do not load.
            if (enableAutoLoadMore && dy > 0 && isAtLastItem(view)) {
                dispatchLoadMore();
            }
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
            // Without auto load-more, the end counts once a scroll leaves the dragging state with
            // no room left downward. canScrollVertically(-1) also requires room upward, so a list
            // shorter than the view never triggers.
            if (!enableAutoLoadMore && newState != RecyclerView.SCROLL_STATE_DRAGGING
                    && !view.canScrollVertically(1) && view.canScrollVertically(-1)) {
                dispatchLoadMore();
            }
        }
    };

    public RefreshLoadLayout(@NonNull Context context) {
        super(context);
    }

    public RefreshLoadLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnRefreshListener(@Nullable OnRefreshListener listener) {
        refreshListener = listener;
        // The wrapper resets the load-more state before the caller's listener runs, so a list that
        // ran out of data can load more again after a refresh.
        super.setOnRefreshListener(() -> {
            resetLoadMore();
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /**
     * The list whose end triggers load-more.
     */
    public void attachRecyclerView(RecyclerView view) {
        // The listener is moved rather than added twice: the previous list stops dispatching, and
        // passing null detaches it altogether.
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        recyclerView = view;
        if (view != null) {
            view.addOnScrollListener(scrollListener);
        }
    }

    /**
     * Shows the refresh indicator and refreshes, as if the user had pulled. The refresh runs after
     * the current message, so it can be asked for while the screen is still being set up.
     */
    public void autoRefresh() {
        setRefreshing(true);
        // setRefreshing(true) only shows the indicator and calls no listener, so the refresh is
        // started here by hand.
        post(() -> {
            resetLoadMore();
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        });
    }

    public void finishRefresh() {
        setRefreshing(false);
    }

    public void finishLoadMore() {
        loadingMore = false;
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        // Also clears loadingMore, so setting the flag ends a pending load without a separate
        // finishLoadMore call.
        loadingMore = false;
    }

    public void setEnableRefresh(boolean enable) {
        // Only pulling is affected; load-more is driven by the list's scroll listener and still
        // fires.
        setEnabled(enable);
    }

    public void setEnableLoadMore(boolean enable) {
        enableLoadMore = enable;
    }

    public void setEnableAutoLoadMore(boolean enable) {
        enableAutoLoadMore = enable;
    }

    private void resetLoadMore() {
        noMoreData = false;
        loadingMore = false;
    }

    private void dispatchLoadMore() {
        // Refused while a refresh runs, so the two never overlap. loadingMore is set before
        // calling out, so a listener that finishes at once can clear it again.
        if (!enableLoadMore || noMoreData || loadingMore || isRefreshing() || loadMoreListener == null) {
            return;
        }
        loadingMore = true;
        loadMoreListener.onLoadMore();
    }

    private static boolean isAtLastItem(RecyclerView view) {
        RecyclerView.Adapter<?> adapter = view.getAdapter();
        RecyclerView.LayoutManager manager = view.getLayoutManager();
        // With no items, count − 1 is −1, and any last position would pass the final check, so an
        // empty list is never at its end.
        if (adapter == null || manager == null || adapter.getItemCount() == 0) {
            return false;
        }
        int last;
        if (manager instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        } else if (manager instanceof StaggeredGridLayoutManager) {
            // Each span reports its own last visible position, and the largest of them is taken;
            // passing null lets the manager create the array.
            int[] positions = ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null);
            last = -1;
            for (int position : positions) {
                last = Math.max(last, position);
            }
        } else {
            // Other managers fall back to scroll room: no room downward counts as showing the last
            // item, and −1 never does.
            last = view.canScrollVertically(1) ? -1 : adapter.getItemCount() - 1;
        }
        // Example: with 20 items, a last visible position of 19 gives 19 >= 19 (at the end), while
        // 18 does not.
        return last >= adapter.getItemCount() - 1;
    }
}
