/*
 * Lists recently read books and reloads them in every onResume, so the list is current each time
 * the screen comes back into view. Refresh and load more are off, so onResume is the only trigger
 * for a load. A delete tap passes the book, the adapter and the row position to the presenter,
 * which can update that row directly. Each load result replaces the adapter's contents and is also
 * kept in histories.
 */
package com.zentadex.quatetix.ui.activity.mine;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.BookHistroyBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.presenter.ReadHistoryPresenter;
import com.zentadex.quatetix.ui.adapter.ReadHistroyAdapter;
import com.zentadex.quatetix.ui.base.BaseRefreshLceActivity;
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar;
import com.quatetix.mvp.lce.MvpLceView;

import java.util.ArrayList;
import java.util.List;

/**
 * 阅读历史
 */

public class ReadHistroyActivity extends BaseRefreshLceActivity<List<BookHistroyBean>,
        MvpLceView<List<BookHistroyBean>>, ReadHistoryPresenter> implements
        MvpLceView<List<BookHistroyBean>> {

    private ReadHistroyAdapter adapter;

    /**
     * Holds the last list passed to setData; it is replaced on every load.
     */
    private List<BookHistroyBean> histories;

    @Override
    public void initViews() {
        super.initViews();
        // Pull and load-more gestures are off; reloading happens only in onResume.
        getRefreshLayout().setEnableRefresh(false);
        getRefreshLayout().setEnableLoadMore(false);
        adapter = (ReadHistroyAdapter) getAdapter();
        // Passes the adapter and position along with the book so the presenter can change the row
        // it came from.
        adapter.setOnDeleteListener((itemBean, position) -> getPresenter().deleteHistory
                (itemBean.getBook(), adapter, position));
    }

    @Override
    public void readIntentData() {
        // Unlike the other list screens, no load starts here, because onResume also runs on first
        // show and loads then.
        super.readIntentData();
    }

    @Override
    public void initToolbar() {
        new DefaultNavBar.Builder(this, (ViewGroup) findViewById(R.id.root_view))
                .setLeftIcon(R.drawable.ic_back_black)
                .setLeftIconClick(v -> Navigator.back())
                .setTitle(getString(R.string.read_histroy_title))
                .build();
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        // The divider goes onto the base class's recyclerView, which must already exist when
        // createAdapter is called; each call adds one more decoration.
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration
                .VERTICAL));
        return new ReadHistroyAdapter(this, new ArrayList<>());
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on every return to this screen, so each return fetches the
        // history again.
        loadData(false);
    }

    @Override
    public void setData(List<BookHistroyBean> data) {
        // Kept alongside the adapter's copy so the screen holds the latest result.
        histories = data;
        adapter.setData(data);
    }

    @Override
    public ReadHistoryPresenter createPresenter() {
        return new ReadHistoryPresenter(this);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        getPresenter().loadHistory();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_refresh_lce;
    }

    @Override
    protected String getTitleText() {
        return "最近阅读";
    }
}
