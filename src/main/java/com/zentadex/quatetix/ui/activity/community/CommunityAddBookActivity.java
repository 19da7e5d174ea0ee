/*
 * Lets the user search for books and pick up to three of them for a community post, then hands the
 * chosen list back to the calling screen. The starting selection arrives in the "booklist" intent
 * extra, and the same key carries the result back in onViewClicked. selectedBooks is the one
 * shared selection: onAdd and onDelete change it, and showResults renders it. The screen switches
 * between the search list and the selected-books panel, so only one of the two is visible at a
 * time.
 */
package com.zentadex.quatetix.ui.activity.community;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.BookBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.repository.SearchRepository;
import com.zentadex.quatetix.ui.adapter.CommunityBookAdapter;
import com.zentadex.quatetix.ui.adapter.BookAddSearchAdapter;
import com.zentadex.quatetix.ui.base.BaseActivity;
import com.zentadex.quatetix.utils.ToastUtils;
import com.zentadex.quatetix.widget.ClearEditText;
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子相关书籍选择
 */
public class CommunityAddBookActivity extends BaseActivity implements BookAddSearchAdapter.OnBookAddListener, CommunityBookAdapter.OnBookDeleteListener {
    @BindView(R.id.edt_search)
    ClearEditText mSearchEt;
    @BindView(R.id.list_serach)
    ListView mSerachLv;
    @BindView(R.id.list_result)
    ListView mResultLv;
    @BindView(R.id.btn_complete)
    Button mCompleteBtn;
    @BindView(R.id.rl_result)
    RelativeLayout mResultView;
    /**
     * Created in initData, so searchBook relies on initData having run first.
     */
    private SearchRepository searchRepository;
    /**
     * Holds the current selection, capped at three by onAdd. onDelete removes items from it by
     * index, so indexes must match the row order in resultAdapter.
     */
    private ArrayList<BookBean> selectedBooks = new ArrayList<>();
    private BookAddSearchAdapter searchAdapter;
    private CommunityBookAdapter resultAdapter;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_community_addbook;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.insert_work_title);
    }

    @Override
    public void bindListeners() {
        // The watcher is built with this activity, so it can drive searches from the text that is
        // typed.
        mSearchEt.addTextChangedListener(new BookSearchTextWatcher(this));

    }

    @Override
    public void initData() {
        super.initData();
        searchRepository = new SearchRepository();

        // Reads the same "booklist" key that onViewClicked writes, so the selection survives a
        // round trip to this screen.
        List<BookBean> list = getIntent().getParcelableArrayListExtra("booklist");
        // A null or empty list adds nothing and leaves the panels as the layout sets them.
        if (list != null && list.size() > 0) {
            selectedBooks.addAll(list);
            showResults(selectedBooks);
        }


    }

    @Override
    public void initToolbar() {
        new DefaultNavBar.Builder(this, (ViewGroup) findViewById(R.id.root_view))
                .setLeftIcon(R.drawable.ic_back_black)
                .setLeftIconClick(view -> Navigator.back())
                .setTitle(getString(R.string.insert_work_title))
                .build();
    }

    /**
     * The adapter is built on the first result and reused after that, so the add listener is
     * attached only once. Later results replace its data in place.
     */
    private void showSearchResults(List<BookBean> result) {
        if (searchAdapter == null) {
            searchAdapter = new BookAddSearchAdapter(this, result);
            searchAdapter.setOnBookAddListener(this);
            mSerachLv.setAdapter(searchAdapter);
        } else {
            searchAdapter.replaceData(result);
            searchAdapter.notifyDataSetChanged();
        }

        // Showing search results hides the selected panel, so the user is either browsing or
        // reviewing.
        mSerachLv.setVisibility(View.VISIBLE);
        mResultView.setVisibility(View.GONE);

    }

    /**
     * Built the same lazy way as the search adapter. Each later call hands it the current list and
     * refreshes it.
     */
    private void showResults(List<BookBean> result) {
        if (resultAdapter == null) {
            resultAdapter = new CommunityBookAdapter(this, result);
            resultAdapter.setOnBookDeleteListener(this);
            mResultLv.setAdapter(resultAdapter);
        } else {
            resultAdapter.setData(result);
            resultAdapter.notifyDataSetChanged();
        }

        // The button label is filled in with the selection count. For example, two chosen books
        // put 2 into the addbook_complete string.
        mCompleteBtn.setText(getString(R.string.addbook_complete, selectedBooks.size()));
        mSerachLv.setVisibility(View.GONE);
        mResultView.setVisibility(View.VISIBLE);
    }

    /**
     * The subscription is registered through addSubscription, so it stays tied to this activity's
     * lifecycle. Any error is shown as a toast of its message instead of updating the list.
     */
    final void searchBook(String keyword) {
        addSubscription(searchRepository.getSearchResult2(keyword)
                .subscribe(this::showSearchResults, throwable -> ToastUtils.showToast(throwable.getMessage())));
    }


    /**
     * Returns the current selection under "booklist" with RESULT_OK and then leaves the screen,
     * even when the list is empty.
     */
    @OnClick(R.id.btn_complete)
    public void onViewClicked() {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("booklist", selectedBooks);
        setResult(Activity.RESULT_OK, intent);
        Navigator.back();
    }

    @Override
    public void onAdd(BookBean book, int position) {
        // Duplicates are found by comparing getBook() values rather than the BookBean objects
        // themselves.
        Boolean isInList = false;
        for (BookBean temp : selectedBooks) {
            if (temp.getBook().equals(book.getBook())) {
                isInList = true;
                break;
            }
        }
        // The duplicate check comes before the size limit. Re-adding a book already in a full list
        // therefore shows the "already in list" toast, not the limit toast.
        if (isInList) {
            ToastUtils.showToast(getString(R.string.toast_the_book_in_list));
            return;
        }
        // Only a list of exactly three is refused. Adding is the only way the list grows, one book
        // at a time, so it cannot get past three.
        if (selectedBooks.size() == 3) {
            ToastUtils.showToast(getString(R.string.toast_max_insert_three_books));
            return;
        }
        selectedBooks.add(book);
        showResults(selectedBooks);


    }

    @Override
    public void onDelete(BookBean book, int position) {
        // A position at or past the end is ignored. For example, with two books selected, position
        // 2 does nothing.
        if (position < selectedBooks.size()) {
            selectedBooks.remove(position);
            // Only the adapter is told to refresh here. No new list is passed in, unlike in
            // showResults.
            resultAdapter.notifyDataSetChanged();
            // Once the last book is removed, the view switches back to the search list.
            if (selectedBooks.size() == 0) {
                mSerachLv.setVisibility(View.VISIBLE);
                mResultView.setVisibility(View.GONE);
            }
            mCompleteBtn.setText(getString(R.string.addbook_complete, selectedBooks.size()));
        }
    }
}
