/*
 * Shows one ranking list, optionally split into up to two tabs. initData reads the BookSectionBean
 * passed from the ranking page and derives the action URL, title, default data type and tab titles
 * from it. initViews then hides the tabs when the section has fewer than two labels and starts an
 * automatic refresh. Each refresh calls loadData, which asks BookListPresenter for books at the
 * action URL for the current dataType, and showData replaces the adapter contents. Tab clicks and
 * item clicks go to separate listener classes built with this activity.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.BookBean;
import com.zentadex.quatetix.model.bean.BookSectionBean;
import com.zentadex.quatetix.model.bean.TabEntity;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.presenter.BookListPresenter;
import com.zentadex.quatetix.ui.adapter.BookRankingDetailAdapter;
import com.zentadex.quatetix.ui.base.BaseRefreshLceActivity;
import com.zentadex.quatetix.utils.StringUtils;
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.quatetix.mvp.lce.MvpLceView;

import java.util.ArrayList;
import java.util.List;

public class BookRankingDetailActivity extends BaseRefreshLceActivity<List<BookBean>, MvpLceView<List<BookBean>>, BookListPresenter> implements MvpLceView<List<BookBean>> {


    @BindView(R.id.tab_layout)
    CommonTabLayout mTabLayout;

    /**
     * Data type sent with each load; it stays all when the section has no labels, and otherwise
     * starts as the first label's type.
     */
    String dataType = "all";
    private String actionUrl;
    /**
     * Fixed at two, which caps the number of tabs; slots that are not filled stay null.
     */
    private String[] tabTitles = new String[2];
    private String title = "";
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    /**
     * Read from the intent in initData; initViews reads its labels, so it must be set before
     * initViews runs.
     */
    BookSectionBean section;
    BookRankingDetailAdapter adapter;

    @Override
    public void initViews() {
        super.initViews();
        adapter = (BookRankingDetailAdapter) getAdapter();

        // Starts the first load through onRefresh; with load-more off, onRefresh is the only path
        // that loads.
        getRefreshLayout().autoRefresh();
        getRefreshLayout().setEnableLoadMore(false);
        // With zero or one label there is nothing to switch between, so the tab bar is hidden,
        // though its two entries are still filled below.
        if (section.getMulti_labels() == null || section.getMulti_labels().size() == 0 || section.getMulti_labels().size() == 1) {
            mTabLayout.setVisibility(View.GONE);
        }

        // Both slots always get an entry, using whatever title each slot holds.
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], 0, 0));
        }
        mTabLayout.setTabData(tabEntities);
        //点击Tab监听
        mTabLayout.setOnTabSelectListener(new BookRankingTabListener(this));
        adapter.setOnItemClickListener(new BookRankingItemListener(this));
    }

    @Override
    public void initData() {
        super.initData();
        section = getIntent().getParcelableExtra("book_section");
        // Without a section, actionUrl stays null, title stays empty and dataType stays all.
        if (section == null) {
            return;
        }
        actionUrl = section.getAction_url();
        title = section.getTitle();

        //排行分类
        if (section.getMulti_labels() == null) {
            return;
        }
        if (section.getMulti_labels().size() == 0) {
            return;
        }

        //默认选中第一个
        dataType = section.getMulti_labels().get(0).getData_type();
        // Labels with empty titles are skipped but still use up their index; e.g. the titles A,
        // empty, C give the slots A and null, because at index 2 the loop stops.
        for (int i = 0; i < section.getMulti_labels().size(); i++) {
            if (!StringUtils.isEmpty(section.getMulti_labels().get(i).getTitle())) {
                if (i >= tabTitles.length) {//最多只显示tabTitles.length个
                    break;
                }
                tabTitles[i] = section.getMulti_labels().get(i).getTitle();
            }
        }
    }

    /**
     * 获取排行榜的类型
     */
    final String getRankingType() {

        // Matches the section title exactly against a fixed set of ranking names and returns its
        // type key; a null or unlisted title gives an empty string.
        if (title == null) {
            return "";
        }
        if (title.equals("恶魔果实榜")) {
            return "devilnut";
        } else if (title.equals("新书恶魔果实榜")) {
            return "devilnut-new";
        } else if (title.equals("守护榜")) {
            return "guard";
        } else if (title.equals("打赏榜")) {
            return "reward";
        } else if (title.equals("贡献榜")) {
            return "contribute";
        } else if (title.equals("评分榜")) {
            return "score";
        } else if (title.equals("人气榜")) {
            return "popularity";
        } else if (title.equals("飙升榜")) {
            return "soaring";
        } else if (title.equals("更新榜")) {
            return "score";
        } else if (title.equals("追书榜")) {
            return "collection";
        } else if (title.equals("字数榜")) {
            return "words";
        } else if (title.equals("推荐榜")) {
            return "recommend";
        }

        return "";
    }

    @Override
    public void initToolbar() {
        // The bar shows the section title, which is only set once initData has run.
        new DefaultNavBar.Builder(this, (ViewGroup) findViewById(R.id.root_view))
                .setLeftIcon(R.drawable.ic_back_black)
                .setLeftIconClick(view -> Navigator.back())
                .setTitle(title)
                .build();
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return new BookRankingDetailAdapter(this, new ArrayList<>());
    }


    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public void onRefresh(boolean autoRefresh) {
        // Every refresh, including the automatic one from initViews, reloads with the current
        // dataType.
        super.onRefresh(autoRefresh);
        loadData(false);
    }

    @Override
    public void showData(List<BookBean> books) {
        // The content state is shown before each fill, and setData replaces the list instead of
        // appending to it.
        showContent();
        adapter.setData(books);
    }

    @Override
    public BookListPresenter createPresenter() {
        return new BookListPresenter(this);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        getPresenter().loadBookList(actionUrl, dataType);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ranking_detail;
    }

    @Override
    protected String getTitleText() {
        // A fixed text, unlike the toolbar, which shows the section title.
        return "排行详情";
    }
}
