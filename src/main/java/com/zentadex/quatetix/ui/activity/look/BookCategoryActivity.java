/*
 * Loads a book's chapter list from ChapterListPresenter, shows it once with dividers, and marks
 * the chapter found in the local reading record. The intent supplies the book id, its type and its
 * name. readIntentExtras must run before initViews, which sets the title and calls loadData.
 * Clicks and flings go to BookCategoryItemClickListener and BookCategoryFlingListener, which
 * receive this activity; the fields left package-visible are reachable from them.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.BookRecordBean;
import com.zentadex.quatetix.model.bean.ChapterListBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.presenter.ChapterListPresenter;
import com.zentadex.quatetix.repository.local.BookRepository;
import com.zentadex.quatetix.ui.adapter.BookCategoryAdapter;
import com.zentadex.quatetix.ui.base.BaseRefreshLceActivity;
import com.quatetix.mvp.lce.MvpLceView;

import java.util.ArrayList;
import java.util.List;

/**
 * 目录：一本书的全部章节，最近读到的一章高亮。点一章用适合书类型的阅读器从这一章打开。
 */
public class BookCategoryActivity extends BaseRefreshLceActivity<List<ChapterListBean>, MvpLceView<List<ChapterListBean>>, ChapterListPresenter>
        implements MvpLceView<List<ChapterListBean>> {

    @BindView(R.id.iv_back)
    ImageView mBackIv;
    @BindView(R.id.tv_title)
    TextView mTitleTv;

    BookCategoryAdapter chapterAdapter;
    /**
     * The chapter last read (from the local reading record), highlighted in the list.
     */
    int selectedPosition;
    /**
     * Id sent to the presenter, and the key for the local reading record.
     */
    String book;
    /**
     * 1 novel, 2 comic, 3 story, 4 audio; picks the reader a chapter opens in.
     */
    int bookType;
    private String bookName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_category;
    }

    @Override
    protected String getTitleText() {
        return bookName;
    }

    @Override
    public void readIntentExtras() {
        super.readIntentExtras();
        Intent intent = getIntent();
        book = intent.getStringExtra("book");
        // A missing book_type extra falls back to 1, a novel.
        bookType = intent.getIntExtra("book_type", 1);
        bookName = intent.getStringExtra("book_name");
    }

    @Override
    public void initViews() {
        super.initViews();
        mTitleTv.setText(bookName);
        // The chapter list comes in one response, so load-more is off.
        getRefreshLayout().setEnableLoadMore(false);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setOnFlingListener(new BookCategoryFlingListener(this));
        chapterAdapter = (BookCategoryAdapter) getAdapter();
        chapterAdapter.setOnItemClickListener(new BookCategoryItemClickListener(this));
        // loadData is called directly rather than through autoRefresh, so the first load starts
        // without a pull being triggered.
        loadData(false);
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return new BookCategoryAdapter(this, new ArrayList<>());
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public ChapterListPresenter createPresenter() {
        return new ChapterListPresenter(this);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        getPresenter().loadChapterList(book);
    }

    @Override
    public void showData(List<ChapterListBean> chapterList) {
        chapterAdapter.setData(chapterList);
        // The reading record keeps the chapter's position; a position past the list (or no
        // record) highlights the first chapter.
        BookRecordBean record = BookRepository.getInstance().getBookRecord(book);
        selectedPosition = 0;
        // Example: a record at chapter 12 in a list of 30 highlights 12; the same record in a list
        // of 10 falls back to 0.
        if (record != null && record.getChapterPos() < chapterAdapter.getItemCount()) {
            selectedPosition = record.getChapterPos();
        }
        chapterAdapter.setSelectedPosition(selectedPosition);
        // The scroll is skipped for an empty list, where position 0 does not exist.
        if (chapterAdapter.getItemCount() > 0) {
            recyclerView.scrollToPosition(selectedPosition);
        }
    }

    /**
     * The back click reaches this method through BookCategoryActivity_ViewBinding's listener as
     * well as the annotation.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            Navigator.back();
        }
    }
}
