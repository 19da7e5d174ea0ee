/*
 * Lists the books recorded as downloads. initView sets up a vertical, divided RecyclerView whose
 * DownloadManageAdapter starts with an empty list. It then passes in the books from
 * BookDownloadRepository. The toolbar offers a back button and a title taken from resources.
 */
package com.zentadex.quatetix.ui.activity.mine;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.BookDownloadBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.repository.local.BookDownloadRepository;
import com.zentadex.quatetix.ui.adapter.DownloadManageAdapter;
import com.zentadex.quatetix.ui.base.BaseActivity;
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载管理
 */

public class DownloadManageActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private long bookId;
    private long offset = 0;
    private DownloadManageAdapter adapter;

    @Override
    public void initView() {
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty list, so the screen renders even if the repository returns nothing.
        adapter = new DownloadManageAdapter(this, new ArrayList<BookDownloadBean>());
        mRecyclerView.setAdapter(adapter);

        List<BookDownloadBean> downloadBooks = BookDownloadRepository.getInstance().getDownloadBooks();
        // instanceof is false for null, so a null result from the repository leaves the adapter's
        // empty list in place.
        if (downloadBooks instanceof List) {
            adapter.setData(downloadBooks);
        }
    }

    @Override
    public void initToolbar() {
        new DefaultNavBar.Builder(this, findViewById(R.id.root_view))
                .setLeftIcon(R.drawable.ic_back_black)
                .setLeftIconClick(v -> Navigator.back())
                .setTitle(getString(R.string.download_manage_title))
                .build();
    }

    @Override
    protected String getPageName() {
        return "下载管理";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_download_manage;
    }
}
