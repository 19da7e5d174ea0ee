/*
 * Shows the fan ranking for the group id passed in the intent: the top three fans appear in fixed
 * header slots, the rest in a list, and the viewer's own name and rank in a footer. initData reads
 * the group id and asks the presenter to load the ranking, and the result comes back through
 * setData into showRankData. Pull-to-refresh and load-more are both disabled, so the page loads
 * once per launch. The returned list is trimmed in place, so the adapter receives only the entries
 * from fourth place on.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zentadex.adapter.recyclerview.CommonAdapter;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.FanCoilRankDetailBean;
import com.zentadex.quatetix.model.bean.FanCoilUserInfoBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.presenter.FanCoilRankPresenter;
import com.zentadex.quatetix.ui.base.BaseRefreshLceActivity;
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar;
import com.facebook.drawee.view.SimpleDraweeView;
import com.quatetix.mvp.lce.MvpLceView;

import java.util.ArrayList;

/*
 * 全部粉丝
 * */
public class FanCoilRankingDetailActivity extends BaseRefreshLceActivity<FanCoilRankDetailBean, MvpLceView<FanCoilRankDetailBean>, FanCoilRankPresenter>
        implements MvpLceView<FanCoilRankDetailBean> {
    /**
     * Read in initData and passed to every loadRank call; it is null if the intent has no
     * "group_id" extra.
     */
    private String groupId;
    //前三名
    @BindView(R.id.ll_user_first)
    LinearLayout mUserFirstView;
    @BindView(R.id.iv_avatar_first)
    SimpleDraweeView mAvatarFirstIv;
    @BindView(R.id.iv_level_first)
    ImageView mLevelFirstIv;
    @BindView(R.id.tv_name_first)
    TextView mNameFirstTv;
    @BindView(R.id.tv_up_first)
    TextView mUpFirstTv;

    @BindView(R.id.ll_user_second)
    LinearLayout mUserSecondView;
    @BindView(R.id.iv_avatar_second)
    SimpleDraweeView mAvatarSecondIv;
    @BindView(R.id.iv_level_second)
    ImageView mLevelSecondIv;
    @BindView(R.id.tv_name_second)
    TextView mNameSecondTv;
    @BindView(R.id.tv_up_second)
    TextView mUpSecondTv;

    @BindView(R.id.ll_user_third)
    LinearLayout mUserThirdView;
    @BindView(R.id.iv_avatar_third)
    SimpleDraweeView mAvatarThirdIv;
    @BindView(R.id.iv_level_third)
    ImageView mLevelThirdIv;
    @BindView(R.id.tv_name_third)
    TextView mNameThirdTv;
    @BindView(R.id.tv_up_third)
    TextView mUpThirdTv;

    @BindView(R.id.ll_my_info)
    LinearLayout mMyInfoView;
    @BindView(R.id.iv_my_avatar)
    SimpleDraweeView mMyAvatarIv;
    @BindView(R.id.iv_my_level)
    ImageView mMyLevelIv;
    @BindView(R.id.tv_my_name)
    TextView mMyNameTv;
    @BindView(R.id.tv_my_rank)
    TextView mMyRankTv;
    @BindView(R.id.tv_my_growth_value)
    TextView mMyGrowthValueTv;

    private CommonAdapter adapter;
    /**
     * One small badge for each level from 1 to 8, read only through levelIcon.
     */
    int[] levelIcons = {R.mipmap.ic_fan_coil_level1, R.mipmap.ic_fan_coil_level2, R.mipmap.ic_fan_coil_level3, R.mipmap.ic_fan_coil_level4
            , R.mipmap.ic_fan_coil_level5, R.mipmap.ic_fan_coil_level6, R.mipmap.ic_fan_coil_level7, R.mipmap.ic_fan_coil_level8};

    /**
     * Maps a level to its badge with a bounds check, e.g. level 3 gives the third icon, while
     * level 0 or 9 gives 0 and so shows no image.
     */
    int levelIcon(int level) {
        return level >= 1 && level <= levelIcons.length ? levelIcons[level - 1] : 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fan_coil_ranking;
    }

    @Override
    public void initViews() {
        super.initViews();
        // With both gestures off, the only load is the one started in initData.
        getRefreshLayout().setEnableRefresh(false);
        getRefreshLayout().setEnableLoadMore(false);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Kept as a CommonAdapter so that showRankData can call setData with the remaining rows.
        adapter = (CommonAdapter) getAdapter();
    }

    @Override
    public void initData() {
        super.initData();
        // Must be read before loadData so the presenter receives the group id.
        groupId = getIntent().getStringExtra("group_id");
        loadData(false);
    }

    private void showRankData(FanCoilRankDetailBean rankDetailBean) {
        if (rankDetailBean == null) {
            return;
        }
        // The footer is filled before the user list is checked for null, so it still updates when
        // no ranked users come back.
        showMyInfo(rankDetailBean.getMyInfoBean());
        if (rankDetailBean.getUserInfoBeans() == null) return;
        //前三名
        if (rankDetailBean.getUserInfoBeans().size() > 0) {
            // A slot becomes visible only when the list reaches that place, e.g. two users fill
            // the first and second slots and leave the third as the layout set it.
            mUserFirstView.setVisibility(View.VISIBLE);
            FanCoilUserInfoBean userInfoBean = rankDetailBean.getUserInfoBeans().get(0);
            mAvatarFirstIv.setImageURI(userInfoBean.getUser_avatar());
            mLevelFirstIv.setImageResource(levelIcon(userInfoBean.getUser_level()));
            mNameFirstTv.setText(userInfoBean.getUser_name());
            mUpFirstTv.setText(userInfoBean.getUp_value());
        }
        if (rankDetailBean.getUserInfoBeans().size() > 1) {
            mUserSecondView.setVisibility(View.VISIBLE);
            FanCoilUserInfoBean userInfoBean = rankDetailBean.getUserInfoBeans().get(1);
            mAvatarSecondIv.setImageURI(userInfoBean.getUser_avatar());
            mLevelSecondIv.setImageResource(levelIcon(userInfoBean.getUser_level()));
            mNameSecondTv.setText(userInfoBean.getUser_name());
            mUpSecondTv.setText(userInfoBean.getUp_value());
        }
        if (rankDetailBean.getUserInfoBeans().size() > 2) {
            mUserThirdView.setVisibility(View.VISIBLE);
            FanCoilUserInfoBean userInfoBean = rankDetailBean.getUserInfoBeans().get(2);
            mAvatarThirdIv.setImageURI(userInfoBean.getUser_avatar());
            mLevelThirdIv.setImageResource(levelIcon(userInfoBean.getUser_level()));
            mNameThirdTv.setText(userInfoBean.getUser_name());
            mUpThirdTv.setText(userInfoBean.getUp_value());
        }
        // Removes up to three entries from the head of the bean's own list, e.g. five users leave
        // places 4 and 5, and two users leave an empty list; the size check stops the removal once
        // the list is empty.
        for (int i = 0; i < 3; i++) {
            if (rankDetailBean.getUserInfoBeans().size() > 0) {
                rankDetailBean.getUserInfoBeans().remove(0);
            }
        }
        // The adapter receives the trimmed list itself, so the header users are not repeated in
        // the rows.
        adapter.setData(rankDetailBean.getUserInfoBeans());
    }

    @Override
    public void initTitleBar() {
        new DefaultNavBar.Builder(this, findViewById(R.id.root_view))
                .setLeftIcon(R.drawable.ic_back_white)
                .setLeftIconClick(view -> Navigator.back())
                .setBackgroundColor(R.color.transparent)
                .setTitle("全部粉丝")
                .setTitleColor(R.color.white)
                .setLineVisible(false)
                .build();
    }

    @Override
    protected String getPageTitle() {
        return "全部粉丝";
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        // Starts empty; rows arrive later through adapter.setData in showRankData.
        return new RankingAdapter(this, this, R.layout.item_fan_coil_info_ranking, new ArrayList<>());
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @NonNull
    @Override
    public FanCoilRankPresenter createPresenter() {
        return new FanCoilRankPresenter(this);
    }

    @Override
    public void setData(FanCoilRankDetailBean data) {
        showRankData(data);
    }

    @Override
    public void loadData(boolean pull) {
        // Ignores pull and always requests the whole ranking for groupId.
        getPresenter().loadRank(groupId);
    }

    private void showMyInfo(FanCoilUserInfoBean myInfoBean) {
        if (myInfoBean == null) {
            // INVISIBLE rather than GONE keeps the footer's space in the layout.
            mMyInfoView.setVisibility(View.INVISIBLE);
            return;
        }
        mMyAvatarIv.setImageURI(myInfoBean.getUser_avatar());
        mMyNameTv.setText(myInfoBean.getUser_name());
        // Ranks below 100 print as numbers and anything from 100 up prints as 100+, e.g. 42 gives
        // 我的排名：42 and 150 gives 我的排名：100+.
        mMyRankTv.setText("我的排名：" + (myInfoBean.getRank() < 100 ? myInfoBean.getRank() : "100+"));
    }
}
