/*
 * Shows a payment sheet for one charge, with a label for the kind of purchase, the amount, the
 * balance in mKubiTv and three payment channels. newInstance stores the amount text and the
 * ConsumType number in the arguments, and onCreate maps the number back to the enum. initView then
 * writes the label and amount and starts the balance request. Taps on the payment rows go to the
 * OnPayListener as a ConanPayChannel, a tap on the background cancels, and tv_charge leaves for
 * ChargeActivity.
 */
package com.zentadex.quatetix.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.repository.MineRepository;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.ui.activity.mine.ChargeActivity;
import com.zentadex.quatetix.ui.base.dialog.BaseDialogFragment;
import com.zentadex.quatetix.utils.DensityUtils;
import com.zentadex.quatetix.utils.WindowUtils;
import com.quatetix.payframework.config.ConanPayChannel;

public class ConsumCenterDialogFragment extends BaseDialogFragment {

    @BindView(R.id.rl_dialog_bg)
    View mContentView;
    @BindView(R.id.tv_type)
    TextView mTypeTv;
    @BindView(R.id.tv_money)
    TextView mMoneyTv;
    @BindView(R.id.tv_kubi)
    TextView mKubiTv;
    @BindView(R.id.rl_wxpay) RelativeLayout rlWxpay;
    @BindView(R.id.rl_qqpay) RelativeLayout rlQqpay;
    @BindView(R.id.rl_alipay) RelativeLayout rlAlipay;

    private String chargeString;
    private ConsumType consumType;
    private MineRepository mineRepository;

    /**
     * Each constant carries the int that travels through the arguments. onCreate matches on these
     * values, so they must stay 0, 1 and 2.
     */
    public enum ConsumType {
        ConsumTypeGuard(0), ConsumTypeReward(1), ConsumTypeMember(2);
        public final int consumType;

        ConsumType(int consumType) {
            this.consumType = consumType;
        }
    }

    public interface OnPayListener {
        void onPay(ConanPayChannel payChannel);

        void onCancel();
    }

    private OnPayListener listener;

    /**
     * The enum is passed as its consumType int, not as the constant itself.
     */
    public static final ConsumCenterDialogFragment newInstance(String chargeString, ConsumType consumType) {
        ConsumCenterDialogFragment fragment = new ConsumCenterDialogFragment();
        Bundle args = new Bundle();
        args.putString("charge_string", chargeString);
        args.putInt("consum_type", consumType.consumType);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Fills the screen, pins the window to the bottom and removes the decor padding.
     */
    @Override
    protected void initWindow() {
        super.initWindow();
        Window window = getDialog().getWindow();
        WindowUtils.setupWindow(window);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    /**
     * Requests the balance through mineRepository for the current user id and registers the
     * subscription with addDisposable. On success, the result replaces the text in mKubiTv.
     */
    public void loadKubiBalance() {
        addDisposable(mineRepository.getBalance(UserManager.getInstance().getUserId())
                .subscribe(kubi -> {
                    // Skips the update when the result arrives after the field has been cleared.
                    if (mKubiTv != null) {
                        mKubiTv.setText(kubi);
                    }
                }, throwable -> {
                    // a failed balance request leaves the text unchanged
                }));
    }

    public OnPayListener getListener() {
        return listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.CommonDialog);
        chargeString = getArguments().getString("charge_string");
        // 0, 1 and 2 map to Guard, Reward and Member; any other value leaves consumType unset.
        int consumType = getArguments().getInt("consum_type");
        if (consumType == 0) {
            this.consumType = ConsumType.ConsumTypeGuard;
        }
        if (consumType == 1) {
            this.consumType = ConsumType.ConsumTypeReward;
        }
        if (consumType == 2) {
            this.consumType = ConsumType.ConsumTypeMember;
        }

        // Created here so that loadKubiBalance, called from initView, already has a repository.
        mineRepository = new MineRepository();
    }


    @OnClick({R.id.rl_alipay, R.id.rl_qqpay, R.id.rl_wxpay})
    public void onViewClicked(View view) {
        // With no listener set, the payment rows do nothing. This handler never dismisses the
        // dialog.
        if (listener == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_alipay:
                listener.onPay(ConanPayChannel.channelAliPay);
                break;
            case R.id.rl_qqpay:
                listener.onPay(ConanPayChannel.channelQQPay);
                break;
            case R.id.rl_wxpay:
                listener.onPay(ConanPayChannel.channelWxPay);
                break;
        }
    }


    @OnClick({R.id.rl_dialog_bg, R.id.tv_charge, 2131296924})
    void onViewClilced(View view) {
        switch (view.getId()) {
            case R.id.rl_dialog_bg:
                if (listener == null) {
                    return;
                }
                listener.onCancel();
                dismiss();
                break;
            case R.id.tv_charge:
                dismiss();
                Navigator.startActivity(ChargeActivity.class);
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_consum_center;
    }

    @Override
    protected void initView(View rootView) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)
                mContentView.getLayoutParams();
        // Lifts the content above the navigation bar by that bar's height.
        params.bottomMargin = DensityUtils.getNavigationBarHeight();
        mContentView.setLayoutParams(params);
        // Chooses the prompt for the kind of purchase; the charge text below is shown as given.
        switch (consumType) {
            case ConsumTypeGuard:
                mTypeTv.setText("本次守护需支付");
                break;
            case ConsumTypeReward:
                mTypeTv.setText("本次打赏需支付");
                break;
            case ConsumTypeMember:
                mTypeTv.setText("本次购买会员需支付");
                break;
        }

        mMoneyTv.setText(chargeString);
        loadKubiBalance();
    }

    public void setListener(OnPayListener listener){
        this.listener= listener;
    }
}
