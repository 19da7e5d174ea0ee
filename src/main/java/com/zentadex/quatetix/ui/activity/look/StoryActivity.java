/*
 * Shows story collections in a two-column staggered grid with pull-to-refresh and paged load-more.
 * onRefresh sets page to 1 and asks StoryDialogPresenter for it, while onLoadMore increments page
 * first. showContent then replaces the list on page 1, inserting a banner item at the front when
 * one is present, or appends on later pages. page and headerCount are shared across these
 * callbacks, and showError rolls page back after a failed later page.
 */
package com.zentadex.quatetix.ui.activity.look;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.BookBean;
import com.zentadex.quatetix.model.bean.StoryDataBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.presenter.StoryDialogPresenter;
import com.zentadex.quatetix.ui.adapter.ChatBookListAdapter;
import com.zentadex.quatetix.ui.base.BaseRefreshLceActivity;
import com.zentadex.quatetix.ui.base.decoration.ItemOffsetDecoration;
import com.zentadex.quatetix.utils.DensityUtils;
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar;
import com.quatetix.mvp.lce.MvpLceView;

import java.util.ArrayList;

/**
 * 故事
 */
public class StoryActivity extends BaseRefreshLceActivity<StoryDataBean, MvpLceView<StoryDataBean>, com.zentadex.quatetix.presenter.StoryDialogPresenter> implements MvpLceView<StoryDataBean> {

    /**
     * The instance built in createAdapter, cast in initViews; it is null before that.
     */
    private ChatBookListAdapter adapter;
    /**
     * Last requested page, starting at 0 until the first onRefresh sets it to 1.
     */
    private int page;
    /**
     * 1 when the first page carried a banner item, else 0; only a page-1 response with non-null
     * collections updates it.
     */
    private int headerCount;

    @Override
    public int getLayoutId() {
        return R.layout.layout_refresh_lce;
    }


    @Override
    public RecyclerView.Adapter createAdapter() {
        return new ChatBookListAdapter(this, new ArrayList<>());
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the layout manager from moving items between spans to close
        // gaps.
        gridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        return gridLayoutManager;
    }

    @Override
    protected String getTitleString() {
        return getString(R.string.tab_sotry_text);
    }

    @Override
    public void initViews() {
        super.initViews();
        recyclerView.setBackgroundResource(R.color.bg_content);
        // The same 6dp value serves as both item spacing and list padding.
        int offsets = DensityUtils.dp2px(6);
        recyclerView.addItemDecoration(new ItemOffsetDecoration(offsets));
        recyclerView.setPadding(offsets, offsets, offsets, offsets);

        // adapter is assigned before the refresh starts, because showContent reads it.
        adapter = (ChatBookListAdapter) getAdapter();
        getRefreshLayout().autoRefresh();
    }

    @Override
    public void initListeners() {
        super.initListeners();
    }

    @Override
    public void initTopBar() {
        new DefaultNavBar.Builder(this, findViewById(R.id.root_view))
                .setLeftIcon(R.drawable.ic_back_black).setLeftIconClick(view -> Navigator.goBack())
                .setTitle(getString(R.string.tab_sotry_text))
                .build();
    }

    @Override
    public void showContent(StoryDataBean data) {
        // Page 1 replaces the list; any other page appends to it.
        if (page == 1) {
            if(data.getCollections() != null) {
                // The banner becomes a BookBean of item type 1 inserted at index 0 of the response
                // list, so getItemCount includes it and the end check below subtracts headerCount.
                headerCount = data.getTips_banner() != null ? 1 : 0;
                if (data.getTips_banner() != null) {
                    BookBean headerBook = new BookBean();
                    headerBook.setCover(data.getTips_banner().getImg_url());
                    headerBook.setBanner_link(data.getTips_banner().getImg_link());
                    headerBook.setCover_width(data.getTips_banner().getImg_width());
                    headerBook.setCover_height(data.getTips_banner().getImg_height());
                    headerBook.setItemType(1);
                    data.getCollections().add(0, headerBook);
                }
                adapter.setNewData(data.getCollections());
            }

            // refreshComplete runs even when collections is null, so the refresh indicator still
            // stops.
            refreshComplete();
        } else {
            if(data.getCollections() != null)
                adapter.addData(data.getCollections());
            loadMoreComplete();
        }
        // Load-more stops only when getItemCount() minus the banner count equals total_count
        // exactly, e.g. 21 items with a banner against a total of 20; any other count keeps it enabled.
        if ((adapter.getItemCount() - headerCount) == data.getTotal_count()) {
            setLoadMoreEnd(true);
        }
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        page++;
        getPresenter().loadStoryData(page);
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
    public void onRefresh(boolean pullToRefresh) {
        super.onRefresh(pullToRefresh);
        page = 1;
        getPresenter().loadStoryData(page);
    }

    /**
     * Overridden with an empty body, so no super.showLoading call is made.
     */
    @Override
    public void showLoading(boolean isLoading) {

    }

    @Override
    public StoryDialogPresenter createPresenter() {
        return new StoryDialogPresenter(this);
    }
}
