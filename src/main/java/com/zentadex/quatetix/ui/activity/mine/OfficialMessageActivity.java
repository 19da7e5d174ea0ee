/*
 * Shows the official push messages as one list, loaded once from readIntentData with refresh and
 * load more disabled. When the presenter returns, setData records the newest-message value in
 * ConfigManager and passes the message list to the adapter. The layout manager stacks items from
 * the bottom, so the end of the list is in view when it opens.
 */
package com.zentadex.quatetix.ui.activity.mine;

import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.OfficialMessageBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.presenter.OfficialMessagePresenter;
import com.zentadex.quatetix.repository.manager.ConfigManager;
import com.zentadex.quatetix.ui.adapter.OfficalMessageAdapter;
import com.zentadex.quatetix.ui.base.BaseRefreshLceActivity;
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar;
import com.quatetix.mvp.lce.MvpLceView;

import java.util.ArrayList;

/**
 * 官方消息
 */

public class OfficialMessageActivity extends BaseRefreshLceActivity<OfficialMessageBean, MvpLceView<OfficialMessageBean>, OfficialMessagePresenter> implements MvpLceView<OfficialMessageBean> {

    /**
     * Assigned in initViews after super.initViews has created the adapter through createAdapter.
     */
    private OfficalMessageAdapter adapter;

    @Override
    public void initViews() {
        super.initViews();
        // No gesture can reload the list; the request in readIntentData is the only one.
        getRefreshLayout().setEnableRefresh(false);
        getRefreshLayout().setEnableLoadMore(false);
        adapter = (OfficalMessageAdapter) getAdapter();
    }

    @Override
    public void readIntentData() {
        super.readIntentData();
        // The screen takes no intent data, so this hook only starts the single load.
        loadData(false);
    }

    @Override
    public void initToolbar() {
        new DefaultNavBar.Builder(this, (ViewGroup) findViewById(R.id.root_view))
            .setLeftIcon(R.drawable.ic_back_black)
            .setLeftIconClick(v -> Navigator.back())
            .setTitle(getString(R.string.official_message_title))
            .build();
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return new OfficalMessageAdapter(this, new ArrayList<>());
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Items fill from the bottom up, so with more messages than fit on screen the last ones
        // show first.
        manager.setStackFromEnd(true);
        return manager;
    }

    @Override
    public OfficialMessagePresenter createPresenter() {
        return new OfficialMessagePresenter(this);
    }

    @Override
    public void setData(OfficialMessageBean data) {
        // The newest value is stored before the list is shown; a null result would throw here
        // before the adapter is touched.
        ConfigManager.getInstance().setNewestMessage(data.getNewest());
        // Only the message list from the result goes to the adapter, replacing what it held.
        adapter.setData(data.getOfficlas());
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        getPresenter().loadMessages();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_refresh_lce;
    }

    @Override
    protected String getTitleText() {
        return "小酷推送";
    }
}
