/*
 * Shows every category in a three-column grid filled by one request to BookClassPresenter.
 * initViews adds spacing around the items, turns off load-more and starts a refresh. Every refresh
 * reloads the full list, and showData hands it to BookClassAdapter.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.BookClassBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.presenter.BookClassPresenter;
import com.zentadex.quatetix.ui.adapter.BookClassAdapter;
import com.zentadex.quatetix.ui.base.BaseRefreshLceActivity;
import com.zentadex.quatetix.ui.base.decoration.ItemOffsetDecoration;
import com.zentadex.quatetix.utils.DensityUtils;
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar;
import com.quatetix.mvp.lce.MvpLceView;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部分类
 * A grid of every book category; a tap opens BookClassDetailActivity (see BookClassAdapter).
 */
public class BookClassActivity extends BaseRefreshLceActivity<List<BookClassBean>, MvpLceView<List<BookClassBean>>, BookClassPresenter>
        implements MvpLceView<List<BookClassBean>> {

    private BookClassAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_class;
    }

    @Override
    protected String getTitleText() {
        return "全部分类";
    }

    @Override
    public void initToolbar() {
        // The bar is built inside root_view, so the layout must contain a view with that id.
        new DefaultNavBar.Builder(this, (ViewGroup) findViewById(R.id.root_view))
                .setLeftIcon(R.drawable.ic_back_black)
                .setLeftIconClick(view -> Navigator.back())
                .setTitle("全部分类")
                .build();
    }

    @Override
    public void initViews() {
        super.initViews();
        // The cast relies on createAdapter returning a BookClassAdapter.
        adapter = (BookClassAdapter) getAdapter();
        // dp2px turns 6dp into pixels, so the gap looks the same on every screen density.
        recyclerView.addItemDecoration(new ItemOffsetDecoration(DensityUtils.dp2px(6)));
        // The categories come in one response, so there is no next page.
        getRefreshLayout().setEnableLoadMore(false);
        getRefreshLayout().autoRefresh();
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return new BookClassAdapter(this, new ArrayList<>());
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Three columns; changing the count also changes the width of each cell.
        return new GridLayoutManager(this, 3);
    }

    @Override
    public void onRefresh(boolean pullToRefresh) {
        // Pulled and automatic refreshes both end in loadData.
        loadData(pullToRefresh);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // pullToRefresh is ignored; every load asks for the full set of categories.
        getPresenter().loadBookClasses("");
    }

    @Override
    public void showData(List<BookClassBean> classes) {
        // Each response goes to the adapter whole; there is never a page to append.
        adapter.setData(classes);
    }

    @Override
    public BookClassPresenter createPresenter() {
        return new BookClassPresenter(this);
    }
}
