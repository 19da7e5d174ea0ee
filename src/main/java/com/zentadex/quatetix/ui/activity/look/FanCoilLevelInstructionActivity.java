/*
 * Shows the user's fan level and growth value from a detail bean passed in the launching intent.
 * loadExtras reads the bean under the "detail" key, and refreshView then chooses the active or the
 * expired level images and builds the growth text. The raise button closes the screen and posts an
 * RxBus event with code 15 for any subscribers.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.FanCoilDetailBean;
import com.zentadex.quatetix.model.bean.FanCoilUserInfoBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.rx.RxEvent;
import com.zentadex.quatetix.rx.RxBus;
import com.zentadex.quatetix.ui.base.BaseActivity;
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar;

/*
 * 粉丝等级说明
 * */
public class FanCoilLevelInstructionActivity extends BaseActivity {
    @BindView(R.id.iv_level)
    ImageView mLevelIv;
    @BindView(R.id.iv_overdue_level)
    ImageView mOverdueLevelIv;
    @BindView(R.id.tv_my_growth_value)
    TextView mMyGrowthValueTv;

    private FanCoilDetailBean detailBean;
    /**
     * Indexed by user level minus one, so levels 1 to 8 map to the eight images in order, and only
     * those levels have an entry.
     */
    private int[] levelImageRes = {R.mipmap.img_fan_coil_level1,R.mipmap.img_fan_coil_level2,R.mipmap.img_fan_coil_level3,R.mipmap.img_fan_coil_level4,R.mipmap.img_fan_coil_level5,R.mipmap.img_fan_coil_level6,R.mipmap.img_fan_coil_level7,R.mipmap.img_fan_coil_level8};
    /**
     * Uses the same level-minus-one indexing and is read only when the membership has expired.
     */
    private int[] overdueLevelImageRes = {R.mipmap.ic_fan_coil_level_big_overdue1,R.mipmap.ic_fan_coil_level_big_overdue2,R.mipmap.ic_fan_coil_level_big_overdue3,R.mipmap.ic_fan_coil_level_big_overdue4,R.mipmap.ic_fan_coil_level_big_overdue5,R.mipmap.ic_fan_coil_level_big_overdue6,R.mipmap.ic_fan_coil_level_big_overdue7,R.mipmap.ic_fan_coil_level_big_overdue8};

    @Override
    public int getLayoutId() {
        return R.layout.activity_fan_coil_level_instroction;
    }

    @Override
    public void loadExtras() {
        super.loadExtras();
        // If the key is absent, the bean stays null and refreshView returns without drawing
        // anything.
        detailBean = getIntent().getParcelableExtra("detail");
    }

    @Override
    public void refreshView() {
        if (detailBean == null) return;
        FanCoilUserInfoBean userInfoBean = detailBean.getMemberInfoBean();
        if (userInfoBean == null) return;
        if (userInfoBean.isIs_expired()) {//是否过期
            //过期
            mOverdueLevelIv.setVisibility(View.VISIBLE);
            // When expired, the main image becomes a generic expired picture and the level moves
            // to the overlay view, e.g. level 3 shows overdueLevelImageRes[2].
            mLevelIv.setImageResource(R.mipmap.img_fan_coil_level_overdue);
            mOverdueLevelIv.setImageResource(overdueLevelImageRes[userInfoBean.getUser_level() - 1]);
        } else {
            // Hides the overlay so that only the active level image is shown.
            mOverdueLevelIv.setVisibility(View.GONE);
            mLevelIv.setImageResource(levelImageRes[userInfoBean.getUser_level() - 1]);
        }
        // Equal current and next levels mean there is no higher level, so only the growth value is
        // shown; otherwise the text adds the value still needed and the next level, e.g. up 150,
        // need 50, next 3 gives 我的成长值为150还差50升级为LV3.
        if (userInfoBean.getUser_level() == userInfoBean.getUser_next_level()) {
            mMyGrowthValueTv.setText("我的成长值为" + userInfoBean.getUp_value());
        } else {
            mMyGrowthValueTv.setText("我的成长值为" + userInfoBean.getUp_value() + "还差" + userInfoBean.getNeed_up_value() + "升级为LV" + userInfoBean.getUser_next_level());
        }

    }

    @Override
    public void initTitleBar() {
        new DefaultNavBar.Builder(this, findViewById(R.id.root_view))
                .setLeftIcon(R.drawable.ic_back_black)
                .setLeftIconClick(view -> Navigator.back())
                .setTitle("粉丝成长等级")
                .build();
    }

    @Override
    protected String getPageTitle() {
        return "粉丝成长等级";
    }

    @OnClick(R.id.tv_raise)
    public void onViewClicked() {
        // Leaves this screen first and then posts event 15, so subscribers react after the back
        // navigation has been requested.
        Navigator.back();
        RxBus.getDefault().post(new RxEvent(15));
    }
}
