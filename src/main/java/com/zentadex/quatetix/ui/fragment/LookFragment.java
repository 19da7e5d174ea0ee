/*
 * Builds the book-city tab: a tab strip over a ViewPager whose pages are ChannelPage objects
 * rather than fragments, each owning a lazily made list view. setupChannels builds the page list
 * from the fixed names plus the saved ones, reusing pages by name, and the pager adapter reads
 * that same list. A page loads when first selected, or through loadData when it is current, and
 * asks the shared presenter with its channel name. Results come back through the LookView methods,
 * which find the page by that name; the comic page has its own presenter instead.
 */
package com.zentadex.quatetix.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.zentadex.adapter.recyclerview.MultiItemTypeAdapter;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.BookBean;
import com.zentadex.quatetix.model.bean.BookSectionBean;
import com.zentadex.quatetix.model.bean.ComicDataBean;
import com.zentadex.quatetix.model.bean.ListenBookBean;
import com.zentadex.quatetix.model.bean.ListenBookChannelBean;
import com.zentadex.quatetix.model.bean.StoryDataBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.presenter.ComicHomePresenter;
import com.zentadex.quatetix.presenter.LookPresenter;
import com.zentadex.quatetix.presenter.view.LookView;
import com.zentadex.quatetix.repository.local.DaoSession;
import com.zentadex.quatetix.ui.activity.look.BookDetailNewActivity;
import com.zentadex.quatetix.ui.activity.look.BookRankingDetailActivity;
import com.zentadex.quatetix.ui.adapter.ChannelBookHorizontalAdapter;
import com.zentadex.quatetix.ui.adapter.ChannelCommonHeaderAdapter;
import com.zentadex.quatetix.ui.adapter.ChatBookListAdapter;
import com.zentadex.quatetix.ui.adapter.ComicAdapter;
import com.zentadex.quatetix.ui.base.BaseMvpFragment;
import com.zentadex.quatetix.ui.base.LceViews;
import com.zentadex.quatetix.ui.base.RefreshLoadLayout;
import com.zentadex.quatetix.ui.base.decoration.ItemOffsetDecoration;
import com.zentadex.quatetix.ui.dialog.ChanelManageDialogFragment;
import com.zentadex.quatetix.ui.view.BookGridView;
import com.zentadex.quatetix.ui.view.BookHorizontalView;
import com.zentadex.quatetix.ui.view.BookVerticalView;
import com.zentadex.quatetix.ui.view.ChannelChainView;
import com.zentadex.quatetix.ui.view.CommonFooterView;
import com.zentadex.quatetix.ui.view.CommonHeaderView;
import com.zentadex.quatetix.ui.view.RankingOverviewView;
import com.zentadex.quatetix.ui.view.RankingSimpleView;
import com.zentadex.quatetix.utils.DensityUtils;
import com.zentadex.quatetix.utils.ImageLoader;
import com.zentadex.quatetix.utils.JsonUtils;
import com.zentadex.quatetix.widget.blur.BlurDrawable;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonElement;
import com.quatetix.mvp.lce.MvpLceView;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.TangramEngine;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.support.SimpleClickSupport;
import com.tmall.wireless.tangram.util.IInnerImageSetter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 书城
 * A channel strip over one page per channel. 男生, 女生 and i次元 are always there; 气泡 and 漫画
 * follow when chosen in the channel manager (saved by DaoSession), in the order saved. A page loads
 * the first time it is shown and again on a pull:
 * 男生 / 女生 — the channel index (Tangram cards: chain, header, footer, books, rankings);
 * i次元 — the listen home (vlayout sections: the channel's books, then recently updated ones);
 * 气泡 — the story waterfall, paged; 漫画 — the comic home, paged.
 */
public class LookFragment extends BaseMvpFragment<LookView, LookPresenter> implements LookView {

    /**
     * Matched by literal name, while the three fixed channels are matched against string
     * resources.
     */
    private static final String CHANNEL_STORY = "气泡";
    private static final String CHANNEL_COMIC = "漫画";
    /**
     * Column ids that the novel pages send to loadChannelIndex.
     */
    private static final int COLUMN_MAIL = 1;
    private static final int COLUMN_FEMAIL = 2;

    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;

    /**
     * The only source for the pager: count, views, titles and positions all read it. Any change to
     * it must be followed by pagerAdapter.notifyDataSetChanged.
     */
    private final List<ChannelPage> pages = new ArrayList<>();
    private ChannelPagerAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_look;
    }

    @Override
    public LookPresenter createPresenter() {
        return new LookPresenter(getContext());
    }

    @Override
    public void initView(View rootView) {
        mTabLayout = rootView.findViewById(R.id.tab_layout);
        mViewPager = rootView.findViewById(R.id.view_pager);
        ImageView channelIv = rootView.findViewById(R.id.iv_channel);
        channelIv.setOnClickListener(v -> showChannelManage());

        pagerAdapter = new ChannelPagerAdapter();
        mViewPager.setAdapter(pagerAdapter);
        // Selecting a page is what starts its first load, so a page that is never shown never
        // requests data.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pages.get(position).loadIfNeeded();
            }
        });
        // setupChannels notifies pagerAdapter, so the adapter must be set first. The strip is
        // attached only after the pages exist, so it is built from the full list.
        setupChannels();
        mTabLayout.setViewPager(mViewPager);
    }

    @Override
    public void loadData() {
        // The first page becomes current without a page-selected callback, so it is loaded from
        // here.
        loadCurrentPage();
    }

    @Override
    public void onDestroyView() {
        // Destroying every page releases the Tangram engines and detaches the comic presenter.
        // Emptying the list makes a recreated view build fresh pages in setupChannels.
        for (ChannelPage page : pages) {
            page.destroy();
        }
        pages.clear();
        super.onDestroyView();
    }

    /**
     * Builds the strip from the fixed channels and the saved ones. Pages of channels still on the
     * strip are kept with what they show; pages of dropped channels are destroyed.
     */
    private void setupChannels() {
        List<String> names = new ArrayList<>();
        names.add(getString(R.string.mail));
        names.add(getString(R.string.femail));
        names.add(getString(R.string.iciyuan));
        // Saved names follow the fixed three, in saved order, and a name already listed is
        // skipped. Example: saved [漫画, 气泡] gives the three fixed names, then 漫画, then 气泡.
        for (String name : DaoSession.getInstance().getChannels()) {
            if (!names.contains(name)) {
                names.add(name);
            }
        }

        // Working on a copy lets each kept page be taken out of it. Whatever remains at the end
        // belongs to channels that are no longer listed.
        List<ChannelPage> old = new ArrayList<>(pages);
        pages.clear();
        for (String name : names) {
            ChannelPage page = null;
            for (ChannelPage oldPage : old) {
                if (oldPage.name.equals(name)) {
                    page = oldPage;
                }
            }
            if (page != null) {
                // Taking the reused page out of old saves it from the destroy loop below. It keeps
                // its view, list and loaded flag, so it is not loaded again.
                old.remove(page);
            } else {
                page = createPage(name);
            }
            // A saved name that is no channel any more gets no page.
            if (page != null) {
                pages.add(page);
            }
        }
        for (ChannelPage page : old) {
            page.destroy();
        }
        // getItemPosition reports kept pages at their new index and dropped ones as POSITION_NONE,
        // so this call makes the pager move or remove their views.
        pagerAdapter.notifyDataSetChanged();
    }

    private ChannelPage createPage(String name) {
        if (name.equals(getString(R.string.mail))) {
            return new NovelPage(name, COLUMN_MAIL);
        } else if (name.equals(getString(R.string.femail))) {
            return new NovelPage(name, COLUMN_FEMAIL);
        } else if (name.equals(getString(R.string.iciyuan))) {
            return new ListenPage(name);
        } else if (CHANNEL_STORY.equals(name)) {
            return new StoryPage(name);
        } else if (CHANNEL_COMIC.equals(name)) {
            return new ComicPage(name);
        }
        // Returning null keeps an unknown saved name off the strip.
        return null;
    }

    private void loadCurrentPage() {
        int position = mViewPager.getCurrentItem();
        // The guard covers a current index that has no page in the list, such as when the list is
        // empty.
        if (position < pages.size()) {
            pages.get(position).loadIfNeeded();
        }
    }

    private void showChannelManage() {
        ChanelManageDialogFragment dialog = new ChanelManageDialogFragment(new BlurDrawable(requireActivity()),
                DaoSession.getInstance().getChannels());
        dialog.setListener(changed -> {
            // Nothing is rebuilt when the dialog reports no change, or when the view is gone by
            // the time the dialog answers.
            if (!changed || getView() == null) {
                return;
            }
            setupChannels();
            // The strip keeps its own tabs, so it is told separately after the pages are rebuilt.
            // Then the page now current is loaded if it never was.
            mTabLayout.notifyDataSetChanged();
            loadCurrentPage();
        });
        dialog.show(getChildFragmentManager(), "channel_manage");
    }

    private ChannelPage findPage(String channelName) {
        for (ChannelPage page : pages) {
            if (page.name.equals(channelName)) {
                return page;
            }
        }
        return null;
    }

    // --- LookView ---

    @Override
    public void showChannelIndex(String channelName, JsonElement data) {
        // Answers are routed by channel name. An answer for a channel removed in the meantime, or
        // for a page of another kind, finds no target and is dropped.
        ChannelPage page = findPage(channelName);
        if (page instanceof NovelPage) {
            ((NovelPage) page).showIndex(data);
        }
    }

    @Override
    public void showListenHome(String channelName, ListenBookChannelBean channel, List<ListenBookBean> updateBooks) {
        ChannelPage page = findPage(channelName);
        if (page instanceof ListenPage) {
            ((ListenPage) page).showHome(channel, updateBooks);
        }
    }

    @Override
    public void showStoryBooks(String channelName, int page, StoryDataBean data) {
        ChannelPage channelPage = findPage(channelName);
        if (channelPage instanceof StoryPage) {
            ((StoryPage) channelPage).showBooks(page, data);
        }
    }

    @Override
    public void showChannelError(String channelName, Throwable e) {
        ChannelPage page = findPage(channelName);
        if (page != null) {
            page.showError(e);
        }
    }

    private void openBook(BookBean book) {
        if (book == null) {
            return;
        }
        Intent intent = new Intent(getContext(), BookDetailNewActivity.class);
        // The detail screen gets book.getBook() rather than the BookBean itself, together with a
        // fixed from=home parameter.
        intent.putExtra("book", book.getBook());
        intent.putExtra("extra_params", "from=home");
        Navigator.open(getContext(), intent);
    }

    // --- pages ---

    private class ChannelPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Pages are the pager's key objects, so a view belongs to the page whose view field is
            // that same instance.
            return ((ChannelPage) object).view == view;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ChannelPage page = pages.get(position);
            // getView builds the view on first use and returns the same one afterwards, so a page
            // added again after destroyItem comes back with its content.
            container.addView(page.getView());
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Only the view leaves the container; the page keeps it, along with its list and data.
            container.removeView(((ChannelPage) object).view);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            int index = pages.indexOf(object);
            // Example: after a channel in front of it is removed, a page at index 4 reports 3. A
            // page that is no longer in the list reports POSITION_NONE and is removed by the
            // pager.
            return index < 0 ? POSITION_NONE : index;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return pages.get(position).name;
        }
    }

    /**
     * One channel: a list under pull-to-refresh, with loading and error views over it. The view is
     * made once and kept while the channel stays on the strip.
     */
    private abstract class ChannelPage {
        final String name;
        /**
         * Null until getView runs. recyclerView, refreshLayout and lceViews are made with it and
         * stay null until then.
         */
        View view;
        RecyclerView recyclerView;
        RefreshLoadLayout refreshLayout;
        LceViews lceViews;
        /**
         * Set before the first request, so loadIfNeeded starts at most one automatic load. Later
         * loads come only from a pull, the retry view or load more.
         */
        boolean loaded;
        /**
         * Set by the first showContent. It decides whether a later failure shows the error view or
         * leaves the content.
         */
        boolean hasContent;

        ChannelPage(String name) {
            this.name = name;
        }

        View getView() {
            if (view == null) {
                FrameLayout frame = new FrameLayout(requireContext());
                recyclerView = new RecyclerView(requireContext());
                refreshLayout = new RefreshLoadLayout(requireContext());
                refreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                frame.addView(refreshLayout, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                refreshLayout.attachRecyclerView(recyclerView);
                // Load more starts disabled; the paged pages turn it on in setupList, which runs
                // after this.
                refreshLayout.setEnableLoadMore(false);
                refreshLayout.setOnRefreshListener(() -> load());
                refreshLayout.setOnLoadMoreListener(this::loadMore);
                // The retry callback shows the loading view again before reloading, just as
                // loadIfNeeded does.
                lceViews = new LceViews(frame, () -> {
                    lceViews.showLoading();
                    load();
                });
                // setupList runs last, once refreshLayout and lceViews exist, because subclasses
                // call into refreshLayout.
                setupList(recyclerView);
                view = frame;
            }
            return view;
        }

        void loadIfNeeded() {
            // getView runs first so that lceViews exists before the loading view is shown.
            getView();
            if (!loaded) {
                loaded = true;
                lceViews.showLoading();
                load();
            }
        }

        void showContent() {
            hasContent = true;
            lceViews.hideAll();
            // Both states are ended because the page does not know whether the answer was for a
            // refresh or for a next page.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }

        /**
         * A failed first load shows the error view (tap to retry); a failed refresh or next page
         * keeps what is shown.
         */
        void showError(Throwable e) {
            if (hasContent) {
                lceViews.hideAll();
            } else {
                lceViews.showError();
            }
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }

        /**
         * Called once, from getView, with the page's own list.
         */
        abstract void setupList(RecyclerView recyclerView);

        /**
         * Loads the channel from its first page.
         */
        abstract void load();

        /**
         * Empty for pages without paging; their load more stays disabled.
         */
        void loadMore() {
        }

        void destroy() {
        }
    }

    /**
     * 男生 / 女生: the channel index as Tangram cards.
     */
    private class NovelPage extends ChannelPage {
        final int columnId;
        /**
         * Made in setupList. It stays null for a page that was never shown.
         */
        TangramEngine engine;

        NovelPage(String name, int columnId) {
            super(name);
            this.columnId = columnId;
        }

        @Override
        void setupList(RecyclerView recyclerView) {
            // The builder's setup is global, so only the first novel page initialises it. Image
            // cells then load through ImageLoader.
            if (!TangramBuilder.isInitialized()) {
                TangramBuilder.init(requireContext().getApplicationContext(), new IInnerImageSetter() {
                    @Override
                    public <IMAGE extends ImageView> void doLoadImageUrl(@NonNull IMAGE imageView, @Nullable String url) {
                        ImageLoader.load(imageView, url);
                    }
                }, ImageView.class);
            }
            TangramBuilder.InnerBuilder innerBuilder = TangramBuilder.newInnerBuilder(requireContext());
            // These are the card type names in the channel index data; onCellClick checks the same
            // names.
            innerBuilder.registerCell("chain", ChannelChainView.class);
            innerBuilder.registerCell("header", CommonHeaderView.class);
            innerBuilder.registerCell("footer", CommonFooterView.class);
            innerBuilder.registerCell("horizontal", BookHorizontalView.class);
            innerBuilder.registerCell("grid", BookGridView.class);
            innerBuilder.registerCell("vertical", BookVerticalView.class);
            innerBuilder.registerCell("rank", RankingSimpleView.class);
            innerBuilder.registerCell("combination", RankingOverviewView.class);
            engine = innerBuilder.build();
            engine.addSimpleClickSupport(new SimpleClickSupport() {
                @Override
                public void onClick(View targetView, BaseCell cell, int eventType) {
                    onCellClick(cell);
                }
            });
            engine.bindView(recyclerView);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // Every scroll of the list is forwarded to the engine.
                    engine.onScrolled();
                }
            });
        }

        @Override
        void load() {
            // The channel name goes along so that the answer can be routed back to this page.
            getPresenter().loadChannelIndex(columnId, name);
        }

        void showIndex(JsonElement data) {
            // The engine takes org.json, so the Gson tree goes back to text first.
            try {
                engine.setData(new JSONArray(data.toString()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Runs even after a parse failure, so the page leaves the loading view and counts as
            // having content.
            showContent();
        }

        /**
         * Book cells open the book; ranking cells open the ranking in their "detail".
         */
        private void onCellClick(BaseCell cell) {
            String type = cell.stringType;
            if ("vertical".equals(type) || "horizontal".equals(type) || "grid".equals(type)) {
                // The cell's extras hold the card item's JSON, which is read as a BookBean.
                openBook(JsonUtils.fromJson(cell.extras.toString(), BookBean.class));
            } else if ("rank".equals(type) || "combination".equals(type)) {
                // A ranking cell without a detail object does nothing.
                JSONObject detail = cell.extras.optJSONObject("detail");
                if (detail == null) {
                    return;
                }
                Intent intent = new Intent(getContext(), BookRankingDetailActivity.class);
                intent.putExtra("book_section", JsonUtils.fromJson(detail.toString(), BookSectionBean.class));
                Navigator.open(BookRankingDetailActivity.class, intent);
            }
        }

        @Override
        void destroy() {
            // The engine exists only after setupList, so a page that was never shown has nothing
            // to release.
            if (engine != null) {
                engine.destroy();
            }
        }
    }

    /**
     * i次元: the listen home as vlayout sections, each a header and its books.
     */
    private class ListenPage extends ChannelPage {
        DelegateAdapter delegateAdapter;

        ListenPage(String name) {
            super(name);
        }

        @Override
        void setupList(RecyclerView recyclerView) {
            VirtualLayoutManager layoutManager = new VirtualLayoutManager(requireContext());
            recyclerView.setLayoutManager(layoutManager);
            delegateAdapter = new DelegateAdapter(layoutManager);
            recyclerView.setAdapter(delegateAdapter);
        }

        @Override
        void load() {
            getPresenter().loadListenHome(name);
        }

        void showHome(ListenBookChannelBean channel, List<ListenBookBean> updateBooks) {
            List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
            // Each call builds new section adapters, so a refresh replaces both sections. channel
            // must not be null.
            adapters.add(new ChannelCommonHeaderAdapter(requireContext(), "热门听书", false));
            adapters.add(new ChannelBookHorizontalAdapter(requireContext(), channel.getBooks()));
            adapters.add(new ChannelCommonHeaderAdapter(requireContext(), "最近更新", false));
            adapters.add(new ChannelBookHorizontalAdapter(requireContext(), updateBooks));
            // setAdapters swaps all four parts at once.
            delegateAdapter.setAdapters(adapters);
            showContent();
        }
    }

    /**
     * 气泡: the story waterfall in two columns, with the tips banner first, paged.
     */
    private class StoryPage extends ChannelPage {
        ChatBookListAdapter adapter;
        /**
         * The last page shown, 0 before any. Load more asks for page + 1.
         */
        int page;

        StoryPage(String name) {
            super(name);
        }

        @Override
        void setupList(RecyclerView recyclerView) {
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            // With gap handling off, the staggered grid does not move items between columns to
            // fill gaps.
            layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            recyclerView.setLayoutManager(layoutManager);
            int offsets = DensityUtils.dp2px(6);
            recyclerView.addItemDecoration(new ItemOffsetDecoration(offsets));
            // The list padding uses the same 6dp value as the item decoration.
            recyclerView.setPadding(offsets, offsets, offsets, offsets);
            adapter = new ChatBookListAdapter(requireContext(), new ArrayList<>());
            recyclerView.setAdapter(adapter);
            refreshLayout.setEnableLoadMore(true);
        }

        @Override
        void load() {
            getPresenter().loadStoryBooks(name, 1);
        }

        @Override
        void loadMore() {
            // page changes only in showBooks. A failed next page leaves it as it was, so the same
            // page is asked for again.
            getPresenter().loadStoryBooks(name, page + 1);
        }

        void showBooks(int page, StoryDataBean data) {
            // The page number comes from the answer, not from a counter kept while the request was
            // pending.
            this.page = page;
            // A null collection list is treated as empty.
            List<BookBean> books = data.getCollections() != null ? data.getCollections() : new ArrayList<>();
            if (page == 1) {
                // The banner becomes an item of type 1 in front of the books.
                if (data.getTips_banner() != null) {
                    BookBean headerBook = new BookBean();
                    headerBook.setCover(data.getTips_banner().getImg_url());
                    headerBook.setBanner_link(data.getTips_banner().getImg_link());
                    headerBook.setCover_width(data.getTips_banner().getImg_width());
                    headerBook.setCover_height(data.getTips_banner().getImg_height());
                    headerBook.setItemType(1);
                    books.add(0, headerBook);
                }
                // Page 1 replaces everything, banner included; later pages append without a
                // banner.
                adapter.setNewData(books);
            } else {
                adapter.addData(books);
            }
            showContent();
            // Only items of type 0 are counted, so the banner does not count toward the total.
            // Example: page 1 with a banner and 20 books holds 21 items but counts 20; with
            // total_count 20, no more pages are offered.
            int shown = 0;
            for (BookBean book : adapter.getData()) {
                if (book.getItemType() == 0) {
                    shown++;
                }
            }
            // Paging also ends when a page comes back empty.
            refreshLayout.setNoMoreData(data.getCollections() == null || data.getCollections().isEmpty()
                    || shown >= data.getTotal_count());
        }
    }

    /**
     * 漫画: the comic home in two columns, paged, through ComicHomePresenter.
     */
    private class ComicPage extends ChannelPage implements MvpLceView<ComicDataBean> {
        /**
         * A separate presenter, attached in setupList with this page as its view and detached in
         * destroy. Its answers arrive through the MvpLceView methods below rather than through
         * LookView.
         */
        ComicHomePresenter comicPresenter;
        ComicAdapter adapter;
        int page;
        /**
         * The page of the pending request. page takes this value only when data arrives.
         */
        int requestedPage;

        ComicPage(String name) {
            super(name);
        }

        @Override
        void setupList(RecyclerView recyclerView) {
            recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
            adapter = new ComicAdapter(requireContext(), new ArrayList<>());
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    openBook(adapter.getDatas().get(position));
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            recyclerView.setAdapter(adapter);
            refreshLayout.setEnableLoadMore(true);
            comicPresenter = new ComicHomePresenter(requireContext());
            comicPresenter.attachView(this);
        }

        @Override
        void load() {
            loadData(true);
        }

        @Override
        void loadMore() {
            loadData(false);
        }

        // --- MvpLceView ---

        @Override
        public void loadData(boolean pullToRefresh) {
            // Example: with page 3 shown, a pull asks for 1 and load more asks for 4. If page 4
            // fails, page stays 3 and the next load more asks for 4 again.
            requestedPage = pullToRefresh ? 1 : page + 1;
            comicPresenter.loadComicHome(requestedPage);
        }

        /**
         * ChannelPage shows the loading view itself, so the presenter's loading call is ignored.
         */
        @Override
        public void showLoading(boolean pullToRefresh) {
        }

        @Override
        public void showError(Throwable e, boolean pullToRefresh) {
            // Goes to ChannelPage.showError. That method picks the error view or keeps the
            // content, and ends both refresh states.
            showError(e);
        }

        /**
         * setData neither hides the loading view nor finishes the refresh; only showContent does
         * that.
         */
        @Override
        public void setData(ComicDataBean data) {
            page = requestedPage;
            List<BookBean> books = data.getBooks() != null ? data.getBooks() : new ArrayList<>();
            if (page == 1) {
                adapter.setNewData(books);
            } else {
                adapter.addData(books);
            }
            // Unlike the story page, paging ends only when a page arrives empty.
            refreshLayout.setNoMoreData(books.isEmpty());
        }

        /**
         * Widens ChannelPage's package-level showContent to public, as the MvpLceView interface
         * requires, with unchanged behaviour.
         */
        @Override
        public void showContent() {
            super.showContent();
        }

        @Override
        void destroy() {
            // Null when the page was never shown, since the presenter is made in setupList.
            if (comicPresenter != null) {
                comicPresenter.detachView();
            }
        }
    }
}
