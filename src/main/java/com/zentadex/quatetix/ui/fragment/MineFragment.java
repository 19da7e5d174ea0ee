/*
 * Profile tab that fills a header with the user's avatar, name, balances, VIP and pay-level icons,
 * message count and badge, and routes taps to other screens. On every resume it asks the presenter
 * to reload user info, message count and badge time, and the UserView methods showUserInfo,
 * updateMessageCount and showBadge write the results into the views. Except for settings and the
 * floating banner, a tap needs a logged-in user and otherwise opens the login screen. The message
 * and badge methods each store a flag and report their OR to an optional listener. The member
 * icon's frame animation runs between onResume and onPause.
 */
package com.zentadex.quatetix.ui.fragment;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.ConfigInfoBean;
import com.zentadex.quatetix.model.bean.UserBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.presenter.MinePresenter;
import com.zentadex.quatetix.presenter.view.UserView;
import com.zentadex.quatetix.repository.manager.ConfigManager;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.ui.activity.author.AuthorIndexActivity;
import com.zentadex.quatetix.ui.activity.login.LoginActivity;
import com.zentadex.quatetix.ui.activity.mine.AvatarDressActivity;
import com.zentadex.quatetix.ui.activity.mine.BookDecorateActivity;
import com.zentadex.quatetix.ui.activity.mine.DailySignActivity;
import com.zentadex.quatetix.ui.activity.mine.EditUserInfoActivity;
import com.zentadex.quatetix.ui.activity.mine.JoyBeanActivity;
import com.zentadex.quatetix.ui.activity.mine.MemberActivity;
import com.zentadex.quatetix.ui.activity.mine.MyDownloadActivity;
import com.zentadex.quatetix.ui.activity.mine.MyFanCoilActivity;
import com.zentadex.quatetix.ui.activity.mine.MyKubiActivity;
import com.zentadex.quatetix.ui.activity.mine.MyMessageActivity;
import com.zentadex.quatetix.ui.activity.mine.MyPrizeActivity;
import com.zentadex.quatetix.ui.activity.mine.OfficialMessageActivity;
import com.zentadex.quatetix.ui.activity.mine.ReadHistroyActivity;
import com.zentadex.quatetix.ui.activity.setting.SettingActivity;
import com.zentadex.quatetix.ui.base.BaseMvpFragment;
import com.zentadex.quatetix.utils.FontUtils;
import com.zentadex.quatetix.utils.ImageLoader;
import com.zentadex.quatetix.utils.LevelResUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class MineFragment extends BaseMvpFragment<UserView, MinePresenter> implements UserView {
    @BindView(R.id.iv_user_head)
    SimpleDraweeView userHeadIv;
    @BindView(R.id.iv_dress)
    SimpleDraweeView dressIv;
    @BindView(R.id.iv_paylevel)
    ImageView payLevelIv;
    @BindView(R.id.iv_vip)
    ImageView vipIv;
    @BindView(R.id.tv_name)
    TextView nameTv;
    @BindView(R.id.tv_user_id)
    TextView mUserIdTv;
    @BindView(R.id.tv_money)
    TextView moneyTv;
    @BindView(R.id.tv_bean_num)
    TextView beanNumTv;
    @BindView(R.id.tv_msg_num)
    TextView mMsgTv;
    @BindView(R.id.view_badge)
    View mBadgeView;
    @BindView(R.id.iv_memeber)
    ImageView mMemberIv;
    @BindView(R.id.iv_floating)
    SimpleDraweeView mFloatingIv;
    @BindView(R.id.btn_close)
    ImageButton mCloseBtn;

    /**
     * Filled from the me_list array resource in initView.
     */
    private String[] menuTitles;
    /**
     * Optional; while it is null, message and badge changes only update this tab's own views.
     */
    private OnStateChangedListener stateListener;
    /**
     * Taken from the member icon's drawable in initView, and used without a null check by onResume
     * and onPause, so initView must run before them.
     */
    private AnimationDrawable memberAnimation;
    /**
     * Each holds the last result of its own method (updateMessageCount or showBadge), so either
     * one can report the combined flag without asking the other.
     */
    private boolean hasMessageState;
    private boolean hasBadgeState;

    @Override
    protected String getTitle() {
        return getString(R.string.tab_mine);
    }

    @Override
    public void loadData() {
        // A logged-in user sees the locally held bean at once; logged-out users keep the layout's
        // default header.
        super.loadData();
        if (UserManager.getInstance().isLogin()) {
            updateUserInfo(UserManager.getInstance().getUserBean());
        }
    }

    /**
     * Both views route here and are told apart by id: the banner opens its configured link, and
     * the close button hides the banner and itself.
     */
    @OnClick({R.id.btn_close, R.id.iv_floating})
    public void onFloatingViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_floating:
                // Any failure, such as a null link or no app able to handle the intent
                // (ActivityNotFoundException), is caught and printed, so the tap simply does
                // nothing.
                try {
                    ConfigInfoBean response = ConfigManager.getInstance().getConfigInfo();
                    if (response != null && response.getMy_floating() != null) {
                        Uri uri = Uri.parse(response.getMy_floating().getPic_link());
                        Intent intent = new Intent();
                        // This is Intent.ACTION_VIEW, so the system picks whatever app handles the
                        // link's URI.
                        intent.setAction("android.intent.action.VIEW");
                        intent.setData(uri);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_close:
                mFloatingIv.setVisibility(View.GONE);
                mCloseBtn.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with start in onResume so the member icon stops animating while the fragment is
        // paused.
        memberAnimation.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume, not only at creation, so the header, message count and badge
        // are requested again each time the tab returns.
        getPresenter().loadUserInfo();
        getPresenter().loadMessageCount();
        getPresenter().loadBadgeCount();
        memberAnimation.start();
    }

    @OnClick({R.id.rl_prize, R.id.ll_download, R.id.ll_history, R.id.iv_task,
            R.id.ll_fan_coil, R.id.rl_dressup, R.id.rl_author, R.id.rl_official,
            R.id.rl_bookdecorate, R.id.rl_message})
    public void onUserViewClicked(View view) {
        // Every id in this group needs login; a logged-out tap opens the login screen and skips
        // the switch entirely.
        if (!UserManager.getInstance().isLogin()) {
            Navigator.navigateTo(LoginActivity.class);
            return;
        }
        switch (view.getId()) {
            case R.id.rl_prize:
                Navigator.navigateTo(MyPrizeActivity.class);
                break;
            case R.id.rl_official:
                Navigator.navigateTo(OfficialMessageActivity.class);
                break;
            case R.id.ll_download:
                Navigator.navigateTo(MyDownloadActivity.class);
                break;
            case R.id.ll_history:
                Navigator.navigateTo(ReadHistroyActivity.class);
                break;
            case R.id.iv_task:
                Navigator.navigateTo(DailySignActivity.class);
                break;
            case R.id.ll_fan_coil:
                Navigator.navigateTo(MyFanCoilActivity.class);
                break;
            case R.id.rl_dressup:
                Navigator.navigateTo(AvatarDressActivity.class);
                break;
            case R.id.rl_author:
                Navigator.navigateTo(AuthorIndexActivity.class);
                break;
            case R.id.rl_bookdecorate:
                Navigator.navigateTo(BookDecorateActivity.class);
                break;
            case R.id.rl_message:
                Navigator.navigateTo(MyMessageActivity.class);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.iv_user_head, R.id.rl_kubi, R.id.rl_beanstore,
            R.id.iv_memeber, R.id.rl_setting})
    public void onViewClicked(View view) {
        // Settings is checked before the login test so that it stays reachable when logged out;
        // the other four ids need login.
        if (view.getId() == R.id.rl_setting) {
            Navigator.navigateTo(SettingActivity.class);
            return;
        }
        if (!UserManager.getInstance().isLogin()) {
            Navigator.navigateTo(LoginActivity.class);
            return;
        }
        switch (view.getId()) {
            case R.id.iv_user_head:
                Navigator.navigateTo(EditUserInfoActivity.class);
                break;
            case R.id.rl_kubi:
                Navigator.navigateTo(MyKubiActivity.class);
                break;
            case R.id.rl_beanstore:
                Navigator.navigateTo(JoyBeanActivity.class);
                break;
            case R.id.iv_memeber:
                // An explicit intent is built here instead of the class-only navigateTo, so that
                // it can carry the extras page_from=1 and extra_params="from=mine".
                Intent intent = new Intent(getActivity(), MemberActivity.class);
                intent.putExtra("page_from", 1);
                intent.putExtra("extra_params", "from=mine");
                Navigator.navigateTo(getActivity(), intent);
                break;
            default:
                break;
        }
    }

    /**
     * Tells the host whether this tab has something to flag. updateMessageCount and showBadge each
     * record their own state, and the flag combines both.
     */
    public interface OnStateChangedListener {
        void onStateChanged(boolean hasFlag);
    }

    public void setStateListener(OnStateChangedListener stateListener) {
        this.stateListener = stateListener;
    }

    @Override
    public void updateMessageCount(int count) {
        // Zero or a negative count hides the number and clears the message flag. For example,
        // count 3 shows "3" and sets the flag; a later count of 0 clears it, and the listener then
        // gets true only if the badge flag is still set.
        boolean hasMessage = count > 0;
        hasMessageState = hasMessage;
        mMsgTv.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        // The text is set even while the view is hidden, so it always holds the last count.
        mMsgTv.setText(count + "");
        if (stateListener == null) {
            return;
        }
        this.stateListener.onStateChanged(hasMessageState || hasBadgeState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView(View rootView) {
        // Both balance numbers use the DIN-Bold font asset.
        FontUtils.setFont(moneyTv, "fonts/DIN-Bold.otf");
        FontUtils.setFont(beanNumTv, "fonts/DIN-Bold.otf");
        // Copies every entry of the me_list array into menuTitles; recycle must follow the reads
        // because a TypedArray must not be used once it is recycled.
        TypedArray ta = getActivity().getResources().obtainTypedArray(R.array.me_list);
        int len = ta.length();
        menuTitles = new String[len];
        for (int i = 0; i < len; i++) {
            menuTitles[i] = ta.getString(i);
        }
        ta.recycle();
        ArrayList<String> flag = new ArrayList<>();
        for (String item : menuTitles) {
            flag.add(item);
        }
        // The banner and its close button are shown together only when the config has a
        // my_floating entry; the image loads from pic_url, while a tap opens pic_link.
        ConfigInfoBean info = ConfigManager.getInstance().getConfigInfo();
        if (info != null && info.getMy_floating() != null) {
            mFloatingIv.setVisibility(View.VISIBLE);
            mCloseBtn.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(mFloatingIv, info.getMy_floating().getPic_url(), new FloatingImageCallback(this));
        } else {
            mFloatingIv.setVisibility(View.GONE);
            mCloseBtn.setVisibility(View.GONE);
        }
        // The layout must give the member icon an animation-list drawable: any other drawable type
        // fails this cast, and a missing drawable leaves null, which fails later in onResume.
        memberAnimation = (AnimationDrawable) mMemberIv.getDrawable();
    }

    @Override
    public MinePresenter createPresenter() {
        return new MinePresenter(getActivity());
    }

    /**
     * Writes every header view from one user bean; it serves both the locally held bean in
     * loadData and fresh data through showUserInfo.
     */
    private void updateUserInfo(UserBean model) {
        ImageLoader.loadImage(userHeadIv, model.getAvatar());
        ImageLoader.loadDressImage(dressIv, model.getAvatar_dress());
        mUserIdTv.setText("ID:" + model.getUser());
        nameTv.setText(model.getV_user());
        moneyTv.setText(model.getAmount());
        beanNumTv.setText(model.getBean());
        //显示会员的样式
        if (model.getMember_type() == 2) {
            // member_type 2 selects icon_vip_frever and any other value selects icon_vip; whether
            // the icon is visible is decided separately below.
            vipIv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_vip_frever));
        } else {
            vipIv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_vip));
        }
        // An is_member of 0 hides the VIP icon whatever the type; any nonzero value shows it.
        if (model.getIs_member() == 0) {
            vipIv.setVisibility(View.GONE);
        } else {
            vipIv.setVisibility(View.VISIBLE);
        }
        int payLevel = model.getPay_level();
        // The pay level is capped at 28 before the image lookup. For example, 35 becomes 28 and
        // uses the level-28 image, 5 stays 5, and 0 or a negative value hides the icon.
        if (payLevel >= 28) {
            payLevel = 28;
        }
        if (payLevel > 0) {
            payLevelIv.setVisibility(View.VISIBLE);
            payLevelIv.setBackground(getResources().getDrawable(LevelResUtils.getPayLevelRes(payLevel)));
        } else {
            payLevelIv.setVisibility(View.GONE);
        }
    }

    @Override
    public void showUserInfo(UserBean model) {
        updateUserInfo(model);
    }

    @Override
    public void showBadge(long badgeTime) {
        // The badge shows only when both times are positive and the badge time is later than the
        // stored last time. For example, last 1000 with badge 1500 shows it, while a last time of
        // 0 or a badge of 900 hides it.
        long lastTime = ConfigManager.getInstance().getLastBadgeTime();
        boolean badgeFlag = lastTime > 0 && badgeTime > 0 && badgeTime > lastTime;
        mBadgeView.setVisibility(badgeFlag ? View.VISIBLE : View.GONE);
        hasBadgeState = badgeFlag;
        if (stateListener == null) {
            return;
        }
        this.stateListener.onStateChanged(hasMessageState || hasBadgeState);
    }
}
