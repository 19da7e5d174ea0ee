/*
 * Bottom-anchored dialog that offers to pay for a track, built from a TrackBaseInfo passed in its
 * arguments. updateViews renders one of three layouts: a membership prompt for VIP tracks, a
 * whole-book purchase for subscribe type 4, or a chapter purchase otherwise. The price depends on
 * member status, and the action label depends on whether the balance covers that price. Clicks
 * need a listener and a logged-in user before they toggle auto-buy, open the member screen, or run
 * performOperate, which reads the button label to choose between charging, buying and subscribing.
 */
package com.zentadex.quatetix.ui.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.ui.activity.login.LoginActivity;
import com.zentadex.quatetix.ui.activity.mine.ChargeActivity;
import com.zentadex.quatetix.ui.activity.mine.MemberActivity;
import com.zentadex.quatetix.ui.base.dialog.BaseDialogFragment;
import com.zentadex.quatetix.utils.DensityUtils;
import com.zentadex.quatetix.utils.WindowUtils;
import com.ximalaya.ting.android.opensdk.model.track.TrackBaseInfo;

public class ListenSubscribeDialogFragment extends BaseDialogFragment {

    @BindView(R.id.ll_content)
    View mContentView;
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.tv_price)
    TextView mPriceTv;
    @BindView(R.id.tv_balance)
    TextView mBalanceTv;
    @BindView(R.id.tv_subscribe_label)
    TextView mSubscribeTv;
    @BindView(R.id.btn_open_member)
    TextView mOpenMemberTv;
    @BindView(R.id.btn_auto_subscribe)
    ImageButton mAutoSubscribeBtn;
    @BindView(R.id.btn_operate)
    TextView mOperateBtn;

    private SubscribeListener listener;
    /**
     * Set from the arguments in onCreate and replaceable through setTrackInfo; while it is null,
     * updateViews leaves the layout untouched.
     */
    private TrackBaseInfo trackInfo;


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_listen_subscribe;
    }

    @Override
    protected void setupWindow() {
        super.setupWindow();

        Window window = getDialog().getWindow();
        WindowUtils.fitWindow(window);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_Design_BottomSheetDialog);
        // Requires creation through newInstance, because without arguments getArguments returns
        // null and this line throws. It also overwrites any info passed to setTrackInfo before
        // onCreate.
        trackInfo = getArguments().getParcelable("trackInfo");
    }

    @Override
    protected void initView(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mContentView.getLayoutParams();
        layoutParams.bottomMargin = DensityUtils.getNavigationBarHeight();
        mContentView.setLayoutParams(layoutParams);

        updateViews();
    }

    public interface SubscribeListener {
        void onSubscribeChapter(Long trackId);

        void onBuyBook();

        void onAutoBuyChanged(boolean autoBuy);
    }

    public void setListener(SubscribeListener listener) {
        this.listener = listener;
    }

    public void setTrackInfo(TrackBaseInfo trackInfo) {
        this.trackInfo = trackInfo;
    }

    public static final ListenSubscribeDialogFragment newInstance(TrackBaseInfo trackInfo) {
        ListenSubscribeDialogFragment fragment = new ListenSubscribeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("trackInfo", trackInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-renders on every resume so the views match whatever trackInfo holds at that point,
        // including after setTrackInfo swapped it.
        updateViews();
    }

    private void updateViews() {

        if (trackInfo == null) {
            return;
        }

        // VIP tracks show no price, balance or auto-buy controls, and the early return skips the
        // price logic. performOperate then sends the operate button to the member screen.
        if (trackInfo.isVip()) {
            mTitleTv.setText(getString(R.string.string_play_vip_book_label));
            mOperateBtn.setText(R.string.open_right_now);
            mPriceTv.setVisibility(View.GONE);
            mBalanceTv.setVisibility(View.GONE);
            mSubscribeTv.setVisibility(View.GONE);
            mAutoSubscribeBtn.setVisibility(View.GONE);
            return;
        }

        // subscribe type 4 sells the whole book
        if (trackInfo.getSubscribeType() == 4) {
            mTitleTv.setText(getString(R.string.string_play_subscribe_book_label));
            mOperateBtn.setText(getString(R.string.string_buy_book));
            // A whole-book purchase has no per-chapter auto-subscribe option, so those controls
            // are hidden.
            mSubscribeTv.setVisibility(View.GONE);
            mAutoSubscribeBtn.setVisibility(View.GONE);
        } else {
            mTitleTv.setText(getString(R.string.string_play_subscribe_label));
        }

        // subscribe type 6 also offers opening a membership
        if (trackInfo.getSubscribeType() == 6) {
            // This only ever sets the button visible, so for other types it keeps the visibility
            // the layout gives it.
            mOpenMemberTv.setVisibility(View.VISIBLE);
        }

        int price;
        // Picks one of four prices. For example, a member on a type 4 track is shown
        // getMemberTotalPrice, while a non-member on any other type is shown getChapterPrice.
        if (trackInfo.isUserIsMember()) {
            if (trackInfo.getSubscribeType() == 4) {
                price = trackInfo.getMemberTotalPrice();
            } else {
                price = trackInfo.getMemberChapterPrice();
            }
        } else {
            if (trackInfo.getSubscribeType() == 4) {
                price = trackInfo.getTotalPrice();
            } else {
                price = trackInfo.getChapterPrice();
            }
        }
        mPriceTv.setText("价格：" + price + "酷币" + (trackInfo.isUserIsMember() ? "(会员价)" : ""));
        mBalanceTv.setText("余额：" + trackInfo.getBalance() + "酷币");
        // Auto-buy shows as on only when the flag equals 1.
        mAutoSubscribeBtn.setSelected(trackInfo.getIsAutoBuy() == 1);

        // The label is the only record of an insufficient balance. With balance 50 and price 80
        // the button reads the charge label, and performOperate sends the user to charging on that
        // text.
        if (trackInfo.getBalance() < price) {
            mOperateBtn.setText(R.string.read_charge_label);
        } else {
            mOperateBtn.setText(R.string.string_subscribe_listen_chapter);
        }
    }

    @OnClick(R.id.empty_view)
    public void onViewClicked() {
        dismiss();
    }

    /**
     * With no listener, every button here is ignored, including the member button. A logged-out
     * user is sent to login and the dialog closes before any action runs.
     */
    @OnClick({R.id.btn_open_member, R.id.btn_operate, R.id.btn_auto_subscribe})
    public void onViewClicked(View view) {
        if (listener == null) {
            return;
        }

        if (!UserManager.getInstance().isLogin()) {
            Navigator.start(LoginActivity.class);
            // dismissAllowingStateLoss avoids the exception a plain dismiss raises once the host's
            // state has been saved, as can happen right after starting another activity.
            dismissAllowingStateLoss();
            return;
        }

        switch (view.getId()) {
            case R.id.btn_auto_subscribe:
                // The button's selected state is flipped first, and that new value is what gets
                // reported.
                mAutoSubscribeBtn.setSelected(!mAutoSubscribeBtn.isSelected());
                listener.onAutoBuyChanged(mAutoSubscribeBtn.isSelected());
                break;
            case R.id.btn_open_member: {
                Intent intent = new Intent(getContext(), MemberActivity.class);
                intent.putExtra("page_from", 4);
                intent.putExtra("extra_params", "from=read-subscribe");
                // Uses the same extras and request code 301 as the VIP path in performOperate.
                Navigator.startForResult(intent, 301);
                dismissAllowingStateLoss();
                break;
            }
            case R.id.btn_operate:
                performOperate();
                break;
        }
    }

    private void performOperate() {

        if (trackInfo.isVip()) {
            Intent intent = new Intent(getContext(), MemberActivity.class);
            intent.putExtra("page_from", 4);
            intent.putExtra("extra_params", "from=read-subscribe");
            Navigator.startForResult(intent, 301);
            dismissAllowingStateLoss();
            return;
        }

        // Routes by comparing the button text with the charge string set in updateViews. If the
        // button text is changed anywhere else, this branch stops matching.
        if (getString(R.string.read_charge_label).equals(mOperateBtn.getText().toString())) {
            Navigator.start(ChargeActivity.class);
            dismissAllowingStateLoss();
        } else {
            // Type 4 buys the whole book; every other type subscribes to the current track by its
            // id.
            if (trackInfo.getSubscribeType() == 4) {
                listener.onBuyBook();
            } else {
                listener.onSubscribeChapter(trackInfo.getTrackId());
            }
            dismissAllowingStateLoss();
        }
    }
}
