/*
 * Shows a fan circle's member ranking as one list fetched in a single request, with refresh and
 * load more both turned off. The group id is read from the arguments in onCreate. It serves both
 * the request and the full-ranking screen opened from tv_more. The presenter's result reaches
 * showData, which hands the user list to the adapter.
 */
package com.zentadex.quatetix.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.FanCoilRankDetailBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.presenter.FanCoilRankPresenter;
import com.zentadex.quatetix.ui.activity.look.FanCoilRankingDetailActivity;
import com.zentadex.quatetix.ui.adapter.FanCoilInfoRankAdapter;
import com.zentadex.quatetix.ui.base.BaseRefreshLceFragment;
import com.lzy.widget.ScrollableHelper;
import com.quatetix.mvp.lce.MvpLceView;

import java.util.ArrayList;

/**
 * 粉丝圈详情的粉丝榜: the circle's members by growth value. "查看完整榜单" opens
 * FanCoilRankingDetailActivity.
 */
public class FanCoilRankFragment extends BaseRefreshLceFragment<FanCoilRankDetailBean, MvpLceView<FanCoilRankDetailBean>, FanCoilRankPresenter>
        implements MvpLceView<FanCoilRankDetailBean>, ScrollableHelper.ScrollableContainer {

    private String groupId;
    private FanCoilInfoRankAdapter adapter;

    public static FanCoilRankFragment newInstance(String groupId) {
        FanCoilRankFragment fragment = new FanCoilRankFragment();
        Bundle args = new Bundle();
        args.putString("group_id", groupId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            groupId = getArguments().getString("group_id");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fan_coil_rank;
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return new FanCoilInfoRankAdapter(getContext(), new ArrayList<>());
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public void initView(View rootView) {
        // The cast matches createAdapter, which always returns a FanCoilInfoRankAdapter.
        adapter = (FanCoilInfoRankAdapter) getAdapter();
        getRefreshLayout().setEnableRefresh(false);
        // The ranking has no further pages, so load more is disabled along with refresh.
        setLoadMoreEnabled(false);
        rootView.findViewById(R.id.tv_more).setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), FanCoilRankingDetailActivity.class);
            intent.putExtra("group_id", groupId);
            Navigator.open(getActivity(), intent);
        });
    }

    @Override
    public void loadData() {
        loadData(false);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // pullToRefresh is ignored; every load asks for the group's whole ranking.
        getPresenter().loadRank(groupId);
    }

    @Override
    public void showData(FanCoilRankDetailBean data) {
        // A null result passes null to the adapter rather than an empty list.
        adapter.setData(data == null ? null : data.getUserInfoBeans());
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    @Override
    public FanCoilRankPresenter createPresenter() {
        return new FanCoilRankPresenter(getContext());
    }
}
