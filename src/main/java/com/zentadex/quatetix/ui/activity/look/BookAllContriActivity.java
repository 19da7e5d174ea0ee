/*
 * Shows a single refreshable list of contributors, loaded in one request from
 * BookActivenessPresenter and drawn by BookActivenessAdapter. initViews keeps the adapter, turns
 * off load-more and starts a refresh. Every refresh, pulled or automatic, reloads the whole list,
 * and showData hands it to the adapter.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.UserRankBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.presenter.BookActivenessPresenter;
import com.zentadex.quatetix.ui.adapter.BookActivenessAdapter;
import com.zentadex.quatetix.ui.base.BaseRefreshLceActivity;
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar;
import com.quatetix.mvp.lce.MvpLceView;

import java.util.ArrayList;
import java.util.List;

/**
 * 全站贡献榜
 * Opened from a user's pay-level badge: the readers' contributions over every book.
 */
public class BookAllContriActivity extends BaseRefreshLceActivity<List<UserRankBean>, MvpLceView<List<UserRankBean>>, BookActivenessPresenter>
        implements MvpLceView<List<UserRankBean>> {

    private BookActivenessAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.layout_refresh_lce;
    }

    @Override
    protected String getTitleText() {
        return "贡献榜";
    }

    @Override
    public void initToolbar() {
        // The nav bar is built inside root_view, so the layout must contain a view with that id.
        new DefaultNavBar.Builder(this, (ViewGroup) findViewById(R.id.root_view))
                .setLeftIcon(R.drawable.ic_back_black)
                .setLeftIconClick(view -> Navigator.back())
                .setTitle("贡献榜")
                .build();
    }

    @Override
    public void initViews() {
        super.initViews();
        // The cast relies on createAdapter returning a BookActivenessAdapter.
        adapter = (BookActivenessAdapter) getAdapter();
        // The whole list comes in one response.
        getRefreshLayout().setEnableLoadMore(false);
        // autoRefresh starts the first load through the same path as a pull.
        getRefreshLayout().autoRefresh();
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        // The list starts empty; showData fills it once the presenter answers.
        return new BookActivenessAdapter(this, new ArrayList<>(), 1);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public void onRefresh(boolean pullToRefresh) {
        // Pulled and automatic refreshes both end in loadData.
        loadData(pullToRefresh);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // pullToRefresh is ignored; every load asks for the whole list.
        getPresenter().loadAllContributors();
    }

    @Override
    public void showData(List<UserRankBean> users) {
        // Each response goes straight to the adapter; with load-more off, there is never a page to
        // append.
        adapter.setData(users);
    }

    @Override
    public BookActivenessPresenter createPresenter() {
        return new BookActivenessPresenter(this);
    }
}
