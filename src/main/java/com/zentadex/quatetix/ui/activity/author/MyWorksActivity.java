/*
 * Shows the author's works in a three-column grid under a refresh layout that has load-more turned
 * off. Showing the loading state calls loadData, which asks the presenter for the works. setData
 * receives them, fills the adapter and shows the content. The add icon opens the work creation
 * screen for a result, and a RESULT_OK reply starts another automatic refresh.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.WorkBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.presenter.MyWorksPresenter;
import com.zentadex.quatetix.ui.adapter.MyWorksAdapter;
import com.zentadex.quatetix.ui.base.BaseRefreshLceActivity;
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar;
import com.quatetix.mvp.lce.MvpLceView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的作品
 */

public class MyWorksActivity extends BaseRefreshLceActivity<List<WorkBean>, MvpLceView<List<WorkBean>>, MyWorksPresenter> implements MvpLceView<List<WorkBean>> {

    private MyWorksAdapter adapter;

    @Override
    protected String getTitleText() {
        return getString(R.string.author_mywork_label);
    }

    @Override
    public void initRefresh() {
        super.initRefresh();
        // Only pull-to-refresh is used, because the whole list comes back in one load.
        getRefreshLayout().setEnableLoadMore(false);
        getRefreshLayout().autoRefresh();
        // setData writes through this cast field, so data must not arrive before initRefresh has
        // run.
        adapter = (MyWorksAdapter) getAdapter();
    }

    @Override
    public void onStartLoad() {
        super.onStartLoad();
    }

    @Override
    public void initToolbar() {
        new DefaultNavBar.Builder(this, (ViewGroup) findViewById(R.id.root_view))
                .setLeftIcon(R.drawable.ic_back_black)
                .setLeftIconClick(view -> Navigator.back())
                .setRightIcon(R.mipmap.ic_my_work_add)
                .setRightIconClick(view -> {
                    // Request code 1001 is the one onActivityResult checks before it refreshes the
                    // list again.
                    Navigator.startActivityForResult(new Intent(this, WorkCreateActivity.class), 1001);
                })
                .setTitle(getString(R.string.author_mywork_label))
                .build();
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return new MyWorksAdapter(this, new ArrayList<>());
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(this, 3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RESULT_OK must match; a cancelled creation screen leaves the
        // list as it is.
        if (requestCode == 1001 &&
                resultCode == RESULT_OK) {
            getRefreshLayout().autoRefresh();
        }
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        super.showLoading(pullToRefresh);
        // loadData ignores its flag, so a pull refresh and a first load both make the same full
        // presenter request.
        loadData(false);
    }

    @Override
    public void setData(List<WorkBean> data) {
        // setData replaces the adapter's list with the whole result rather than appending to it.
        adapter.setDatas(data);
        showContent();
    }

    @Override
    public MyWorksPresenter createPresenter() {
        return new MyWorksPresenter(this);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        getPresenter().loadWorks();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_refresh_lce;
    }
}
