/*
 * Lists the current user's prizes in one unpaged list with refresh and load more both switched
 * off. The request is made once from readIntentData, and the presenter hands the result to
 * setData, which replaces the adapter's contents.
 */
package com.zentadex.quatetix.ui.activity.mine;

import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.MyPrizeBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.presenter.MyPrizePresenter;
import com.zentadex.quatetix.ui.adapter.MyPrizeAdapter;
import com.zentadex.quatetix.ui.base.BaseRefreshLceActivity;
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar;
import com.quatetix.mvp.lce.MvpLceView;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前用户的奖品列表
 */

public class MyPrizeActivity extends BaseRefreshLceActivity<List<MyPrizeBean>, MvpLceView<List<MyPrizeBean>>, MyPrizePresenter> implements MvpLceView<List<MyPrizeBean>> {

    /**
     * Taken from the base class's adapter in initViews; the cast holds because createAdapter
     * returns a MyPrizeAdapter.
     */
    private MyPrizeAdapter adapter;

    @Override
    public void initViews() {
        super.initViews();
        adapter = (MyPrizeAdapter) getAdapter();
        // With both gestures off, the load in readIntentData is the only request this screen
        // makes.
        getRefreshLayout().setEnableRefresh(false);
        getRefreshLayout().setEnableLoadMore(false);
    }

    @Override
    public void readIntentData() {
        super.readIntentData();
        // The prize list takes no intent data, so this hook is only used to start the single load.
        loadData(false);
    }

    @Override
    public void initToolbar() {
        new DefaultNavBar.Builder(this, (ViewGroup) findViewById(R.id.root_view))
            .setLeftIcon(R.drawable.ic_back_black)
            .setLeftIconClick(v -> Navigator.back())
            .setTitle(getString(R.string.my_prize_title))
            .build();
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return new MyPrizeAdapter(this, new ArrayList<>());
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public void setData(List<MyPrizeBean> data) {
        // Replaces the whole list; there are no pages to append.
        adapter.setData(data);
    }

    @Override
    public MyPrizePresenter createPresenter() {
        return new MyPrizePresenter(this);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        getPresenter().loadPrizes();
    }

    @Override
    public int getLayoutId() {
        // Uses the shared refresh list layout, which provides the root_view container the toolbar
        // is built into.
        return R.layout.layout_refresh_lce;
    }

    @Override
    protected String getTitleText() {
        return "我的奖品";
    }
}
