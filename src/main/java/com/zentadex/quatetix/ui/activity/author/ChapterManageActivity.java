/*
 * Lists the chapters of one book in pages, requested through ChapterPresenter and shown by
 * ChapterManageAdapter, together with the book's latest notice. The page counter is shared:
 * reloadData resets it to 1, loadMore raises it before asking for the next page, showError steps
 * it back, and showChapterManage uses it to choose between replacing and appending. The sort order
 * is read from ConfigManager and written back when toggled, so it carries over to later visits.
 * Creating and reordering run in other screens, and a result code of 1 from requests 104 or 105
 * reloads the list from the first page.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.WorkChapterBean;
import com.zentadex.quatetix.model.bean.WorkChapterManageBean;
import com.zentadex.quatetix.model.bean.WorkNoticeBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.presenter.ChapterPresenter;
import com.zentadex.quatetix.presenter.view.WorkChapterManageView;
import com.zentadex.quatetix.repository.manager.ConfigManager;
import com.zentadex.quatetix.ui.activity.EasyWebActivity;
import com.zentadex.quatetix.ui.adapter.ChapterManageAdapter;
import com.zentadex.quatetix.ui.base.BaseRefreshLceActivity;
import com.zentadex.quatetix.utils.DateUtils;
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import java.util.ArrayList;
import java.util.List;

public class ChapterManageActivity extends BaseRefreshLceActivity<WorkChapterManageBean, WorkChapterManageView, ChapterPresenter> implements WorkChapterManageView {
    @BindView(R.id.tv_notice_name)
    TextView mNoticeNameTv;
    @BindView(R.id.tv_time)
    TextView mNoticeTimeTv;
    @BindView(R.id.tv_all_num)
    TextView mAllNumTv;
    @BindView(R.id.tv_sort)
    TextView mSortTv;
    ChapterManageAdapter adapter;
    /**
     * "asc" or "desc"; initView calls equals on it, so initData must have set it by then.
     */
    private String sortOrder;
    private WorkNoticeBean notice;
    /**
     * From the "book_type" extra: 2 disables chapter creation and 3 opens the story editor instead
     * of ChapterEditActivity.
     */
    int bookType = 1;
    /**
     * One-based index of the last page requested.
     */
    private int page = 1;
    String bookId;
    /**
     * From the "status" extra; showChapterManage calls equals on it, so a missing extra fails
     * there.
     */
    private String statusFilter;

    @Override
    protected String getTitleText() {
        return getString(R.string.work_manage);
    }

    @Override
    public void initView() {
        super.initView();

        // Only loading more is used; the list is rebuilt through reloadData.
        getRefreshLayout().setEnableRefresh(false);

        adapter = (ChapterManageAdapter) getAdapter();
        adapter.setOnOptionClickListener(bean -> showChapterMenu(bean));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter.setOnItemClickListener(new ChapterManageItemClickListener(this));

        // Matches the tv_sort toggle: the selected state means "desc" and shows view_positive.
        if (this.sortOrder.equals("desc")) {
            mSortTv.setText(R.string.view_positive);
            mSortTv.setSelected(true);
        }

    }

    /**
     * Position 0 of the sheet opens ChapterOrderActivity with the book, the chosen chapter and the
     * loaded list under request 105; position 1 asks before deleting.
     */
    private void showChapterMenu(final WorkChapterBean chapter) {
        new QMUIBottomSheet.BottomListSheetBuilder(this).addItem(getString(R.string.sort)).addItem(getString(R.string.delete)).setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
            @Override
            public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                dialog.dismiss();
                if (position == 0) {
                    Intent intent = new Intent(ChapterManageActivity.this, ChapterOrderActivity.class);
                    intent.putExtra("book", bookId);
                    intent.putExtra("chapter", chapter);
                    if (adapter.getData() != null) {
                        // The raw cast needs the adapter's list to be an ArrayList.
                        intent.putParcelableArrayListExtra("chapter_list", (ArrayList) adapter.getData());
                    }
                    Navigator.startForResult(intent, 105);
                } else if (position == 1) {
                    showDeleteDialog(chapter);
                }
            }
        }).build().show();
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        this.bookId = intent.getStringExtra("book");
        this.statusFilter = intent.getStringExtra("status");
        this.bookType = intent.getIntExtra("book_type", 1);
        this.sortOrder = ConfigManager.getInstance().getSortOrder();
        // The first chapter page and the notice are requested one after the other without waiting.
        reloadData(false);
        getPresenter().loadNotice(bookId);
    }

    @Override
    public void initTopBar() {
        new DefaultNavBar.Builder(this, (ViewGroup) this.findViewById(R.id.root_view)).setLeftIcon(R.drawable.ic_back_black).setLeftIconClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.back();
            }
        }).setRightText(getString(R.string.work_setting)).setRightTextClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChapterManageActivity.this, WorkSettingActivity.class);
                intent.putExtra("book", bookId);
                Navigator.start(ChapterManageActivity.this, intent);
            }
        }).setTitle(getString(R.string.work_manage)).build();
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return new ChapterManageAdapter(this, new ArrayList<>());
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    /**
     * The page is raised before the request, so showError can step it back if the load fails.
     */
    @Override
    public void loadMore() {
        super.loadMore();
        page++;
        getPresenter().loadChapters(bookId, page, this.sortOrder);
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
    public int getLayoutId() {
        return R.layout.activity_chapter_manage;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 104 returns from a chapter editor and 105 from the order screen; ChapterEditActivity
        // sets result 1 after a successful save.
        if (requestCode == 104 || requestCode == 105) {
            if (resultCode == 1) {
                reloadData(false);
            }
        }
    }

    @OnClick({R.id.rl_notice, R.id.rl_create_chapter, R.id.tv_sort, R.id.tv_statistics})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_notice:
                Intent intent = new Intent(this, EasyWebActivity.class);

                // notice is only assigned in showNotice, the same call that makes rl_notice
                // visible.
                String url = "https://m.reader.example/m/notice_detail?notice_id=" + notice.getNotice_id();

                intent.putExtra("url", url);
                Navigator.start(this, intent);
                break;
            case R.id.rl_create_chapter:
                // Type 2 books get no editor at all.
                if (bookType == 2) return;
                if (bookType == 3) {
                    Intent intent1 = new Intent(this, StoryChapterEditActivity.class);
                    intent1.putExtra("book", bookId);
                    Navigator.startForResult(intent1, 104);
                } else {
                    Intent intent1 = new Intent(this, ChapterEditActivity.class);
                    intent1.putExtra("book", bookId);
                    Navigator.startForResult(intent1, 104);
                }
                break;
            case R.id.tv_statistics:
                Intent intent2 = new Intent(this, EasyWebActivity.class);
                intent2.putExtra("url", "https://m.reader.example/app/land?target=24h_data&book=" + bookId);
                Navigator.start(EasyWebActivity.class, intent2);
                break;
            case R.id.tv_sort:
                // Flipping the selection flips the order, with selected meaning "desc"; the choice
                // is stored in ConfigManager before the list reloads from page 1.
                view.setSelected(!view.isSelected());
                if (view.isSelected()) {
                    mSortTv.setText(R.string.view_positive);
                    sortOrder = "desc";
                } else {
                    mSortTv.setText(R.string.view_reverse);
                    sortOrder = "asc";
                }
                ConfigManager.getInstance().setSortOrder(sortOrder);
                reloadData(false);
                break;
        }
    }

    private void showDeleteDialog(final WorkChapterBean chapter) {
        // One listener object handles both the confirm and the cancel button.
        ChapterDeleteDialogListener listener = new ChapterDeleteDialogListener(this, chapter);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.dialog_delete_chapter_title);
        builder.setPositiveButton(getString(R.string.confirm), listener);
        builder.setNegativeButton(getString(R.string.cancel), listener);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public ChapterPresenter createPresenter() {
        return new ChapterPresenter(this);
    }

    @Override
    public void showChapterManage(WorkChapterManageBean chapterManage) {
        // Page 1 replaces the list, shows the public chapter count and hides the statistics entry
        // unless the status filter is "4" or "5". Later pages are appended, and a page shorter
        // than 100 items ends paging: 100 items leave room for another load, 37 do not. A catalog
        // that is not a List, including null, adds nothing.
        if (page == 1 && chapterManage.getCatalog() instanceof List) {
            adapter.setNewData(chapterManage.getCatalog());
            mAllNumTv.setText(getString(R.string.total_public_size, chapterManage.getPublic_size()));
            if (!statusFilter.equals("4") && !statusFilter.equals("5")) {
                findViewById(R.id.tv_statistics).setVisibility(View.GONE);
            }
        } else {
            if (chapterManage.getCatalog() instanceof List) {
                adapter.addData(chapterManage.getCatalog());
            }
            onLoadComplete();
            if (chapterManage.getCatalog() instanceof List && chapterManage.getCatalog().size() < 100) {
                setNoMoreData(true);
            }
        }
    }

    /**
     * pullToRefresh is ignored; every reload starts again at page 1 in the current sort order.
     */
    @Override
    public void reloadData(boolean pullToRefresh) {
        page = 1;
        getPresenter().loadChapters(bookId, page, sortOrder);
    }

    @Override
    public void onChapterDeleted(WorkChapterBean chapter) {
        // Removal goes through the bean's equals, so the deleted chapter must match an item in the
        // list by that test.
        adapter.getData().remove(chapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showNotice(WorkNoticeBean notice) {
        // A null notice leaves the notice row as it was. The date is shown as yyyy-MM-dd followed
        // by " >".
        if (notice == null) return;
        this.notice = notice;
        findViewById(R.id.rl_notice).setVisibility(View.VISIBLE);
        mNoticeNameTv.setText(getString(R.string.string_author_notice, notice.getTitle()));
        mNoticeTimeTv.setText(DateUtils.formatDate(notice.getCreate_at(), "yyyy-MM-dd") + " >");
    }
}
