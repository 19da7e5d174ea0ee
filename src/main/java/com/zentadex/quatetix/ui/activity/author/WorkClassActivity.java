/*
 * Shows the work classes for one channel as a four-column grid and returns the one the user picks.
 * initData reads the channel and any current class from the intent, then asks KeywordPresenter for
 * the class names. setData wraps each name in a BookClassBean and marks only the name equal to
 * className as selected. The toolbar's right-hand text sends className back under the extra
 * "class", or shows a toast when nothing is chosen. Item clicks go to WorkClassItemListener, which
 * receives this activity.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.BookClassBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.presenter.KeywordPresenter;
import com.zentadex.quatetix.ui.adapter.WorkTagsAdapter;
import com.zentadex.quatetix.ui.base.BaseRefreshLceActivity;
import com.zentadex.quatetix.ui.base.decoration.ItemOffsetDecoration;
import com.zentadex.quatetix.utils.DisplayUtils;
import com.zentadex.quatetix.utils.ToastUtils;
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar;
import com.quatetix.mvp.lce.MvpLceView;

import java.util.ArrayList;
import java.util.List;

public class WorkClassActivity extends BaseRefreshLceActivity<List<String>, MvpLceView<List<String>>, KeywordPresenter> implements MvpLceView<List<String>> {

    /**
     * WorkCreateActivity starts this screen with this code, and its onActivityResult matches it as
     * the literal 102.
     */
    public static final int REQUEST_CLASS_CODE = 102;

    WorkTagsAdapter adapter;

    private String channel;
    /**
     * Null means no class is chosen. It is seeded from the intent, read by setData to mark the
     * selection, and read by the confirm button.
     */
    String className;

    @Override
    protected String getTitleText() {
        return getString(R.string.work_class_label);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Both swipe gestures are off, so the user cannot reload the list by swiping.
        getRefreshLayout().setEnableRefresh(false);
        getRefreshLayout().setEnableLoadMore(false);
        // The same offset spaces the items apart and pads the list's outer edges, so the edge gaps
        // match the gaps between items.
        int offset = DisplayUtils.dp2px(this, 5.0F);
        recyclerView.addItemDecoration(new ItemOffsetDecoration(offset));
        recyclerView.setPadding(offset, offset, offset, offset);
        // This cast holds because createAdapter returns a WorkTagsAdapter.
        adapter = (WorkTagsAdapter) getAdapter();
        adapter.setOnItemClickListener(new WorkClassItemListener(this));

    }

    @Override
    public void initData() {
        super.initData();
        String str = getIntent().getStringExtra("class");
        channel = getIntent().getStringExtra("channel");
        // Without a "class" extra, className stays null and no item starts selected.
        if (str != null) {
            className = str;
        }
        loadData(false);

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_refresh_lce;
    }

    @Override
    public void initToolbar() {
        new DefaultNavBar.Builder(this, findViewById(R.id.root_view))
                .setLeftIcon(R.drawable.ic_back_black)
                .setLeftIconClick(v-> Navigator.goBack())
                .setRightText(getString(R.string.ok))
                .setRightTextClick(v -> {
                    // Leaving the screen by the back icon sets no result, so only this button
                    // reports a choice.
                    if (className == null) {
                        ToastUtils.show(getString(R.string.toast_work_class_cannot_be_empty));
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("class", className);
                    // The result code is 1, not RESULT_OK. WorkCreateActivity checks only that the
                    // data is present, so it still accepts this result.
                    setResult(1, intent);

                    Navigator.goBack();
                })
                .setTitle(getString(R.string.work_class_label))
                .build();
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return new WorkTagsAdapter(this, new ArrayList<>());
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(this, 4);
    }

    @Override
    public void setData(List<String> data) {
        // A null list leaves the current grid as it is.
        if (data == null) {
            return;
        }

        List<BookClassBean> list = new ArrayList<>();
        for (String name : data) {
            BookClassBean bookClassBean = new BookClassBean();
            bookClassBean.setClassName(name);
            // Matching is exact. For example, data [A, B, C] with className "B" marks only B; with
            // className null, none is marked.
            if (className != null) {
                if (name.equals(className)) {
                    bookClassBean.setSelected(true);
                } else {
                    bookClassBean.setSelected(false);
                }
            }else {
                bookClassBean.setSelected(false);
            }
            list.add(bookClassBean);
        }
        // Replaces the grid's whole contents rather than appending.
        adapter.replaceData(list);

    }

    @Override
    public KeywordPresenter createPresenter() {
        return new KeywordPresenter(this);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // pullToRefresh is ignored. The channel is passed as read from the intent, which may be
        // null if no extra was given.
        getPresenter().loadWorkClasses(channel);
    }
}
