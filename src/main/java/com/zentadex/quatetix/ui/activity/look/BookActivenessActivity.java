/*
 * Shows a book's three ranking lists as ViewPager pages under a sliding tab strip, plus a summary
 * row for the current user's own entry. initData reads the book id, the display name and the
 * starting tab from the intent. setupTabs then builds one BookActivenessFragment per tab, and each
 * fragment's update callback refreshes the summary row through updateMyInfo for whichever tab is
 * showing. The title bar's right icon opens a help page chosen by that same tab index, and page
 * changes are handed to BookActivenessPageChangeListener.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.UserRankBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.ui.activity.EasyWebActivity;
import com.zentadex.quatetix.ui.adapter.CommonFragmentPagerAdapter;
import com.zentadex.quatetix.ui.base.BaseActivity;
import com.zentadex.quatetix.ui.fragment.BookActivenessFragment;
import com.zentadex.quatetix.utils.ImageLoader;
import com.zentadex.quatetix.utils.LevelResUtils;
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class BookActivenessActivity extends BaseActivity {
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.cl_my_info)
    View mMyInfoView;
    @BindView(R.id.iv_my_avatar)
    SimpleDraweeView mMyAvatarIv;
    @BindView(R.id.tv_my_level)
    TextView mMyLevelTv;
    @BindView(R.id.tv_my_name)
    TextView mMyNameTv;
    @BindView(R.id.tv_my_level_value)
    TextView mMyLevelValueTv;

    /**
     * book is passed to every fragment, vBook becomes the title-bar text, and position is the tab
     * opened first.
     */
    private String book;
    private String vBook;
    private int position;

    /**
     * titles and mFragments are parallel lists: index i of each describes the same tab, and
     * updateMyInfo relies on that index matching the tab number.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();

    private void setupTabs() {
        // Clearing first keeps both lists at exactly three entries if setup runs again.
        titles.clear();
        mFragments.clear();
        titles.add("活跃榜");
        titles.add("贡献榜");
        titles.add("连签榜");
        // The second argument runs from 0 to 2 and matches the page index the fragment is added
        // at; updateMyInfo later reads the fragments back by that index.
        BookActivenessFragment contribution = BookActivenessFragment.newInstance(book, 0);
        BookActivenessFragment gold = BookActivenessFragment.newInstance(book, 1);
        BookActivenessFragment activity = BookActivenessFragment.newInstance(book, 2);
        mFragments.add(contribution);
        mFragments.add(gold);
        mFragments.add(activity);
        // A fragment may finish loading while another tab is visible, so each callback refreshes
        // for the current tab, not for its own index.
        contribution.setOnUpdateListener(() -> updateMyInfo(mTabLayout.getCurrentTab()));
        gold.setOnUpdateListener(() -> updateMyInfo(mTabLayout.getCurrentTab()));
        activity.setOnUpdateListener(() -> {
            updateMyInfo(mTabLayout.getCurrentTab());
        });
        CommonFragmentPagerAdapter mAdapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), mFragments, titles);
        mViewPager.setAdapter(mAdapter);
        // A limit of 3 keeps all three pages alive, so each fragment's loaded rank data stays
        // available when the user switches tabs.
        mViewPager.setOffscreenPageLimit(3);
        mTabLayout.setViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new BookActivenessPageChangeListener(this));
        // Both the pager and the strip are set so that they agree on the starting tab.
        mViewPager.setCurrentItem(position);
        mTabLayout.setCurrentTab(position);
    }

    /**
     * Fills or hides the summary row from the rank bean of the fragment at index; a null bean,
     * such as before loading, hides the row and returns early. index must be 0 to 2 because
     * mFragments.get runs first. Tab 0 shows the activity-level badge and value. Any index other
     * than 0 or 1 takes the last branch, which shows the consecutive sign-in badge and day count.
     */
    final void updateMyInfo(int index) {
        BookActivenessFragment fragment = (BookActivenessFragment) mFragments.get(index);
        if (index == 0) {
            UserRankBean rankBean = (UserRankBean) fragment.getRankBean();
            if (rankBean == null) {
                mMyInfoView.setVisibility(View.GONE);
                return;
            }
            mMyInfoView.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(mMyAvatarIv, rankBean.getUser_avatar());
            // activity_level must be a decimal integer string or parseInt throws; for example "5"
            // selects LevelResUtils.getLevelRes(5) as the badge and is also shown as its text.
            mMyLevelTv.setBackgroundResource(LevelResUtils.getLevelRes(Integer.parseInt(rankBean.getActivity_level())));
            mMyLevelTv.setText(rankBean.getActivity_level());
            mMyNameTv.setText(rankBean.getV_user());
            mMyLevelValueTv.setText(rankBean.getActivity());
        } else if (index == 1) {
            UserRankBean rankBean = (UserRankBean) fragment.getRankBean();
            if (rankBean == null) {
                mMyInfoView.setVisibility(View.GONE);
                return;
            }
            mMyInfoView.setVisibility(View.VISIBLE);
            // Tab 1 shows no level: the text and background are cleared; the value is the
            // contribution, as in the list's rows.
            mMyLevelTv.setText("");
            // Resource id 0 removes the background drawable.
            mMyLevelTv.setBackgroundResource(0);
            mMyLevelValueTv.setText(rankBean.getActivity());
            ImageLoader.loadImage(mMyAvatarIv, rankBean.getUser_avatar());
            mMyNameTv.setText(rankBean.getV_user());
        } else {
            UserRankBean rankBean = (UserRankBean) fragment.getRankBean();
            if (rankBean == null) {
                mMyInfoView.setVisibility(View.GONE);
                return;
            }
            mMyInfoView.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(mMyAvatarIv, rankBean.getUser_avatar());
            // The badge is picked from the day count and its text is blanked so only the drawable
            // shows; continue_sign_days must likewise parse as an integer.
            mMyLevelTv.setBackgroundResource(LevelResUtils.getSignRes(Integer.parseInt(rankBean.getContinue_sign_days())));
            mMyLevelTv.setText("");
            mMyNameTv.setText(rankBean.getV_user());
            mMyLevelValueTv.setText(rankBean.getContinue_sign_days());
        }
    }

    @Override
    public void initViews() {
        setupTabs();
    }

    @Override
    public void initData() {
        super.initData();
        // book and vBook stay null if their extras are missing, and position falls back to 0.
        book = getIntent().getStringExtra("book");
        vBook = getIntent().getStringExtra("v_book");
        position = getIntent().getIntExtra("position", 0);
    }

    @Override
    public void initTitleBar() {
        new DefaultNavBar.Builder(this, (ViewGroup) findViewById(R.id.root_view))
                .setBackgroundColor(R.color.transparent)
                .setImmersive(false)
                .setTitle(vBook)
                .setTitleColor(R.color.white)
                .setLeftIcon(R.drawable.ic_back_white)
                .setLeftIconClick(view -> Navigator.back())
                .setRightIcon(R.mipmap.ic_tip)
                .setRightIconClick(v -> {
                    Intent intent = new Intent(BookActivenessActivity.this, EasyWebActivity.class);
                    // The help link follows the tab showing at tap time, not the starting
                    // position.
                    if (mTabLayout.getCurrentTab() == 0) {
                        intent.putExtra("url", "https://m.reader.example/book/taskhelp");
                    } else if (mTabLayout.getCurrentTab() == 1) {
                        intent.putExtra("url", "https://m.reader.example/app/land?target=member_paylevel");
                    } else {
                        intent.putExtra("url", "https://m.reader.example/member/continue_sign_help");
                    }
                    Navigator.start(BookActivenessActivity.this, intent);
                })
                .build();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_activeness;
    }

    @Override
    protected String getToolbarTitle() {
        return "活跃";
    }
}
