/*
 * Shows one kind of paged history record, chosen by the "title" string extra. That title picks the
 * adapter, the presenter request and the way each response is parsed, so title must be set by
 * initData before initViews, createAdapter, loadData or handleResponse run. The page field ties
 * the steps together: refreshData resets it to 1, loadMore raises it, showError lowers it after a
 * failed later page, and handleResponse reads it to decide whether to replace the list or append
 * to it. The end of paging is found either from a total count in the response or, for plain array
 * responses, from whether the item count is a multiple of 20.
 */
package com.zentadex.quatetix.ui.activity.mine;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zentadex.adapter.recyclerview.CommonAdapter;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.ChargeRecordTotalBean;
import com.zentadex.quatetix.model.bean.GuardRecordBean;
import com.zentadex.quatetix.model.bean.RewardRecordTotalBean;
import com.zentadex.quatetix.model.bean.SealRecordBean;
import com.zentadex.quatetix.model.bean.TabEntity;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.presenter.BookCatalogPresenter;
import com.zentadex.quatetix.ui.adapter.ChargeRecordAdapter;
import com.zentadex.quatetix.ui.adapter.GuardRecordAdapter;
import com.zentadex.quatetix.ui.adapter.RewardRecordAdapter;
import com.zentadex.quatetix.ui.adapter.SealRecordAdapter;
import com.zentadex.quatetix.ui.base.BaseRefreshLceActivity;
import com.zentadex.quatetix.utils.JsonUtils;
import com.zentadex.quatetix.utils.ToastUtils;
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.quatetix.mvp.lce.MvpLceView;

import java.util.ArrayList;

/**
 * 历史记录界面
 */

public class HistroyRecordActivity extends BaseRefreshLceActivity<JsonElement, MvpLceView<JsonElement>, BookCatalogPresenter> implements MvpLceView<JsonElement> {

    @BindView(R.id.tab_layout)
    CommonTabLayout mTabLayout;
    @BindView(R.id.tv_error)
    TextView mErrorTv;
    @BindView(R.id.tv_operation)
    TextView mOperationTv;

    /**
     * The adapter that createAdapter built, cast so that setNewData and addData can be called; it
     * is null until initViews runs.
     */
    private CommonAdapter adapter;
    /**
     * Set from the "title" extra; if that extra is missing, every title.equals call below throws
     * NullPointerException.
     */
    private String title;
    /**
     * Sent only with the crowdfunding request.
     */
    private String groupId;
    /**
     * 标题
     */
    private String[] tabTitles = new String[]{"本年", "本月"};
    /**
     * Time span passed only to the charge and reward requests; this class itself never changes it.
     */
    String days = "365";
    /**
     * Tab数据
     */
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    @Override
    protected String getPageName() {
        return "记录";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_histroy;
    }

    /**
     * Number of the page last requested, starting at 1.
     */
    private int page = 1;

    @Override
    public void initViews() {
        super.initViews();
        // Asks the refresh layout to begin a refresh as soon as the screen opens.
        getRefreshLayout().autoRefresh();
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = (CommonAdapter) getAdapter();
        // The year and month tabs only show for charge and reward records, the two requests that
        // take the days value.
        mTabLayout.setVisibility(title.equals("充值记录")|| title.equals("打赏记录")?View.VISIBLE:View.GONE);
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], 0, 0));
        }
        mTabLayout.setTabData(tabEntities);
        // The tab listener gets this activity, so it can reach the activity's state.
        mTabLayout.setOnTabSelectListener(new HistoryRecordTabListener(this));
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        groupId = intent.getStringExtra("group_id");
    }

    @Override
    public void initTitleBar() {
        new DefaultNavBar.Builder(this, (ViewGroup) findViewById(R.id.root_view))
                .setLeftIcon(R.drawable.ic_back_black)
                .setLeftIconClick(v -> Navigator.goBack())
                .setTitle(title)
                .build();
    }

    /**
     * An unknown title still gets a ChargeRecordAdapter, but loadData sends no request for it, so
     * the list stays empty.
     */
    @Override
    public RecyclerView.Adapter createAdapter() {
        if (title.equals("充值记录")) {
            return new ChargeRecordAdapter(this, new ArrayList<>());//充值记录
        } else if (title.equals("打赏记录")) {
            return new RewardRecordAdapter(this, new ArrayList<>());//打赏记录
        } else if (title.equals("守护记录")) {
            return new GuardRecordAdapter(this, new ArrayList<>());//守护记录
        } else if (title.equals("解封记录")) {
            return new SealRecordAdapter(this, new ArrayList<>());//解封记录
        } else if (title.equals("订阅记录")) {
            return new HistoryRecordPaymentAdapter(this, this, R.layout.item_reward_record, new ArrayList<>());//订阅记录
        } else if (title.equals("众筹记录")) {
            return new HistoryRecordUsageAdapter(this, this, R.layout.item_reward_record, new ArrayList<>());//众筹记录
        }
        return new ChargeRecordAdapter(this, new ArrayList<>());
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public void loadMore() {
        super.loadMore();
        // Raised before the request, so that after page 1 a load more asks for page 2.
        page++;
        loadData();
    }

    @Override
    public void refreshData(boolean pullToRefresh) {
        super.refreshData(pullToRefresh);
        // Going back to page 1 makes handleResponse replace the list instead of appending to it.
        page = 1;
        loadData();
    }

    /**
     * Sends the request that matches title. Only the charge and reward requests take days, and
     * only the crowdfunding request takes groupId.
     */
    private void loadData() {
        if (title.equals("充值记录")) {
            getPresenter().loadChargeRecords(days, page);
        } else if (title.equals("打赏记录")) {
            getPresenter().loadBookCatalogByType(days, page);
        } else if (title.equals("守护记录")) {
            getPresenter().loadGuardRecords(page);
        } else if (title.equals("解封记录")) {
            getPresenter().loadSealRecords(page);
        } else if (title.equals("订阅记录")) {
            getPresenter().loadBookSummary(page);
        } else if (title.equals("众筹记录")) {
            getPresenter().loadCrowdfundingRecords(groupId, page);
        }
    }

    @Override
    public void setData(JsonElement catalogs) {
        handleResponse(catalogs);
    }

    /**
     * Parses a response by title. On page 1 it replaces the adapter's data and ends the refresh;
     * on later pages it appends, ends the load more and checks whether paging is finished.
     */
    private void handleResponse(JsonElement catalogs) {
        if (title.equals("充值记录")) {
            ChargeRecordTotalBean data = JsonUtils.fromJson(catalogs.toString(), ChargeRecordTotalBean.class);
            // A count of 0 shows a toast, ends the refresh and turns off further loading, before
            // the list is looked at.
            if (data != null && data.getCount() == 0) {
                ToastUtils.showToast("没有充值记录");
                finishRefresh();
                setNoMoreData(true);
                return;
            }
            // A response that fails to parse, or one without a list, returns without finishing the
            // refresh or the load more.
            if (null == data || null == data.getCharge_list()) {
                return;
            }
            if (page == 1) {
                adapter.setNewData(data.getCharge_list());
                finishRefresh();
            } else {
                adapter.addData(data.getCharge_list());
                finishLoadMore();
                int count = data.getCount();
                // The adapter's item count is compared with the total from the server. With a
                // count of 30, page 1 adding 20 items and page 2 adding 10 gives 30 ≥ 30, so
                // loading stops. Page 1 alone never sets no more data here.
                if (adapter.getItemCount() >= count) {
                    setNoMoreData(true);
                }
            }
        } else if (title.equals("打赏记录")) {
            RewardRecordTotalBean data = JsonUtils.fromJson(catalogs.toString(), RewardRecordTotalBean.class);
            if (data != null && data.getCount() == 0) {
                ToastUtils.showToast("没有打赏记录");
                finishRefresh();
                setNoMoreData(true);
                return;
            }
            if (null == data || null == data.getReward_list()) {
                return;
            }
            if (page == 1) {
                adapter.setNewData(data.getReward_list());
                finishRefresh();
            } else {
                adapter.addData(data.getReward_list());
                finishLoadMore();
                int count = data.getCount();
                if (adapter.getItemCount() >= count) {
                    setNoMoreData(true);
                }
            }
        } else if (title.equals("守护记录")) {
            // Gson's getAsJsonArray throws IllegalStateException when the element is not an array.
            JsonArray asJsonArray = catalogs.getAsJsonArray();
            if (asJsonArray == null) {
                return;
            }
            if (asJsonArray instanceof JsonArray) {
                ArrayList<GuardRecordBean> list = new ArrayList<>();
                for (JsonElement json : (JsonArray) asJsonArray) {
                    //JsonArray是JsonElement
                    GuardRecordBean bean = JsonUtils.fromJson(json.toString(), GuardRecordBean.class);
                    // One element that fails to parse drops the whole page: the method returns
                    // before the adapter is updated.
                    if (bean == null) {
                        return;
                    }
                    list.add(bean);
                }
                if (page == 1) {
                    adapter.setNewData(list);
                    finishRefresh();
                } else {
                    adapter.addData(list);
                    finishLoadMore();
                    int count = adapter.getItemCount();
                    // The check only runs after page 1. For example, 40 items gives 40 % 20 == 0,
                    // so loading goes on, while 47 gives 7, so loading stops.
                    if (count % 20 != 0) {//总数没有达到页数的整数倍, 说明是最后一页
                        setNoMoreData(true);
                    }
                }
            }
        } else if (title.equals("解封记录")) {
            JsonArray asJsonArray = catalogs.getAsJsonArray();
            if (asJsonArray == null) {
                return;
            }
            if (asJsonArray instanceof JsonArray) {
                ArrayList<SealRecordBean> list = new ArrayList<>();
                for (JsonElement json : (JsonArray) asJsonArray) {
                    //JsonArray是JsonElement
                    SealRecordBean bean = JsonUtils.fromJson(json.toString(), SealRecordBean.class);
                    // As with guard records, one bad element drops the whole page.
                    if (bean == null) {
                        return;
                    }
                    list.add(bean);
                }
                if (page == 1) {
                    adapter.setNewData(list);
                    finishRefresh();
                } else {
                    adapter.addData(list);
                    finishLoadMore();
                    int count = adapter.getItemCount();
                    if (count % 20 != 0) {//总数没有达到页数的整数倍, 说明是最后一页
                        setNoMoreData(true);
                    }
                }
            }
        } else if (title.equals("订阅记录")) {
            JsonArray asJsonArray = catalogs.getAsJsonArray();
            if (asJsonArray == null) {
                return;
            }
            if (asJsonArray instanceof JsonArray) {
                // Subscription elements go to the adapter as raw JsonElements, without being
                // turned into beans.
                ArrayList<Object> list = new ArrayList<>();
                for (JsonElement json : (JsonArray) asJsonArray) {
                    list.add(json);
                }
                if (page == 1) {
                    adapter.setNewData(list);
                    finishRefresh();
                } else {
                    adapter.addData(list);
                    finishLoadMore();
                    int count = adapter.getItemCount();
                    if (count % 20 != 0) {//总数没有达到页数的整数倍, 说明是最后一页
                        setNoMoreData(true);
                    }
                }
            }
        } else if (title.equals("众筹记录")) {
            // Same handling as subscription records: raw elements, and the end of paging found by
            // the multiple-of-20 test.
            JsonArray asJsonArray = catalogs.getAsJsonArray();
            if (asJsonArray == null) {
                return;
            }
            if (asJsonArray instanceof JsonArray) {
                ArrayList<Object> list = new ArrayList<>();
                for (JsonElement json : (JsonArray) asJsonArray) {
                    list.add(json);
                }
                if (page == 1) {
                    adapter.setNewData(list);
                    finishRefresh();
                } else {
                    adapter.addData(list);
                    finishLoadMore();
                    int count = adapter.getItemCount();
                    if (count % 20 != 0) {//总数没有达到页数的整数倍, 说明是最后一页
                        setNoMoreData(true);
                    }
                }
            }
        }
    }

    @Override
    public BookCatalogPresenter createPresenter() {
        // The presenter gets this activity as its view, and its results come back through setData.
        return new BookCatalogPresenter(this);
    }

    @Override
    public void reload(boolean pullToRefresh) {
        // Ignores pullToRefresh and always restarts from page 1.
        refreshData(true);
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        // A failed load more goes back to the last page that loaded, so the next attempt retries it.
        if (page > 1) {
            page--;
        }
        // TextView shows null as empty text, so an exception with no message clears the error
        // view.
        mErrorTv.setText(e.getMessage());
        mOperationTv.setText("");
    }
}
