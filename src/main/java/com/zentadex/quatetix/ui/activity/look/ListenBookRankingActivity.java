/*
 * Shows two listen-book rankings, chosen by tabs, as a paged list with load-more but without
 * pull-to-refresh. currentTab selects between the presenter's loadPopularity and loadLatestUpdate.
 * page tracks the last page requested: onRefreshData resets it to 1, onLoadMore increments it, and
 * showError steps it back. setData uses page to decide whether to replace the list or append to
 * it. Because refresh is disabled, initData starts the first load by calling onRefreshData.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.ListenBookBean;
import com.zentadex.quatetix.model.bean.TabEntity;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.presenter.ListenBookRankingPresenter;
import com.zentadex.quatetix.ui.base.BaseRefreshLceActivity;
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.quatetix.mvp.lce.MvpLceView;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜详情界面
 */
public class ListenBookRankingActivity extends BaseRefreshLceActivity<List<ListenBookBean>, MvpLceView<List<ListenBookBean>>, ListenBookRankingPresenter> implements MvpLceView<List<ListenBookBean>> {

    @BindView(R.id.tab_layout)
    CommonTabLayout mTabLayout;

    /**
     * One tab is created per title, index 0 for 人气榜 and 1 for 更新榜.
     */
    private String[] tabTitles = {"人气榜", "更新榜"};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * 0 requests the popularity ranking; any other value requests the latest-update ranking.
     */
    int currentTab =0;

    /**
     * 1-based number of the last page requested.
     */
    private int page = 1;
    private BaseQuickAdapter adapter;

    @Override
    protected String getTitleText() {
        return "听书排行";
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_ranking_detail;
    }


    @Override
    public void initViews() {
        super.initViews();

        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i],0,0));
        }
        mTabLayout.setTabData(tabEntities);
        // Tab selections are handled by ListenBookRankingTabListener, which is given this
        // activity.
        mTabLayout.setOnTabSelectListener(new ListenBookRankingTabListener(this));
        adapter = (BaseQuickAdapter) getListAdapter();

        getRefreshLayout().setEnableRefresh(false);
        getRefreshLayout().setEnableAutoLoadMore(true);

    }


    @Override
    public void initData() {
        super.initData();
        onRefreshData(false);
    }

    @Override
    public void initToolbar() {
        DefaultNavBar.Builder builder = new DefaultNavBar.Builder(this, (ViewGroup) findViewById(R.id.root_view));
        builder.setLeftIcon(R.drawable.ic_back_black)
                .setLeftIconClick(v -> Navigator.back())
                .setTitle("排行榜")
                .build();
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return new ListenBookRankingAdapter(this,R.layout.item_book_horizontal);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Incremented before the request, so after page 1 the first load-more asks for page 2.
        page++;
        if (currentTab==0){
            getPresenter().loadPopularity(page);
        }else{
            getPresenter().loadLatestUpdate(page);

        }
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        // A failed load more goes back to the last page that loaded, so the next attempt retries it.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void setData(List<ListenBookBean> data) {
        if (data == null) {
            return;
        }

        // Page 1 replaces the rows, so a reload does not mix old and new lists; later pages
        // append.
        if (page == 1) {
            adapter.replaceData(data);

        } else {
            adapter.addData(data);

            finishLoadMore();
            // An empty later page marks the end and stops further load-more; an empty first page
            // just clears the list.
            if (data.size() == 0) {
                setNoMoreData(true);
            }
        }
    }

    @NonNull
    @Override
    public ListenBookRankingPresenter createPresenter() {
        return new ListenBookRankingPresenter(this);
    }

    @Override
    public void onRefreshData(boolean pullToRefresh) {
        // Resetting page here is what makes setData replace the rows instead of appending.
        page = 1;
        if (currentTab==0){
            getPresenter().loadPopularity(page);
        }else{
            getPresenter().loadLatestUpdate(page);

        }
    }

}
