/*
 * Shows one book's fan circle: a header with avatar, name, fan count, intro and a join button,
 * above a tabbed pager with a rank page and two question pages. initData reads the book id.
 * initViews builds the tabs, hides the join, my-info and question rows and subscribes to an RxBus
 * event, and loadTasks starts the presenter load. Each loaded detail goes through
 * showFanCoilDetail, which stores it and the user's membership, decides whether join is offered,
 * hands the detail to the question pages and lets DetailPageChangeListener choose which rows show.
 * Joining goes through the presenter to showUserInfo, which reloads the detail.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.FanCoilDetailBean;
import com.zentadex.quatetix.model.bean.FanCoilUserInfoBean;
import com.zentadex.quatetix.model.bean.UserBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.rx.RxBus;
import com.zentadex.quatetix.presenter.FanCoilDetailPresenter;
import com.zentadex.quatetix.presenter.view.FanCoilDetailView;
import com.zentadex.quatetix.repository.FanCoilRepository;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.ui.activity.login.LoginActivity;
import com.zentadex.quatetix.ui.adapter.CommonFragmentPagerAdapter;
import com.zentadex.quatetix.ui.base.BaseMvpLceActivity;
import com.zentadex.quatetix.ui.fragment.FanCoilQuestionFragment;
import com.zentadex.quatetix.ui.fragment.FanCoilRankFragment;
import com.zentadex.quatetix.utils.ToastUtils;
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.SlidingTabLayout;
import com.lzy.widget.HeaderViewPager;
import com.lzy.widget.ScrollableHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 粉丝圈详情
 * The fan circle of one book (extra "book"): a header with the circle and the join button, then
 * three tabs: 粉丝榜, 问答 and 作者说. Members see their own level row on the first tab; readers who
 * are not the author can ask the author from the third tab.
 */
public class FanCoilDetailActivity extends BaseMvpLceActivity<FanCoilDetailBean, FanCoilDetailView, FanCoilDetailPresenter>
        implements FanCoilDetailView {

    /**
     * Header-over-pager layout; it has to be told which page's scrollable content is current.
     */
    @BindView(R.id.scrollableLayout)
    HeaderViewPager mScrollableLayout;
    @BindView(R.id.ll_header)
    View mHeadView;
    @BindView(R.id.iv_fan_coil_avatar)
    SimpleDraweeView mFanCoilAvatarIv;
    @BindView(R.id.tv_fan_coil_name)
    TextView mFanCoilNameTv;
    @BindView(R.id.tv_fan_coil_count)
    TextView mFanCoilCountTv;
    @BindView(R.id.tv_intro)
    TextView mIntroTv;
    @BindView(R.id.tv_join)
    TextView mJoinTv;
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.ll_my_info)
    View mMyInfoView;
    @BindView(R.id.iv_my_avatar)
    SimpleDraweeView mMyAvatarIv;
    @BindView(R.id.iv_my_level)
    ImageView mMyLevelIv;
    @BindView(R.id.tv_my_name)
    TextView mMyNameTv;
    @BindView(R.id.tv_my_growth_value)
    TextView mMyGrowthValueTv;
    @BindView(R.id.tv_to_question)
    View mQuestionView;

    /**
     * Indexed by user_level - 1, so only levels 1 to 8 have an icon.
     */
    private int[] levelIcons = {R.mipmap.ic_fan_coil_level1, R.mipmap.ic_fan_coil_level2, R.mipmap.ic_fan_coil_level3, R.mipmap.ic_fan_coil_level4
            , R.mipmap.ic_fan_coil_level5, R.mipmap.ic_fan_coil_level6, R.mipmap.ic_fan_coil_level7, R.mipmap.ic_fan_coil_level8};

    /**
     * Serves both as the book id for the tab fragments and as the circle id for the presenter and
     * repository calls.
     */
    private String bookId;
    /**
     * Null until the detail has loaded.
     */
    FanCoilDetailBean mBookDetail;
    /**
     * The current user's membership, or null for a guest or a reader who has not joined.
     */
    FanCoilUserInfoBean mCurrentUser;
    /**
     * The order fixes the tab positions. Index 0 is the rank page; 1 and 2 are question pages
     * created with 0 and 1.
     */
    List<Fragment> mFragments = new ArrayList<>();
    /**
     * Kept in the same order as mFragments, because the pager adapter pairs titles and pages by
     * index.
     */
    private List<String> titles = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_fan_coil_detail;
    }

    @Override
    protected String getPageTitle() {
        return "粉丝圈";
    }

    @Override
    public void initData() {
        super.initData();
        bookId = getIntent().getStringExtra("book");
        // The circle exists once this page is open, so the screen that opened it (for example
        // CreateFanCoilActivity) may close when it comes back.
        setResult(RESULT_OK);
    }

    @Override
    public void initTopBar() {
        new DefaultNavBar.Builder(this, (ViewGroup) findViewById(R.id.root_view))
                .setLeftIcon(R.drawable.ic_back_black)
                .setLeftIconClick(v -> Navigator.back())
                .setTitle("粉丝圈")
                .build();
    }

    @Override
    public void initViews() {
        titles.add("粉丝榜");
        titles.add("问答");
        titles.add("作者说");
        // The fragments are created before the adapter is set, so there are exactly three pages
        // for the three titles.
        mFragments.add(FanCoilRankFragment.newInstance(bookId));
        mFragments.add(FanCoilQuestionFragment.newInstance(bookId, 0));
        mFragments.add(FanCoilQuestionFragment.newInstance(bookId, 1));
        mViewPager.setAdapter(new CommonFragmentPagerAdapter(getSupportFragmentManager(), mFragments, titles));
        // All three pages stay alive, so switching tabs keeps what they loaded.
        mViewPager.setOffscreenPageLimit(3);
        // Attached after the adapter is set, so the tab strip has the three titled pages to show.
        mTabLayout.setViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new DetailPageChangeListener(this));
        mScrollableLayout.setOnScrollListener(new DetailHeaderScrollListener(this));
        // Page 0 starts selected, so the rank fragment is the first scrollable container. The cast
        // fails unless that fragment implements ScrollableHelper.ScrollableContainer.
        mScrollableLayout.setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) mFragments.get(0));

        // Hidden until a detail arrives; showFanCoilDetail and the page listener decide when these
        // rows appear.
        mMyInfoView.setVisibility(View.GONE);
        mQuestionView.setVisibility(View.GONE);
        mJoinTv.setVisibility(View.GONE);
        // 去提升 on the level page (RxEvent 15) donates the coins the next level needs to this circle
        addDisposable(RxBus.getDefault().toObservable(15).subscribe(e -> addDisposable(new FanCoilRepository()
                .saveSettings(bookId, mCurrentUser.getNeed_up_value())
                .subscribe(o -> loadData(true), error -> ToastUtils.show(error.getMessage())))));
    }

    @Override
    public void loadTasks() {
        // false marks the first load; the reloads after joining or donating pass true.
        loadData(false);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // The first load and every refresh go through the presenter with the same bookId.
        getPresenter().loadFanCoilDetail(bookId, pullToRefresh);
    }

    @Override
    public void showData(FanCoilDetailBean data) {
        // The loaded detail arrives here from the base class. The work is left to
        // showFanCoilDetail, so both entry points draw the page the same way.
        showFanCoilDetail(data);
    }

    @Override
    public void showFanCoilDetail(FanCoilDetailBean detail) {
        // A null detail leaves the previous state and views untouched.
        if (detail == null) {
            return;
        }
        mBookDetail = detail;
        // Replaced on every load, so a membership made since the last load is picked up by the
        // refresh.
        mCurrentUser = detail.getMemberInfoBean();
        mFanCoilAvatarIv.setImageURI(detail.getGroup_avatar());
        mFanCoilNameTv.setText(detail.getGroup_name());
        // For example, a fan count of 12 shows as "12位粉丝".
        mFanCoilCountTv.setText(detail.getFans_count() + "位粉丝");
        mIntroTv.setText(detail.getIntro());

        // Members and the book's author have nothing to join.
        UserBean userBean = UserManager.getInstance().getUserBean();
        // The user counts as the author only if logged in with a user id equal to the book's
        // author_id. Any missing piece counts as not the author.
        boolean isAuthor = userBean != null && detail.getBookInfoBean() != null
                && userBean.getUser() != null && userBean.getUser().equals(detail.getBookInfoBean().getAuthor_id());
        // Join shows only when there is no membership and the user is not the author. Guests see
        // it too, and their click goes to login.
        mJoinTv.setVisibility(mCurrentUser == null && !isAuthor ? View.VISIBLE : View.GONE);

        // Only the question pages receive the detail; the rank page works from bookId alone.
        for (Fragment fragment : mFragments) {
            if (fragment instanceof FanCoilQuestionFragment) {
                ((FanCoilQuestionFragment) fragment).setDetail(detail);
            }
        }
        // Runs before the page listener below, so the row is already filled when that listener
        // decides to show it.
        updateMyInfo();
        // Redraws the page-dependent rows (my info, question entry) for the page now shown.
        new DetailPageChangeListener(this).onPageSelected(mViewPager.getCurrentItem());
    }

    /**
     * Fills the "my info" row from mCurrentUser; its visibility is left to the page listener.
     */
    private void updateMyInfo() {
        if (mCurrentUser == null) {
            return;
        }
        mMyAvatarIv.setImageURI(mCurrentUser.getUser_avatar());
        int level = mCurrentUser.getUser_level();
        // Levels outside 1 to 8 keep whatever icon was shown before and never index past the
        // array. For example, level 3 uses levelIcons[2].
        if (level >= 1 && level <= levelIcons.length) {
            mMyLevelIv.setImageResource(levelIcons[level - 1]);
        }
        mMyNameTv.setText(mCurrentUser.getUser_name());
        // For example, an up_value of 120 shows as "120成长值".
        mMyGrowthValueTv.setText(mCurrentUser.getUp_value() + "成长值");
    }

    /**
     * The answer to joining: the user's new membership. The detail is loaded again so it carries
     * the membership too.
     */
    @Override
    public void showUserInfo(FanCoilUserInfoBean data) {
        ToastUtils.show("加入成功");
        // Set directly so the row fills at once; the reload then replaces it with the membership
        // carried in the detail.
        mCurrentUser = data;
        mJoinTv.setVisibility(View.GONE);
        updateMyInfo();
        loadData(true);
    }

    @OnClick({R.id.tv_join, R.id.tv_to_question, R.id.ll_my_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_join:
                // Guests are sent to login instead of joining.
                if (!UserManager.getInstance().isLogin()) {
                    Navigator.navigateTo(LoginActivity.class);
                    return;
                }
                // This presenter call is the join request; its result arrives in showUserInfo.
                getPresenter().loadFanCoilUserInfo(bookId);
                break;
            case R.id.tv_to_question:
                // Ignored until the detail has loaded, because the question screen is handed that
                // detail.
                if (mBookDetail == null) {
                    return;
                }
                Intent questionIntent = new Intent(this, FanCoilCreateQuestionActivity.class);
                questionIntent.putExtra("detail", mBookDetail);
                // bookId is passed too, and FanCoilCreateQuestionActivity prefers it over the
                // detail's group_id.
                questionIntent.putExtra("book", bookId);
                Navigator.startActivity(this, questionIntent);
                break;
            case R.id.ll_my_info:
                if (mBookDetail == null) {
                    return;
                }
                // The level screen gets the whole loaded detail; it is ignored before loading for
                // the same reason as the question entry.
                Intent levelIntent = new Intent(this, FanCoilLevelInstructionActivity.class);
                levelIntent.putExtra("detail", mBookDetail);
                Navigator.startActivity(this, levelIntent);
                break;
            default:
                break;
        }
    }

    @NonNull
    @Override
    public FanCoilDetailPresenter createPresenter() {
        // A new presenter for each activity instance, reached through getPresenter() rather than a
        // field.
        return new FanCoilDetailPresenter(this);
    }
}
