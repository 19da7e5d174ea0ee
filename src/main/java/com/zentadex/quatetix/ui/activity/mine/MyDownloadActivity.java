/*
 * Download management screen with two tabs, novels and audio, each a fragment inside a ViewPager
 * linked to a sliding tab strip. A text line shows the storage used by downloaded chapters against
 * the free space. initData fills the title and fragment lists in matching order, and initViewPager
 * hands both lists to the pager adapter, so each tab's title and page share an index. The storage
 * line is recomputed on each resume, and the back icon returns to the previous screen.
 */
package com.zentadex.quatetix.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.repository.manager.ChapterDownloadStore;
import com.zentadex.quatetix.ui.adapter.CommonFragmentPagerAdapter;
import com.zentadex.quatetix.ui.base.BaseActivity;
import com.zentadex.quatetix.ui.fragment.DownloadAudioFragment;
import com.zentadex.quatetix.ui.fragment.DownloadNovelFragment;
import com.zentadex.quatetix.utils.FileUtils;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的下载
 *
 */
public class MyDownloadActivity extends BaseActivity {
	@BindView(R.id.rl_navigation)
	View mNavigationView;

	@BindView(R.id.tab_layout)
	SlidingTabLayout mTabStrip;
	@BindView(R.id.tv_available_storage)
	TextView mAvailableStorageTv;
	@BindView(R.id.view_pager)
	ViewPager mViewPager;

	private List<String> titles = new ArrayList<>();
	private List<Fragment> mFragments = new ArrayList<>();

	/**
	 * The used size comes from ChapterDownloadStore and the free space from FileUtils, both shown
	 * as returned.
	 */
	private void updateStorageInfo() {
		mAvailableStorageTv.setText("已占用" + ChapterDownloadStore.getInstance().getUsedSize()  + "/可用空间" + FileUtils.getAvailableSize());
	}

	@Override
	public void initToolbar() {
	}

	@Override
	public void initViewPager() {
		CommonFragmentPagerAdapter adapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), mFragments, titles);
		mViewPager.setAdapter(adapter);
		mTabStrip.setViewPager(mViewPager);
	}

	@Override
	public void initData() {
		super.initData();
		// Titles and fragments must be added in the same order, because the adapter pairs them by
		// position.
		titles.add("小说");
		titles.add("听书");

		mFragments.add(new DownloadNovelFragment());
		mFragments.add(new DownloadAudioFragment());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Recomputed on each resume so the figures reflect downloads or deletions made on other
		// screens.
		updateStorageInfo();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_my_download;
	}

	@Override
	protected String getTitleText() {
		return "我的下载";
	}

	@OnClick(R.id.iv_back)
    public void onViewClicked() {
        Navigator.back();
    }
}
