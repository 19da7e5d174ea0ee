/*
 * Shows the limited-time free listen books in a pull-to-refresh list. initViews takes the adapter
 * built by createAdapter and starts an automatic refresh. The refresh hook calls loadData, which
 * asks ListenBookPresenter to load the books, and the result comes back through setData, which
 * ends the refresh and replaces every row. There is no paging, because automatic load-more is
 * turned off.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.ListenBookBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.presenter.ListenBookPresenter;
import com.zentadex.quatetix.ui.base.BaseRefreshLceActivity;
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar;
import com.quatetix.mvp.lce.MvpLceView;

import java.util.List;

public class ListenBookFreeActivity extends BaseRefreshLceActivity<List<ListenBookBean>, MvpLceView<List<ListenBookBean>>, ListenBookPresenter> implements MvpLceView<List<ListenBookBean>> {

    private BaseQuickAdapter adapter;
    @Override
    protected String getTitleText() {
        return "限时免费";
    }


    @Override
    public int getLayoutId() {
        return R.layout.layout_refresh_lce;
    }

    /**
     * The refresh hook (autoRefresh in initViews, or a pull) loads the list.
     */
    @Override
    public void onRefreshData(boolean pullToRefresh) {
        loadData(pullToRefresh);
    }

    @Override
    public void initToolbar() {
        DefaultNavBar.Builder builder = new DefaultNavBar.Builder(this, (ViewGroup) findViewById(R.id.root_view));
        builder.setLeftIcon(R.drawable.ic_back_black)
                .setLeftIconClick(v -> Navigator.back())
                .setTitle("限时免费")
                .build();
    }

    @Override
    public void initViews() {
        super.initViews();
        // Cast so replaceData can be called; it holds the FreeListenBookAdapter returned by
        // createAdapter.
        adapter = (BaseQuickAdapter) getListAdapter();

        getRefreshLayout().setEnableAutoLoadMore(false);
        getRefreshLayout().autoRefresh();

    }


    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return new FreeListenBookAdapter(this,R.layout.item_listen_book_free);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        super.loadData(pullToRefresh);
        // The base class's loadData runs first, then the presenter request whose result arrives in
        // setData.
        getPresenter().loadListenBooks();
    }

    @Override
    public void setData(List<ListenBookBean> data) {
        // The refresh is finished before the null check, so a null result still ends the refresh
        // indicator and keeps the previous rows.
        getRefreshLayout().finishRefresh();
        if (data == null) {
            return;
        }

        adapter.replaceData(data);

    }

    @NonNull
    @Override
    public ListenBookPresenter createPresenter() {
        return new ListenBookPresenter(this);
    }


}
