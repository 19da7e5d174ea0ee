/*
 * Screen for picking work tags from a four-column grid. Tag names chosen earlier arrive in the
 * "tags" extra, the presenter loads the tag list, and setData marks matching beans selected before
 * handing the list to the adapter. Item taps go to a WorkTagSelectListener built with this
 * activity. The nav bar's OK button refuses an empty selection; otherwise it returns selectedTags
 * under "tags" with result code 1 and navigates back.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.BookClassBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.presenter.WorkTagsPresenter;
import com.zentadex.quatetix.ui.adapter.WorkTagsAdapter;
import com.zentadex.quatetix.ui.base.BaseRefreshLceActivity;
import com.zentadex.quatetix.ui.base.decoration.ItemOffsetDecoration;
import com.zentadex.quatetix.utils.DisplayUtils;
import com.zentadex.quatetix.utils.ToastUtils;
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar;
import com.quatetix.mvp.lce.MvpLceView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WorkTagsActivity extends BaseRefreshLceActivity<List<BookClassBean>, MvpLceView<List<BookClassBean>>, WorkTagsPresenter> implements MvpLceView<List<BookClassBean>> {
    public static final int TAGS_REQUEST_CODE = 0x65;
    WorkTagsAdapter adapter;
    /**
     * Names of the chosen tags; seeded from the intent and matched against each bean's class name
     * in setData.
     */
    List<String> selectedTags = new ArrayList<>();


    @Override
    protected String getTitleText() {
        return getString(R.string.work_tag_label);
    }

    @Override
    public void initView() {
        super.initView();
        // Refresh and load-more are both off, so the tag list is loaded only through the call in
        // initData.
        getRefreshLayout().setEnableRefresh(false);
        getRefreshLayout().setEnableLoadMore(false);
        int space = DisplayUtils.dp2px(this, 5f);
        recyclerView.addItemDecoration(new ItemOffsetDecoration(space));
        // The same 5dp value pads the list and is passed to the item decoration.
        recyclerView.setPadding(space, space, space, space);
        // This cast holds because createAdapter returns a WorkTagsAdapter.
        adapter = (WorkTagsAdapter) getAdapter();
        adapter.setOnItemClickListener(new WorkTagSelectListener(this));
    }

    @Override
    public void initData() {
        super.initData();
        // Unchecked cast; a missing extra gives null, which leaves the selection empty.
        List<String> data = (List<String>) getIntent().getSerializableExtra("tags");
        if (data != null) {
            selectedTags.addAll(data);
        }
        loadData(false);
    }

    @Override
    public void initToolbar() {
        new DefaultNavBar.Builder(this, (ViewGroup) findViewById(R.id.root_view))
                .setLeftIcon(R.drawable.ic_back_black)
                .setLeftIconClick(v -> Navigator.back())
                .setRightText(getString(R.string.ok))
                .setRightTextClick(v -> {
                    // 判断是否选择了标签
                    if (selectedTags.size() == 0) {
                        ToastUtils.showToast(getString(R.string.toast_work_tag_cannot_be_empty));
                        return;
                    }
                    // 返回选中的标签
                    Intent result = new Intent();
                    // The cast works because selectedTags is an ArrayList, which is Serializable.
                    result.putExtra("tags", (Serializable) selectedTags);
                    // Callers get result code 1 with the tags, not RESULT_OK, which is -1.
                    setResult(1, result);
                    Navigator.back();
                })
                .setTitle(getString(R.string.work_tag_label))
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
    public void setData(List<BookClassBean> data) {
        // 设置选中数据
        if (selectedTags != null) {
            // Flags are only set to true; a bean whose name is not in selectedTags keeps the
            // selected value it arrived with.
            for (int i = 0; i < data.size(); i++) {
                BookClassBean tagBean = data.get(i);
                if (selectedTags.contains(tagBean.getClassName())) {
                    tagBean.setSelected(true);
                }
            }
        }
        adapter.setData(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public WorkTagsPresenter createPresenter() {
        return new WorkTagsPresenter(this);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // pullToRefresh is ignored; every call makes the same loadTags request.
        getPresenter().loadTags();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_tags;
    }
}
