/*
 * Shows a book's chapters in pages of 50 on a listening download screen, lets the user pick
 * chapters one by one or a whole page at once, and queues the picked ones with the shared
 * DownloadManager. The presenter delivers chapters to setData, which splits them into page beans
 * shown in a four-column grid and puts the first page into the main list. Row clicks and the
 * select-all control update each bean's flags and the shared selectedChapters list, and
 * updateDownloadButton enables the download view only while that list is non-empty. Pressing
 * download checks connectivity, membership and Wi-Fi before downloadSelectedChapters builds Track
 * objects and submits them in batches. Bus event 12 later makes the screen re-read each chapter's
 * downloaded state.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.model.bean.ChapterListBean;
import com.zentadex.quatetix.model.bean.ListenBookDownloadPageBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.rx.RxBus;
import com.zentadex.quatetix.presenter.ChapterDownloadPresenter;
import com.zentadex.quatetix.presenter.view.ChapterListView;
import com.zentadex.quatetix.ui.activity.mine.MemberActivity;
import com.zentadex.quatetix.ui.adapter.ListenBookDownloadAdapter;
import com.zentadex.quatetix.ui.adapter.ListenBookDownloadPageAdapter;
import com.zentadex.quatetix.ui.base.BaseRefreshLceActivity;
import com.zentadex.quatetix.ui.dialog.MessageDialogFragment;
import com.zentadex.quatetix.ui.dialog.VipDialogFragment;
import com.zentadex.quatetix.utils.ToastUtils;
import com.zentadex.quatetix.utils.NetworkUtils;
import com.zentadex.quatetix.utils.DensityUtils;
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar;
import com.quatetix.downloader.DownloadManager;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.umeng.analytics.MobclickAgent;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.ArrayList;
import java.util.List;

public class ListenBookDownloadActivity extends BaseRefreshLceActivity<List<ChapterListBean>, ChapterListView, ChapterDownloadPresenter> implements ChapterListView {
    @BindView(R.id.tv_total_chapter_count)
    TextView mTotalChapterCountTv;
    @BindView(R.id.tv_select_chapter)
    TextView mSelectChapterTv;
    @BindView(R.id.tv_option_all)
    TextView mOptionAllTv;
    @BindView(R.id.tv_download)
    TextView mDownloadTv;
    @BindView(R.id.rl_chapter_select)
    View mChapterSelectView;
    @BindView(R.id.recycler_chapter_select)
    RecyclerView mChapterSelectRecyclerView;

    /**
     * Number of 50-chapter pages, rounded up in setData; it stays 0 until data arrives.
     */
    private int pageCount = 0;
    /**
     * Sets both the size of each chapter page shown in the picker and the size of each batch
     * handed to DownloadManager.
     */
    private static final int PAGE_SIZE = 50;

    private String bookId;
    private String vBookId;
    private String cover;
    private String author;

    /**
     * Full chapter list from the last setData; refreshDownloadedState walks all of it, not just
     * the current page.
     */
    private List<ChapterListBean> chapters;
    /**
     * Chapters picked across pages; after select-all it can also hold already downloaded rows,
     * which downloadSelectedChapters skips.
     */
    private List<ChapterListBean> selectedChapters;
    private List<ListenBookDownloadPageBean> chapterPages;

    ListenBookDownloadAdapter adapter;
    ListenBookDownloadPageAdapter pageAdapter;

    /**
     * Page whose chapters are in the main list; its select flag mirrors the select-all control.
     */
    ListenBookDownloadPageBean currentPage;

    @Override
    public void initViews() {
        super.initViews();
        observeDownloadEvents();
        // The cast holds because createAdapter returns a ListenBookDownloadAdapter.
        adapter = (ListenBookDownloadAdapter) getAdapter();
        mDownloadTv.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_normal));

        // The chapter list is loaded once from the intent extras, so pull-to-refresh and load-more
        // are turned off.
        getRefreshLayout().setEnableRefresh(false);
        getRefreshLayout().setEnableLoadMore(false);

        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        mChapterSelectRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mChapterSelectRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtils.dp2px(10), true));
        pageAdapter = new ListenBookDownloadPageAdapter(this, new ArrayList<>());
        mChapterSelectRecyclerView.setAdapter(pageAdapter);


        // Downloaded rows ignore taps; otherwise the tap toggles the row and keeps
        // selectedChapters in step. Clearing any row also clears select-all and the current page's
        // flag, since the page is no longer fully picked.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            ChapterListBean bean = (ChapterListBean) adapter.getItem(position);
            if (bean.isDownload()) {
                return;
            }
            bean.setSelect(!bean.isSelect());
            adapter.notifyDataSetChanged();
            if (bean.isSelect()) {
                selectedChapters.add(bean);
            } else {
                selectedChapters.remove(bean);
                mOptionAllTv.setSelected(false);
                currentPage.setSelect(false);
            }
            updateDownloadButton();
        });

        pageAdapter.setOnItemClickListener(new ListenDownloadItemListener(this));


        updateDownloadButton();
    }

    /**
     * 更新下载按钮状态
     */
    final void updateDownloadButton() {
        // Colored with colorPrimary and clickable only while at least one chapter is picked;
        // otherwise gray and disabled.
        boolean isClickable = selectedChapters.size() > 0;
        if (isClickable) {
            mDownloadTv.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        } else {
            mDownloadTv.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_normal));
        }
        mDownloadTv.setEnabled(isClickable);
        mDownloadTv.setClickable(isClickable);
    }

    /**
     * 下载已选章节
     */
    final void downloadSelectedChapters() {
        // Each picked chapter loses its select flag; those not yet downloaded are marked
        // downloaded at once and copied into a Track carrying the chapter id, book details, URL,
        // duration, size, title and order.
        List<Track> trackList = new ArrayList<>();
        for (ChapterListBean model : selectedChapters) {
            model.setSelect(false);
            if (model.isDownload()) {
                continue;
            }
            model.setDownload(true);

            Track track = new Track();
            track.setDataId(model.getChapter());
            track.setBookId(model.getBookId());
            track.setBookName(model.getBookName());
            track.setBookCover(model.getBookCover());
            track.setAuthorName(model.getAuthorName());
            track.setDownloadUrl(model.getDownloadUrl());
            track.setDuration(model.getDuration());
            track.setDownloadSize(model.getFileSize());
            track.setTrackTitle(model.getV_chapter());
            track.setOrderPositon(model.getOrderPosition());

            trackList.add(track);
        }

        // For example 120 new tracks become batches of 50, 50 and 20, each added as its own task
        // list; when every pick was already downloaded nothing is submitted and the buttons keep
        // their state.
        List<List<Track>> pageList = splitIntoGroups(trackList, PAGE_SIZE);
        if (pageList.size() > 0) {
            for (List<Track> tracks : pageList) {
                DownloadManager.getInstance().addDownloadTasks(tracks, true, null);
            }
            DownloadManager.getInstance().setDownloadCallback(new ListenDownloadCallback(this));

            mOptionAllTv.setSelected(false);
            //禁用按钮
            mDownloadTv.setEnabled(false);
            mDownloadTv.setClickable(false);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * A chapter counts as downloaded when either getTrack lookup, with true or with false, returns
     * a track; otherwise the flag is set back to false, so this can also clear the state.
     */
    private void refreshDownloadedState() {
        for (ChapterListBean bean : chapters) {
            Track track = DownloadManager.getInstance().getTrack(bean.getChapter(), true);
            boolean isDownloaded = track != null || DownloadManager.getInstance().getTrack(bean.getChapter(), false) != null;
            bean.setDownload(isDownloaded);
        }
        adapter.notifyDataSetChanged();
    }

    private void observeDownloadEvents() {
        // event 12 refreshes the downloaded state of the chapters
        addSubscription(RxBus.getDefault().toObservable(12).subscribe(event -> refreshDownloadedState()));
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        // Kept in fields because loadData passes them to the presenter on every call.
        bookId = intent.getStringExtra("book");
        vBookId = intent.getStringExtra("v_book");
        cover = intent.getStringExtra("cover");
        author = intent.getStringExtra("author");
        loadData(false);
        selectedChapters = new ArrayList<>();
    }

    @Override
    public void initTitleBar() {
        // The right icon finishes the screen and the right text opens the downloading list.
        new DefaultNavBar.Builder(this, findViewById(R.id.root_view))
                .setLeftIcon(R.drawable.ic_back_black)
                .setRightIconClick(view -> Navigator.finish())
                .setRightText(getString(R.string.string_downloading))
                .setRightTextClick(v -> Navigator.startActivity(ListenBookDownloadingActivity.class))
                .setTitle(getString(R.string.book_download_title))
                .build();
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return new ListenBookDownloadAdapter();
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected String getToolbarTitle() {
        return "听书下载";
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_listen_book_download;
    }

    @OnClick({R.id.ll_option_all, R.id.rl_chapter_select, R.id.tv_download, R.id.tv_select_chapter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_option_all:
                // The control's current selected state is passed in, and selectAll inverts it.
                selectAll(mOptionAllTv.isSelected());
                break;
            case R.id.rl_chapter_select:
                // Tapping the mask area of the picker hides it.
                mChapterSelectView.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_download:
                // Checks run in this order: no connection shows a toast, a non-member (is_member
                // 0) sees the VIP dialog, and a mobile connection asks before using data; the
                // download starts here only on Wi-Fi.
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.show(getString(R.string.string_network_error));
                    return;
                }
                if (UserManager.getInstance().getUserInfo().getIs_member() == 0) {
                    showVipDialog();
                    return;
                }
                if (!NetworkUtils.isWifiConnected(this)) {
                    showMobileNetworkDialog("当前为移动网络，是否允许用流量下载");
                    return;
                }
                downloadSelectedChapters();
                break;
            case R.id.tv_select_chapter:
                boolean isShown = mChapterSelectView.getVisibility() == View.VISIBLE;
                mChapterSelectView.setVisibility(isShown ? View.INVISIBLE : View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void setData(List<ChapterListBean> data) {
        // A null list leaves the screen as it is.
        if (data == null) {
            return;
        }

        chapters = data;

        mTotalChapterCountTv.setText(getString(R.string.string_listen_total_count, data.size()));
        // Ceiling division: 125 chapters give 2 full pages plus 1, so 3.
        pageCount = data.size() / PAGE_SIZE + (data.size() % PAGE_SIZE > 0 ? 1 : 0);
        // The label names the first page's range: 1~50 when there are several pages, or 1~size for
        // one; with no chapters it is left unchanged.
        if(pageCount > 1) {
            mSelectChapterTv.setText("选集（1~ 50）");
        } else if(pageCount == 1) {
            mSelectChapterTv.setText("选集（1~" +data.size()+"）");
        }

        List<ListenBookDownloadPageBean> pageBeans = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            String key;
            // Only a last, partial page uses the remainder: for 125 chapters the keys are 1~50,
            // 51~100 and 101~125, and each page holds a subList view of data for its range. When
            // the size is a multiple of 50, every page takes the full branch.
            if (i == pageCount - 1 && data.size() % PAGE_SIZE > 0) {
                key = (i * PAGE_SIZE + 1) + "~" + (i * PAGE_SIZE + data.size() % PAGE_SIZE);
                pageBeans.add(new ListenBookDownloadPageBean(i, key, data.subList(i * PAGE_SIZE, i * PAGE_SIZE + data.size() % PAGE_SIZE)));
            } else {
                key = (i * PAGE_SIZE + 1) + "~" + (i + 1) * PAGE_SIZE;
                pageBeans.add(new ListenBookDownloadPageBean(i, key, data.subList(i * PAGE_SIZE, (i + 1) * PAGE_SIZE)));
            }
        }

        chapterPages = pageBeans;

        pageAdapter.setNewData(pageBeans);

        // The first page is shown by default; an empty list leaves currentPage and the main list
        // as they were.
        if (pageBeans.size() > 0) {
            currentPage = pageBeans.get(0);
            adapter.replaceData(currentPage.getChapterListBeans());
        }
    }

    @Override
    @NonNull
    public ChapterDownloadPresenter createPresenter() {
        return new ChapterDownloadPresenter(this);
    }

    /**
     * 多于50个将分次下载
     */
    private List<List<Track>> splitIntoGroups(List<Track> trackList, int pageSize) {
        // Same ceiling split as setData: groupSize is size/pageSize, plus one when there is a
        // remainder, and only the last group takes the shorter tail. An empty list gives no
        // groups, and each group is a subList view of trackList.
        List<List<Track>> pageList = new ArrayList<>();
        int groupMod = trackList.size() % pageSize;
        int groupSize;
        if (groupMod > 0) {
            groupSize = trackList.size() / pageSize + 1;
        } else {
            groupSize = trackList.size() / pageSize;
        }

        for (int i = 1; i <= groupSize; i++) {

            if (groupMod == 0) {
                List<Track> page = trackList.subList((i - 1) * pageSize, i * pageSize);
                pageList.add(page);

            } else {
                if (i == groupSize) {
                    List<Track> page = trackList.subList((i - 1) * pageSize, trackList.size());
                    pageList.add(page);
                } else {
                    List<Track> page = trackList.subList((i - 1) * pageSize, i * pageSize);
                    pageList.add(page);
                }
            }
        }
        return pageList;
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // pullToRefresh is ignored; each call asks the presenter for the chapters of the book
        // named by the intent extras.
        getPresenter().loadChapters(bookId, vBookId, cover, author);

    }

    /**
     * select is the control's state before the click. Each undownloaded row on the current page
     * takes the opposite value, and that inverted value becomes the control's new state. If every
     * row on the page is downloaded, nothing changes.
     */
    private void selectAll(boolean select) {
        boolean isAllDownload = true;
        for (ChapterListBean bean : adapter.getData()) {
            if (bean.isDownload()) {
                continue;
            }
            isAllDownload = false;
            bean.setSelect(!select);
        }

        if (isAllDownload) {
            return;
        } else {
            select = !select;
        }

        mOptionAllTv.setSelected(select);
        currentPage.setSelect(select);

        if (select) {
            // removeAll before addAll keeps a row from being listed twice when select-all follows
            // rows picked by hand.
            selectedChapters.removeAll(adapter.getData());
            selectedChapters.addAll(adapter.getData());
        } else {
            selectedChapters.removeAll(adapter.getData());
        }

        updateDownloadButton();
        adapter.notifyDataSetChanged();
    }

    private void showVipDialog() {
        VipDialogFragment dialogFragment = VipDialogFragment.newInstance(getString(R.string.dialog_content_member));
        dialogFragment.show(getSupportFragmentManager(), "message");
        // Confirming dismisses the dialog, logs a Umeng event and opens the membership screen with
        // extras marking the download screen as the source.
        dialogFragment.setOnConfirmListener(() -> {
            dialogFragment.dismiss();
            MobclickAgent.onEvent(this, "vip_button_click_read");
            Intent intent = new Intent(this, MemberActivity.class);
            intent.putExtra("page_from", 2);
            intent.putExtra("extra_params", "from=download");
            Navigator.startActivity(this, intent);
        });
    }

    private void showMobileNetworkDialog(String message) {
        MessageDialogFragment dialogFragment = MessageDialogFragment.newInstance("下载", message, false, true);
        dialogFragment.show(getSupportFragmentManager(), "message");
        dialogFragment.setListener(new ListenDownloadDialogListener(this, dialogFragment));
    }

}
