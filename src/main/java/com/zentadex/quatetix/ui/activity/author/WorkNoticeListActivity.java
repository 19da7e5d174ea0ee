/*
 * Lists every work notice through the RecyclerView that the base refresh-LCE activity builds from
 * createLayoutManager and createAdapter. initData asks WorkNoticeListPresenter for the list, and
 * setData replaces the adapter's whole data set. Tapping a row starts WorkNoticeDetailActivity
 * with that row's notice id in the "notice_id" extra, the key the detail screen reads.
 * Pull-to-refresh and load-more are both off, so the list is fetched once per initData call.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.WorkNoticeBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.presenter.WorkNoticeListPresenter;
import com.zentadex.quatetix.ui.base.BaseRefreshLceActivity;
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar;
import com.quatetix.mvp.lce.MvpLceView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WorkNoticeListActivity
        extends BaseRefreshLceActivity<List<WorkNoticeBean>, MvpLceView<List<WorkNoticeBean>>, WorkNoticeListPresenter>
        implements MvpLceView<List<WorkNoticeBean>> {

    private BaseQuickAdapter<WorkNoticeBean, BaseViewHolder> adapter;

    @Override
    public void showLoading(boolean pullToRefresh) {
    }

    @Override
    public void setData(List<WorkNoticeBean> data) {
        // Relies on createAdapter having run first; before that, adapter is still null.
        adapter.setNewData(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_refresh_lce;
    }

    @Override
    public void initData() {
        super.initData();
        getPresenter().loadWorkNoticeList();
    }

    @Override
    public void initView() {
        // The notice list neither refreshes nor pages
        getRefreshLayout().setEnableRefresh(false);
        getRefreshLayout().setEnableLoadMore(false);
    }

    @Override
    protected String getTitleText() {
        return "所有公告";
    }

    @Override
    public void initToolbar() {
        new DefaultNavBar.Builder(this, (ViewGroup) findViewById(R.id.root_view))
                .setLeftIcon(R.drawable.ic_back_black)
                .setLeftIconClick(v -> Navigator.back())
                .setTitle(getString(R.string.work_noitce_list))
                .build();
    }

    @NonNull
    @Override
    public WorkNoticeListPresenter createPresenter() {
        return new WorkNoticeListPresenter(this);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        // Rows reuse the platform's two-line list item: text1 holds the notice title and text2 its
        // creation time.
        adapter = new BaseQuickAdapter<WorkNoticeBean, BaseViewHolder>(android.R.layout.simple_list_item_2) {
            @Override
            protected void convert(BaseViewHolder helper, WorkNoticeBean item) {
                helper.setText(android.R.id.text1, item.getTitle()).setText(android.R.id.text2, item.getCreate_at());
            }
        };
        // The clicked position indexes the adapter's current data, so the id comes from whatever
        // list setData last supplied.
        adapter.setOnItemClickListener((a, view, position) -> Navigator.start(this,
                new Intent(this, WorkNoticeDetailActivity.class).putExtra("notice_id", adapter.getItem(position).getNotice_id())));
        return adapter;
    }
}
