/*
 * Shows a user's profile: head image, dress image, pen name, ID, VIP badge and pay-level badge,
 * with two ProfileBooksFragment tabs. initData reads the "user" extra and calls loadData, which
 * asks the presenter for that profile. The loaded bean reaches setData, which fills the header,
 * creates the two fragments and only then builds the tabs and pager, so the pager has no adapter
 * until data arrives. initToolbar and setupAppBarListener set up the collapsing toolbar around
 * this content.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.ProfileInfoBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.presenter.ProfileInfoPresenter;
import com.zentadex.quatetix.ui.adapter.CommonFragmentPagerAdapter;
import com.zentadex.quatetix.ui.base.BaseMvpLceActivity;
import com.zentadex.quatetix.ui.fragment.ProfileBooksFragment;
import com.zentadex.quatetix.utils.ImageLoader;
import com.zentadex.quatetix.utils.LevelResUtils;
import com.zentadex.quatetix.utils.LogUtils;
import com.zentadex.quatetix.utils.WindowUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.quatetix.mvp.lce.MvpLceView;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息
 */

public class ProfileInfoActivity extends
    BaseMvpLceActivity<ProfileInfoBean, MvpLceView<ProfileInfoBean>, ProfileInfoPresenter>
    implements MvpLceView<ProfileInfoBean> {
  public static final String TAG = "ProfileInfoActivity";
  @BindView(R.id.iv_user_head) SimpleDraweeView mUserHeadIv;
  @BindView(R.id.iv_dress) SimpleDraweeView mDressIv;
  @BindView(R.id.tv_name) TextView mNameTv;
  @BindView(R.id.iv_paylevel) ImageView mPaylevelIv;
  @BindView(R.id.iv_vip) ImageView mVipIv;
  @BindView(R.id.tv_jointime) TextView mJointimeTv;
  @BindView(R.id.tv_title) TextView mTitleTv;
  @BindView(R.id.collapsing_toolbar) CollapsingToolbarLayout collapsingToolbar;
  @BindView(R.id.toolbar) Toolbar mToolbar;
  @BindView(R.id.tab_layout) TabLayout mTabLayout;
  @BindView(R.id.app_bar_layout) AppBarLayout mAppBarLayout;
  @BindView(R.id.view_pager) ViewPager mViewPager;
  /**
   * Titles and fragments are handed together to CommonFragmentPagerAdapter, so their order must
   * match: "作品" with the first fragment and "追书" with the second.
   */
  private List<String> tabTitles = new ArrayList<>();
  private List<Fragment> fragments = new ArrayList<>();
  /**
   * Set from the "user" extra and sent to the presenter on every load.
   */
  private String userId;

  private void initTabs() {
    //切换导航
    tabTitles.add("作品");
    tabTitles.add("追书");
    mTabLayout.addTab(mTabLayout.newTab().setText("作品"));
    mTabLayout.addTab(mTabLayout.newTab().setText("追书"));
    // 填充适配器
    CommonFragmentPagerAdapter mFragmentAdapter =
        new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
    mViewPager.setAdapter(mFragmentAdapter);
    //设置最大3页缓存
    mViewPager.setOffscreenPageLimit(3);
    //TabLayout与ViewPager关联
    mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
    mTabLayout.setupWithViewPager(mViewPager);
  }

  /**
   * Each call appends two titles and two fragments and installs a new adapter. The lists grow if
   * setData runs more than once.
   */
  private void bindProfile(ProfileInfoBean profile) {
    //头像,昵称，Id，等级，会员
    //头像
    ImageLoader.loadHead(mUserHeadIv, profile.getFace());
    //dress
    ImageLoader.loadDress(mDressIv, profile.getAvatar_dress());
    mNameTv.setText(profile.getPenname());
    // The ID is shown in the view bound as the join-time text, prefixed with "ID:".
    mJointimeTv.setText("ID:" + profile.getUser());
    // An is_vip of 0 hides the badge and any other value shows it. member_type 2 selects the
    // forever icon, and every other type selects the regular one.
    if (profile.getIs_vip() == 0) {
      mVipIv.setVisibility(View.GONE);
    } else {
      mVipIv.setVisibility(View.VISIBLE);
      if (profile.getMember_type() == 2) {
        mVipIv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_vip_frever));
      } else {
        mVipIv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_vip));
      }
    }
    int level = profile.getPay_level();
    // A level of zero or below hides the badge. A positive level is mapped through LevelResUtils
    // and set as the badge background.
    if (level > 0) {
      mPaylevelIv.setVisibility(View.VISIBLE);
      mPaylevelIv.setBackground(getResources().getDrawable(LevelResUtils.getLevelRes(level)));
    } else {
      mPaylevelIv.setVisibility(View.GONE);
    }
    // The first fragment is created with true and the second with false, following the tab order
    // "作品" then "追书".
    ProfileBooksFragment fragment1 = ProfileBooksFragment.newInstance(profile, true);
    ProfileBooksFragment fragment2 = ProfileBooksFragment.newInstance(profile, false);
    fragments.add(fragment1);
    fragments.add(fragment2);

    initTabs();
  }

  @Override public void setupAppBarListener() {
    // Offset changes are handled by ProfileInfoAppBarListener, which receives this activity.
    mAppBarLayout.addOnOffsetChangedListener(new ProfileInfoAppBarListener(this));
  }

  @Override public void initData() {
    super.initData();
    userId = getIntent().getStringExtra("user");
    // The first load runs from initData, after userId is set.
    loadData(false);
  }

  @Override public void initToolbar() {
    // 不显示toolbar自带title
    mToolbar.setTitle("");
    setSupportActionBar(mToolbar);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
    Resources resource = getResources();
    // The content scrim and the status-bar scrim use the same white rounded shape.
    collapsingToolbar.setContentScrim(resource.getDrawable(R.drawable.shape_round_rect_solid_white));
    collapsingToolbar.setStatusBarScrim(resource.getDrawable(R.drawable.shape_round_rect_solid_white));
    mToolbar.setTitleMargin(10, 0, 10, 0);

    WindowUtils.setStatusBarTransparent(this);

    mToolbar.setNavigationOnClickListener(v -> Navigator.back());
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    LogUtils.debug(TAG, "onDestroy");
  }

  @Override public ProfileInfoPresenter createPresenter() {
    return new ProfileInfoPresenter(this);
  }

  @Override public void setData(ProfileInfoBean data) {
    bindProfile(data);
  }

  @Override public void loadData(boolean pullToRefresh) {
    // The pullToRefresh flag is not passed on, so every load makes the same request for userId.
    getPresenter().loadProfile(userId);
  }

  @Override public int getLayoutId() {
    return R.layout.activity_profile_info;
  }

  @Override protected String getTitleText() {
    return "个人信息";
  }
}
