/*
 * Shows the user's fan circles in one RecyclerView driven by a vlayout DelegateAdapter: one
 * MyFanCoilAdapter section for the circles of the user's own works, then one for the circles the
 * user joined. loadTasks fetches MyFanCoilBean from FanCoilRepository, and showFanCoils rebuilds
 * the sections. The empty text shows only when neither section exists.
 */
package com.zentadex.quatetix.ui.activity.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.FanCoilInfoBean;
import com.zentadex.quatetix.model.bean.MyFanCoilBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.repository.FanCoilRepository;
import com.zentadex.quatetix.ui.adapter.MyFanCoilAdapter;
import com.zentadex.quatetix.ui.base.BaseActivity;
import com.zentadex.quatetix.utils.ToastUtils;
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的粉丝圈：先列出我作品的粉丝圈（作者标记），再列出我加入的粉丝圈（显示我的等级）
 */
public class MyFanCoilActivity extends BaseActivity {

    private final FanCoilRepository fanCoilRepository = new FanCoilRepository();
    private DelegateAdapter delegateAdapter;
    private TextView mEmptyTv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_fan_coil;
    }

    @Override
    protected String getTitleText() {
        return "我的粉丝圈";
    }

    @Override
    public void initToolbar() {
        new DefaultNavBar.Builder(this, (ViewGroup) findViewById(R.id.root_view))
                .setLeftIcon(R.drawable.ic_back_black)
                .setLeftIconClick(v -> Navigator.back())
                .setTitle("我的粉丝圈")
                .build();
    }

    @Override
    public void initViews() {
        mEmptyTv = findViewById(R.id.tv_empty);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The DelegateAdapter shares the VirtualLayoutManager that the RecyclerView uses, since
        // each section is laid out through it.
        delegateAdapter = new DelegateAdapter(layoutManager);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    public void loadTasks() {
        addDisposable(fanCoilRepository.fetchMyFanCoilList()
                .subscribe(this::showFanCoils, e -> ToastUtils.showToast(e.getMessage())));
    }

    private void showFanCoils(MyFanCoilBean bean) {
        List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
        List<FanCoilInfoBean> created = bean.getCreated();
        List<FanCoilInfoBean> joined = bean.getJoined();
        // A null or empty list adds no section, so with only joined circles the joined section is
        // the first and only one.
        if (created != null && !created.isEmpty()) {
            // The third argument is true for the created list and false for the joined one, and it
            // is the only difference between the two section adapters here.
            adapters.add(new MyFanCoilAdapter(this, created, true));
        }
        if (joined != null && !joined.isEmpty()) {
            adapters.add(new MyFanCoilAdapter(this, joined, false));
        }
        // The section list is replaced as a whole on every load, so a second load does not stack
        // sections.
        delegateAdapter.setAdapters(adapters);
        delegateAdapter.notifyDataSetChanged();
        mEmptyTv.setVisibility(adapters.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
