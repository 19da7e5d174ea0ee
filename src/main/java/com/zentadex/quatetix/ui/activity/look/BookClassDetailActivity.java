/*
 * Pages through the books of one category from BookClassDetailPresenter. A pull restarts at page
 * 1, and load-more fetches the next page. loadData builds every request from the category code,
 * the current filterMap and page. Filters are fetched at start and cached by showFilters; the
 * dialog edits them, and BookFilterDismissListener applies the choice when the dialog closes. A
 * failed request steps page back, so the same page is asked for again.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.BookBean;
import com.zentadex.quatetix.model.bean.BookFilterBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.presenter.BookClassDetailPresenter;
import com.zentadex.quatetix.presenter.view.BookClassDetailView;
import com.zentadex.quatetix.ui.adapter.BookRankingDetailAdapter;
import com.zentadex.quatetix.ui.adapter.section.BookClassFilterSection;
import com.zentadex.quatetix.ui.base.BaseRefreshLceActivity;
import com.zentadex.quatetix.utils.ToastUtils;
import com.zentadex.quatetix.utils.WindowUtils;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分类详情
 * The books of one category (extras "title" and "code" from BookClassAdapter), page by page. The
 * filter dialog narrows the list; its choices are kept in filterMap by type.
 */
public class BookClassDetailActivity extends BaseRefreshLceActivity<List<BookBean>, BookClassDetailView, BookClassDetailPresenter>
        implements BookClassDetailView {

    @BindView(R.id.tv_title)
    TextView mTitleTv;

    private String title;
    private String code;
    /**
     * 1-based; page 1 replaces the list and later pages append to it.
     */
    private int page = 1;
    BookRankingDetailAdapter adapter;
    /**
     * Filter type to the chosen option's code, sent with every page request.
     */
    Map<String, String> filterMap = new HashMap<>();
    private List<BookFilterBean> filters;

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_class_detail;
    }

    @Override
    protected String getTitleText() {
        return title;
    }

    @Override
    public void initData() {
        super.initData();
        // Both extras may be absent; loadData sends a null code as an empty value.
        title = getIntent().getStringExtra("title");
        code = getIntent().getStringExtra("code");
    }

    @Override
    public void initViews() {
        super.initViews();
        mTitleTv.setText(title);
        // The page draws behind the transparent status bar, so its own title bar moves below it.
        WindowUtils.setStatusBarPadding(this, findViewById(R.id.root_view));
        adapter = (BookRankingDetailAdapter) getAdapter();
        // The item listener receives this activity to act on the tapped book.
        adapter.setOnItemClickListener(new BookClassItemListener(this));
        // Filters load alongside the first page, so the dialog usually has them by the time it is
        // opened.
        getPresenter().loadFilters();
        getRefreshLayout().autoRefresh();
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return new BookRankingDetailAdapter(this, new ArrayList<>());
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public void onRefresh(boolean pullToRefresh) {
        // page and the no-more flag are reset together, so a refresh after the end of the list can
        // page again.
        page = 1;
        setNoMoreData(false);
        loadData(pullToRefresh);
    }

    @Override
    public void onLoadMore() {
        // page is raised before the request; showError lowers it again if the request fails.
        page++;
        loadData(true);
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        // A failed load more goes back to the last page that loaded, so the next attempt retries it.
        if (page > 1) {
            // Example: loading page 3 fails, page goes back to 2, and the next load-more asks for
            // page 3 again. A failed page 1 stays at 1.
            page--;
        }
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        Map<String, String> params = new HashMap<>();
        // A null code becomes an empty value, so the map never holds null.
        params.put("class", code == null ? "" : code);
        // A category chosen in the filter dialog replaces the one this page was opened with.
        params.putAll(filterMap);
        // page is put last, so no entry in filterMap can override it.
        params.put("page", String.valueOf(page));
        getPresenter().loadBooks(params);
    }

    @Override
    public void showData(List<BookBean> books) {
        // Page 1 replaces the list even when the response is null or empty, which clears earlier
        // results. Later pages append only non-null lists.
        if (page == 1) {
            adapter.setData(books);
        } else if (books != null) {
            adapter.addData(books);
        }
        // An empty page ends the list until the next refresh.
        if (books == null || books.isEmpty()) {
            // Example: page 4 returns no books, and load-more stays off until onRefresh clears the
            // flag.
            setNoMoreData(true);
        }
    }

    @Override
    public void showFilters(List<BookFilterBean> filters) {
        this.filters = filters;
    }

    @OnClick({R.id.iv_back, R.id.tv_classify, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                Navigator.back();
                break;
            case R.id.tv_classify:
                showFilterDialog();
                break;
            case R.id.iv_search:
                Navigator.open(SearchActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * One section per filter group, one option selected in each; closing the dialog applies the
     * selection (BookFilterDismissListener).
     */
    private void showFilterDialog() {
        // With no filters yet, the tap shows a toast and asks for them again; the user has to tap
        // once more after they arrive.
        if (filters == null || filters.isEmpty()) {
            ToastUtils.show(R.string.toast_no_data);
            getPresenter().loadFilters();
            return;
        }
        SectionedRecyclerViewAdapter sectionAdapter = new SectionedRecyclerViewAdapter();
        for (BookFilterBean filter : filters) {
            BookClassFilterSection section = new BookClassFilterSection(this, filter);
            // Any option tap redraws every section, so the selection shown in each group stays
            // current.
            section.setOnFilterClickListener((filterSection, holder, position) -> sectionAdapter.notifyDataSetChanged());
            sectionAdapter.addSection(section);
        }
        RecyclerView filterList = new RecyclerView(this);
        filterList.setLayoutManager(new LinearLayoutManager(this));
        filterList.setAdapter(sectionAdapter);

        // The OK button has no listener of its own; it only dismisses the dialog. The dismiss
        // listener therefore applies the choice, and it does so too when the dialog is closed any
        // other way.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(filterList)
                .setPositiveButton(R.string.ok, null)
                .create();
        dialog.setOnDismissListener(new BookFilterDismissListener(this, filters));
        dialog.show();
    }

    @Override
    public BookClassDetailPresenter createPresenter() {
        return new BookClassDetailPresenter(this);
    }
}
