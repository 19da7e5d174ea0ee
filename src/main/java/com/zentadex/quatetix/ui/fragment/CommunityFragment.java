/*
 * Shows the community feed in a refreshable sectioned list: one banner section followed by pages
 * of posts, with class tabs in the first post section. A first-page load rebuilds all sections and
 * the tab names from the response; each later page is added as a new post section and advances the
 * page counter only when it has posts. Picking a tab stores its position and starts a refresh, so
 * the next first-page request carries that class name. The post button checks login first.
 */
package com.zentadex.quatetix.ui.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.CommunityBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.presenter.CommunityIndexPresenter;
import com.zentadex.quatetix.presenter.view.CommunityIndexView;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.ui.activity.community.CommunityPostActivity;
import com.zentadex.quatetix.ui.activity.login.LoginActivity;
import com.zentadex.quatetix.ui.adapter.section.CommunityBannerSection;
import com.zentadex.quatetix.ui.adapter.section.CommunityIndexSection;
import com.zentadex.quatetix.ui.base.BaseRefreshLceFragment;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区 Tab：横幅、分类 Tab 和帖子列表
 * The first page is a banner section (index 0) followed by a post section (index 1) whose header
 * holds the class tabs. Each later page is appended as one more post section; CommunityIndexSection
 * gives sections past index 1 an empty header, so the tabs appear once.
 */
public class CommunityFragment extends BaseRefreshLceFragment<CommunityBean, CommunityIndexView, CommunityIndexPresenter>
        implements CommunityIndexView, CommunityIndexSection.TabSelectListener {

    /**
     * The same adapter returned by createAdapter; kept here so sections can be added and removed.
     */
    private SectionedRecyclerViewAdapter sectionAdapter;
    /**
     * Names of the class tabs in tab order. Classes with an empty name get no tab, the same
     * filter CommunityIndexSection applies, so a tab position indexes this list.
     */
    private final List<String> tabNames = new ArrayList<>();
    /**
     * Survives reloads, so a refresh stays on the chosen class; if a new response has fewer
     * classes, the position may fall past the list and the empty class is requested.
     */
    private int currentTab = 0;
    /**
     * The last page shown; a first page resets it to 1 and only a non-empty later page raises it.
     */
    private int page = 1;
    /**
     * Sections added since the last first page; the next post section gets this as its index.
     */
    private int sectionCount = 0;

    @Override
    protected String getTitle() {
        return getString(R.string.tab_community);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_community;
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        sectionAdapter = new SectionedRecyclerViewAdapter();
        return sectionAdapter;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public CommunityIndexPresenter createPresenter() {
        return new CommunityIndexPresenter(getActivity());
    }

    @Override
    public void loadData() {
        // The base class handles its own first-load setup before the loading view is shown.
        super.loadData();
        showLoading(false);
        loadData(false);
    }

    /**
     * Loads the first page of the selected class. Before the first answer no class is known, and
     * the empty name asks for the first one.
     */
    @Override
    public void loadData(boolean pullToRefresh) {
        super.loadData(pullToRefresh);
        // Page 1 is always requested here, so a refresh drops any later pages already shown.
        getPresenter().loadCommunity(getCurrentClass(), 1, pullToRefresh);
    }

    @Override
    public void loadNextPage() {
        super.loadNextPage();
        // Asks for the page after the last one shown; with page 1 shown this requests page 2, and
        // a failed or empty answer leaves page at 1 so the next attempt asks for 2 again.
        getPresenter().loadCommunity(getCurrentClass(), page + 1, true);
    }

    private String getCurrentClass() {
        // Returns the empty class name before any classes are known or when currentTab is out of
        // range.
        return currentTab < tabNames.size() ? tabNames.get(currentTab) : "";
    }

    @Override
    public void showData(CommunityBean data) {
        // A first-page answer restarts paging.
        page = 1;
        // Tab names are rebuilt from every first-page answer, so a changed class list on the
        // server shows after a refresh.
        tabNames.clear();
        if (data.getClasses() != null) {
            for (CommunityBean.ClassesBean bean : data.getClasses()) {
                if (bean.getName().length() > 0) {
                    tabNames.add(bean.getName());
                }
            }
        }

        // The banner section is always section 0 (it copes with a missing or short banner list),
        // so the first post section is 1 and gets the class tabs.
        sectionAdapter.removeAllSections();
        sectionAdapter.addSection(new CommunityBannerSection(getActivity(), data.getBanner()));
        // The banner took index 0, so the first post section gets index 1 and shows the tabs.
        sectionCount = 1;
        addPostSection(data);
        sectionAdapter.notifyDataSetChanged();
        // Load-more is turned back on, since an earlier empty page may have ended the list.
        setNoMoreData(false);
    }

    /**
     * An empty page ends the list; otherwise it is appended under the posts already shown.
     */
    @Override
    public void showMoreCommunity(CommunityBean bean) {
        if (bean.getList() == null || bean.getList().isEmpty()) {
            // page is left unchanged, so nothing is added and the list stays as it was.
            setNoMoreData(true);
            return;
        }
        // page is raised before the section is added, matching the page just received.
        page++;
        addPostSection(bean);
        sectionAdapter.notifyDataSetChanged();
    }

    private void addPostSection(CommunityBean bean) {
        // The section gets its index and the selected tab, so the tab header shows the current
        // class highlighted.
        CommunityIndexSection section = new CommunityIndexSection(getActivity(), bean, sectionCount, currentTab);
        section.setTabSelectListener(this);
        sectionAdapter.addSection(section);
        // Raised after each add, so the index passed above always equals the section's position in
        // the adapter.
        sectionCount++;
    }

    /**
     * Choosing a class tab reloads the feed from its first page for that class.
     */
    @Override
    public void onTabSelect(int position) {
        // The position is stored before the refresh so the reload asks for the newly chosen class.
        currentTab = position;
        getRefreshLayout().autoRefresh();
    }

    /**
     * 发帖：未登录先去登录
     */
    @OnClick(R.id.tv_post)
    public void onViewClicked() {
        // A logged-out user is sent to login and the post screen is not opened.
        if (!UserManager.getInstance().isLogin()) {
            Navigator.navigateTo(LoginActivity.class);
            return;
        }
        Navigator.navigateTo(CommunityPostActivity.class);
    }
}
