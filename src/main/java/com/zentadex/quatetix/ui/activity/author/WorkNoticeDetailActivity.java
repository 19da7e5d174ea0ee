/*
 * Shows the title and content of one work notice. initData reads the "notice_id" extra and asks
 * WorkNoticePresenter to load that notice. The activity passes itself to the presenter as the
 * MvpLceView to report to, and setData fills the two text views. The toolbar's right-hand text
 * opens WorkNoticeListActivity, which links back here for each row.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.WorkNoticeBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.presenter.WorkNoticePresenter;
import com.zentadex.quatetix.ui.base.BaseMvpLceActivity;
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar;
import com.quatetix.mvp.lce.MvpLceView;

public class WorkNoticeDetailActivity
        extends BaseMvpLceActivity<WorkNoticeBean, MvpLceView<WorkNoticeBean>, WorkNoticePresenter> implements MvpLceView<WorkNoticeBean> {

    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.tv_content)
    TextView mContentTv;

    private String noticeId;

    @Override
    public void showLoading(boolean pullToRefresh) {

    }

    @Override
    public void setData(WorkNoticeBean data) {
        // A null notice leaves both text views as they were, with no error shown.
        if (data == null)
            return;
        mTitleTv.setText(data.getTitle());
        mContentTv.setText(data.getContent());

    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_notice_detail;
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        // If the extra is absent, noticeId is null and is still passed to the presenter unchanged.
        noticeId = intent.getStringExtra("notice_id");
        getPresenter().loadNoticeDetail(noticeId);
    }

    @Override
    protected String getTitleText() {
        return "公告详情";
    }

    @Override
    public void initToolbar() {
        new DefaultNavBar.Builder(this, (ViewGroup) findViewById(R.id.root_view))
                .setLeftIcon(R.drawable.ic_back_black)
                .setLeftIconClick(v -> Navigator.back())
                .setRightText(getString(R.string.string_all_notice))
                .setRightTextClick(v -> Navigator.navigate(WorkNoticeListActivity.class))
                .setTitle(getString(R.string.work_noitce_detail))
                .build();
    }

    @NonNull
    @Override
    public WorkNoticePresenter createPresenter() {
        return new WorkNoticePresenter(this);
    }

}
