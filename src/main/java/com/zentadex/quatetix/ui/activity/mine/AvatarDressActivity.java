/*
 * Shows the user's avatar with a dress overlay and two pages of dresses, all dresses and the
 * user's own, loaded and changed through AvatarDressPresenter. initViews asks the presenter to
 * load; the result returns through setData, which keeps the bean and has bindData build both
 * fragments and the pager. Picking a dress on the first page stores it in selectedDress and
 * previews it. The set-now button either opens the VIP dialog or asks the presenter to apply the
 * dress, and onSetDressSuccess then updates the preview and the owned list. The owned page's
 * action asks the presenter to take a dress off, and onDressChanged forwards changes back to that
 * page.
 */
package com.zentadex.quatetix.ui.activity.mine;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.AvatarDressBean;
import com.zentadex.quatetix.model.bean.UserBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.presenter.AvatarDressPresenter;
import com.zentadex.quatetix.presenter.view.AvatarDressView;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.ui.adapter.CommonFragmentPagerAdapter;
import com.zentadex.quatetix.ui.base.BaseMvpLceActivity;
import com.zentadex.quatetix.ui.dialog.VipDialogFragment;
import com.zentadex.quatetix.ui.fragment.AvatarDressFragment;
import com.zentadex.quatetix.utils.ImageLoader;
import com.zentadex.quatetix.utils.ToastUtils;
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class AvatarDressActivity extends BaseMvpLceActivity<AvatarDressBean, AvatarDressView, AvatarDressPresenter> implements AvatarDressView {

    @BindView(R.id.iv_user_head)
    SimpleDraweeView mUserHeadIv;
    @BindView(R.id.iv_dress)
    SimpleDraweeView mDressIv;
    @BindView(R.id.btn_set_now)
    Button mSetNowBtn;
    @BindView(R.id.tv_prompt)
    TextView mPromptTv;
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Tab titles, index-aligned with fragments; bindData clears them and setupViewPager refills
     * them before the adapter is built.
     */
    private List<String> tabTitles = new ArrayList<>();

    /**
     * Index 0 holds the all-dresses fragment and index 1 the owned-dresses fragment;
     * onDressChanged and onSetDressSuccess cast index 1, so the add order in bindData must stay.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Last bean passed to setData; null before the first load, which is why showDressPreview
     * checks it.
     */
    private AvatarDressBean avatarBean;

    /**
     * The set-now click reads the membership flag from this reference.
     */
    private UserBean userBean;


    @Override
    public int getLayoutId() {
        return R.layout.activity_avatar_dress;
    }

    @Override
    public void initViews() {
        // The first load starts here; its result arrives in setData.
        loadData(false);
    }

    @Override
    public void readIntentData() {
        super.readIntentData();
        userBean = UserManager.getInstance().getUserBean();
    }

    @Override
    public void initToolbar() {
        new DefaultNavBar.Builder(this, (ViewGroup) findViewById(R.id.root_view))
                .setLeftIcon(R.drawable.ic_back_black)
                .setLeftIconClick(view -> {
                    Navigator.back();
                })
                .setTitle("头像装饰")
                .build();
    }

    /**
     * 显示预览图
     */
    final void showDressPreview(AvatarDressBean.DressesBean dressesBean) {
        // A null dress hides the overlay and leaves the button settable with white text. A
        // non-null dress loads its image and intro, then compares its id with the current dress:
        // current id 7 with preview 7 makes the button selected, grey and disabled, while preview
        // 9 makes it golden and enabled.
        if (dressesBean != null) {
            mDressIv.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(mDressIv, dressesBean.getDressUrl());
            mPromptTv.setText(dressesBean.getIntro());
            if (avatarBean != null && avatarBean.getMy_current_dress() != null && avatarBean.getMy_current_dress().getId().equals(dressesBean.getId())) {
                mSetNowBtn.setSelected(true);
                mSetNowBtn.setTextColor(ContextCompat.getColor(this, R.color.color_text_949aa9));
                mSetNowBtn.setText("已设置");
                // Enabled and clickable are both cleared so the dress already worn cannot be
                // applied again.
                mSetNowBtn.setEnabled(false);
                mSetNowBtn.setClickable(false);
            } else {
                mSetNowBtn.setSelected(false);
                mSetNowBtn.setTextColor(ContextCompat.getColor(this, R.color.golden));
                mSetNowBtn.setText("立即设置");
                mSetNowBtn.setEnabled(true);
                mSetNowBtn.setClickable(true);
            }
        } else {
            mDressIv.setVisibility(View.GONE);
            mSetNowBtn.setSelected(false);
            mSetNowBtn.setTextColor(ContextCompat.getColor(this, R.color.white));
            mSetNowBtn.setText("立即设置");
            mSetNowBtn.setEnabled(true);
            mSetNowBtn.setClickable(true);
        }
    }

    @OnClick({R.id.btn_set_now, R.id.tv_open_member})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_set_now:
                // Nothing happens until a dress is picked on the all-dresses page, the only place
                // selectedDress is assigned.
                if (selectedDress != null) {
                    // A type 2 dress with is_member 0 opens the VIP dialog instead; type 2 with
                    // is_member 1, or any other type, goes straight to setDress.
                    if (selectedDress.getType() == 2 && userBean.getIs_member() == 0) {
                        showVipDialog();
                    } else {
                        getPresenter().setDress(selectedDress);
                    }
                }
                break;
            case R.id.tv_open_member:
                Intent intent = new Intent(this, MemberActivity.class);
                intent.putExtra("extra_params", "from=decoration");
                Navigator.startActivity(this, intent);
                break;
        }
    }

    private void showVipDialog() {
        // On confirm the dialog closes and MemberActivity opens with page_from 5 and its own
        // extra_params, unlike the plain open-member link.
        final VipDialogFragment dialogFragment = VipDialogFragment.newInstance("此装饰为会员专享，低至每月8元即可享受会员权益");
        dialogFragment.showDialog(getSupportFragmentManager(), "message");
        dialogFragment.setOnConfirmListener(() -> {
            dialogFragment.dismiss();
            Intent vipIntent = new Intent(AvatarDressActivity.this,
                    MemberActivity.class);
            vipIntent.putExtra("page_from", 5);
            vipIntent.putExtra("extra_params", "from=decoration-vip");
            Navigator.startActivity(AvatarDressActivity.this,
                    vipIntent);
        });
    }

    @Override
    public AvatarDressPresenter createPresenter() {
        return new AvatarDressPresenter(this);
    }


    private void setupViewPager() {
        tabTitles.add("全部");
        tabTitles.add("我的");
        CommonFragmentPagerAdapter adapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        mViewPager.setAdapter(adapter);
        // A limit of 2 covers both pages, so neither is destroyed when the user switches tabs.
        mViewPager.setOffscreenPageLimit(2);
        // The tab layout takes its tabs from the pager's adapter, so the adapter is set first.
        mTabLayout.setViewPager(mViewPager);
        // The pager opens on the owned-dresses page.
        mViewPager.setCurrentItem(1);
    }


    AvatarDressBean.DressesBean selectedDress;

    /**
     * Forwards the presenter's change to the fragment at index 1, so bindData must have filled
     * fragments first.
     */
    @Override
    public void onDressChanged(AvatarDressBean.DressesBean manage) {
        ((AvatarDressFragment) fragments.get(1)).updateDress(manage);
    }


    @Override
    protected String getTitleText() {
        return "头像装饰";
    }

    @Override
    public void setData(AvatarDressBean avatarBean) {
        this.avatarBean = avatarBean;
        bindData(this.avatarBean);
    }

    @Override
    public void loadData(boolean isPullRefresh) {
        getPresenter().loadData();
    }

    @Override
    public void onSetDressSuccess(AvatarDressBean.DressesBean dressesBean) {
        ToastUtils.showToast("装扮成功");
        avatarBean.setMy_current_dress(dressesBean);
        showDressPreview(avatarBean.getMy_current_dress());

        boolean canFind = false;
        if (avatarBean != null && avatarBean.getMy_current_dress() != null) {
            // instanceof is false for null, so a null owned list skips the marking.
            if (avatarBean.getMy_dresses() instanceof List) {
                // 标记当前装扮，不在我的列表中则插入
                for (Object o : avatarBean.getMy_dresses()) {
                    ((AvatarDressBean.DressesBean) o).setCurrent(false);
                    // Every entry is cleared first, so afterwards only entries whose id equals the
                    // new dress are marked current.
                    if (((AvatarDressBean.DressesBean) o).getId().equals(avatarBean.getMy_current_dress().getId())) {
                        ((AvatarDressBean.DressesBean) o).setCurrent(true);
                        canFind = true;
                    }
                }
                if (!canFind) {
                    dressesBean.setCurrent(true);
                    // A dress not yet owned is inserted at position 1, after the first entry, or
                    // at position 0 when the list is empty.
                    avatarBean.getMy_dresses().add(Math.min(1, avatarBean.getMy_dresses().size()), dressesBean);
                }
            }
        }
        ((AvatarDressFragment) fragments.get(1)).setDresses(avatarBean.getMy_dresses());
    }

    /**
     * tabTitles and fragments are cleared first so repeated setData calls keep exactly two pages.
     */
    private void bindData(AvatarDressBean avatarBean) {
        ImageLoader.loadAvatar(mUserHeadIv, avatarBean.getMy_avatar());
        showDressPreview(avatarBean.getMy_current_dress());
        tabTitles.clear();
        fragments.clear();
        // The all-dresses page gets only the select listener; the owned page (true flag) gets only
        // the take-off action.
        AvatarDressFragment fragment = AvatarDressFragment.newInstance(avatarBean.getDresses(), false);
        fragment.setSelectListener(dressesBean -> {
            selectedDress = dressesBean;
            showDressPreview(dressesBean);
        });
        AvatarDressFragment myDressFragment = AvatarDressFragment.newInstance(avatarBean.getMy_dresses(), true);
        myDressFragment.setActionListener(dressesBean -> {
            getPresenter().takeOffDresses(dressesBean);
        });
        fragments.add(fragment);
        fragments.add(myDressFragment);
        setupViewPager();
    }
}
