/*
 * Shows a book's chapter list and lets a member start downloading the whole book, then tracks the
 * progress. initData reads the book id and display name from the intent, asks ChapterListPresenter
 * for the chapters, and subscribes to download events on RxBus; showData stores the chapters and
 * fills the adapter. A click on the download text either opens the VIP prompt for non-members or
 * posts a DownloadTaskEventBean carrying the stored chapter list. Progress events for the same
 * book id then update the label and redraw the finished rows. The click only posts a task once
 * showData has stored a list.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.ChapterListBean;
import com.zentadex.quatetix.model.bean.DownloadTaskEventBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.presenter.ChapterListPresenter;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.rx.RxBus;
import com.zentadex.quatetix.ui.activity.mine.MemberActivity;
import com.zentadex.quatetix.ui.adapter.BookDownloadCategoryAdapter;
import com.zentadex.quatetix.ui.base.BaseRefreshLceActivity;
import com.zentadex.quatetix.ui.dialog.VipDialogFragment;
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar;
import com.quatetix.mvp.lce.MvpLceView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class BookDownloadActivity extends BaseRefreshLceActivity<List<ChapterListBean>, MvpLceView<List<ChapterListBean>>, ChapterListPresenter> implements MvpLceView<List<ChapterListBean>> {

    @BindView(R.id.tv_download)
    TextView mDownloadTv;

    @BindView(R.id.progressbar_download)
    ProgressBar mDownloadProgressBar;

    /**
     * Cast from the base class's adapter in initViews, and also used as the chapter total when
     * computing progress.
     */
    private BookDownloadCategoryAdapter categoryAdapter;
    private String bookId;
    private String vBookName;
    /**
     * Last list delivered to showData; it stays null until then, which keeps the download click
     * from posting a task.
     */
    private List<ChapterListBean> chapterList;

    @Override
    protected String getTitleText() {
        return getString(R.string.book_download_title);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Both gestures are off because the chapter list is loaded once, from initData.
        getRefreshLayout().setEnableRefresh(false);//是否启用下拉刷新功能
        getRefreshLayout().setEnableLoadMore(false);//是否启用上拉加载功能

        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // The base class builds the adapter through createAdapter, so this cast holds as long as
        // createAdapter returns a BookDownloadCategoryAdapter.
        categoryAdapter = (BookDownloadCategoryAdapter) getAdapter();
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        // The id is used both to load the chapters and to filter progress events; the second extra
        // becomes the task and book name.
        bookId = intent.getStringExtra("book");
        vBookName = intent.getStringExtra("v_book");
        loadData(false);

        // Subscribed after the load request; the subscription is handed to addSubscription, and
        // events are delivered on the main thread so views can be touched directly.
        subscribeDownloadProgress();
    }

    private void subscribeDownloadProgress() {
        //接收下载进度的更新
        addSubscription(RxBus.getDefault().toObservable(19, DownloadTaskEventBean.class)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(task -> {

                    // Events for any other book id are dropped, so another book's progress never
                    // changes this screen.
                    if (!task.getBookId().equals(bookId)) {
                        return;
                    }

                    int currentChapter = task.getCurrentChapter();
                    // Chapters done as a share of the adapter's row count, e.g. chapter 30 with
                    // 120 rows gives 25.0, shown as 25.00%.
                    float progress = (float) currentChapter / categoryAdapter.getItemCount() * 100;
                    mDownloadTv.setText("下载中：" + String.format("%.2f", progress) + "%");

                    // The rows of the chapters done so far are drawn again, so the downloaded
                    // ones are marked.
                    categoryAdapter.notifyItemRangeChanged(0, currentChapter);
                }));
    }

    @Override
    public void initToolbar() {
        new DefaultNavBar.Builder(this, (ViewGroup) findViewById(R.id.root_view))
                .setLeftIcon(R.drawable.ic_back_black)
                .setLeftIconClick(view -> Navigator.back())
                .setTitle(getString(R.string.book_download_title))
                .build();
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return new BookDownloadCategoryAdapter(this, new ArrayList<>());
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @OnClick(R.id.tv_download)
    void onViewClicked(View view) {
        //1.判断用户是否是vip会员
        if (UserManager.getInstance().getUserInfo().getIs_member() == 0) {
            // A member flag of 0 blocks the download; the dialog offers the way to the membership
            // page instead.
            showVipDialog();
            return;
        }

        //2.开始下载
        if (chapterList instanceof List) {
            // instanceof is false for null, so nothing is posted before the chapters arrive; the
            // task carries the full list with its size as the last chapter and goes out on the
            // default bus.
            DownloadTaskEventBean task = new DownloadTaskEventBean();
            task.setTaskName(vBookName);
            task.setBookName(vBookName);
            task.setBookId(bookId);
            task.setBookChapterList(chapterList);
            task.setLastChapter(chapterList.size());
            RxBus.getDefault().post(task);
        }
    }

    private void showVipDialog() {
        VipDialogFragment dialog = VipDialogFragment.newInstance(getString(R.string.dialog_content_member));
        dialog.showDialog(getSupportFragmentManager(), "message");
        // Confirming closes the dialog, logs an analytics event and opens MemberActivity with
        // extras naming this download screen as the source.
        dialog.setOnConfirmListener(() -> {
            dialog.dismiss();

            MobclickAgent.onEvent(this, "vip_button_click_read");
            Intent intent = new Intent(BookDownloadActivity.this, MemberActivity.class);
            intent.putExtra("page_from", 2);
            intent.putExtra("extra_params", "from=download");
            Navigator.start(this, intent);

        });
    }

    @Override
    public void showData(List<ChapterListBean> chapterList) {
        this.chapterList = chapterList;
        categoryAdapter.setData(chapterList);

        // Skipped for an empty list, where the last position would be -1; otherwise the view jumps
        // to the last chapter and the bar's maximum becomes the chapter count.
        if (categoryAdapter.getItemCount() > 0){
            recyclerView.scrollToPosition(categoryAdapter.getItemCount() - 1);
            mDownloadProgressBar.setMax(categoryAdapter.getItemCount());
        }
    }

    @Override
    public ChapterListPresenter createPresenter() {
        return new ChapterListPresenter(this);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // pullToRefresh does not change the request; every call reloads the chapters for bookId.
        getPresenter().loadChapterList(bookId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_download;
    }
}
