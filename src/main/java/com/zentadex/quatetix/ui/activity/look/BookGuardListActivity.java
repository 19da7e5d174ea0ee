/*
 * Lists a book's guard users page by page. initData reads the book id and requests page 1; each
 * load-more increments the page counter and requests the next page from BookGuardUserPresenter.
 * showData uses the counter to decide whether the result replaces the list or is appended, and an
 * empty later page ends paging.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.BookGuardUserBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.presenter.BookGuardUserPresenter;
import com.zentadex.quatetix.ui.adapter.BookGuardListAdapter;
import com.zentadex.quatetix.ui.base.BaseRefreshLceActivity;
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar;
import com.quatetix.mvp.lce.MvpLceView;

import java.util.ArrayList;
import java.util.List;

public class BookGuardListActivity extends BaseRefreshLceActivity<List<BookGuardUserBean>, MvpLceView<List<BookGuardUserBean>>, BookGuardUserPresenter> implements MvpLceView<List<BookGuardUserBean>> {


    private BookGuardListAdapter adapter;
    private String bookId;
    /**
     * Page last requested, starting at 1; showData reads it to tell the first page from later
     * ones.
     */
    private int page = 1;

    @Override
    protected String getTitleText() {
        return getString(R.string.guard_histroy);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Pull-to-refresh is off; load-more keeps the base class's setting.
        getRefreshLayout().setEnableRefresh(false);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = (BookGuardListAdapter) getAdapter();
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        bookId = intent.getStringExtra("book");
        loadData(true);
    }

    @Override
    public void initToolbar() {
        new DefaultNavBar.Builder(this, (ViewGroup) findViewById(R.id.root_view))
                .setLeftIcon(R.drawable.ic_back_black)
                .setLeftIconClick(view -> Navigator.back())
                .setTitle(getString(R.string.guard_histroy))
                .build();
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return new BookGuardListAdapter(this, new ArrayList<>());
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Incremented before the request, so after two load-mores the request is for page 3.
        page ++;
        getPresenter().loadGuardUsers(bookId, page);
    }

    @Override
    public void showData(List<BookGuardUserBean> users) {
        // The first page replaces the adapter data as given.
        if (page == 1) {
            adapter.setData(users);
        } else {
            // A later page with items is appended and the load-more spinner is closed; an empty or
            // null page marks that no more data exists instead.
            if (users != null && users.size() > 0) {
                adapter.addData(users);
                finishLoadMore();
            } else {
                setNoMoreData(true);
            }
        }
    }

    @Override
    public BookGuardUserPresenter createPresenter() {
        return new BookGuardUserPresenter(this);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Uses the current page, which is 1 on the first call from initData.
        getPresenter().loadGuardUsers(bookId, page);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_refresh_lce;
    }
}
