/*
 * A confirmation dialog that states the price in coins for hearing an author's answer and offers
 * buy, cancel and close. The price comes only from the arguments, and the purchase itself is left
 * to the listener.
 */
package com.zentadex.quatetix.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.ui.base.dialog.BaseDialogFragment;
import com.zentadex.quatetix.utils.WindowUtils;

/**
 * 付费收听作者回答
 * Shows the price of an author's answer. Buying closes the dialog and tells the listener, which
 * asks the server to unlock the answer (the coins are spent there); the other views only close it.
 */
public class FanCoilListenAnswerDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tv_price)
    TextView mPriceTv;

    private int price;

    private OnPurchaseListener onPurchaseListener;

    /**
     * The price travels in the arguments bundle, so it survives the system re-creating the
     * fragment. getInt yields 0 if the key is absent.
     */
    public static FanCoilListenAnswerDialogFragment newInstance(int price) {
        FanCoilListenAnswerDialogFragment fragment = new FanCoilListenAnswerDialogFragment();
        Bundle args = new Bundle();
        args.putInt("price", price);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnPurchaseListener(OnPurchaseListener onPurchaseListener) {
        this.onPurchaseListener = onPurchaseListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.CommonDialog);
        price = getArguments().getInt("price");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fan_coil_listen_answer;
    }

    @Override
    protected void setupWindow() {
        super.setupWindow();
        // The window is stretched to the full screen and its decor padding is removed, so the
        // layout, including root_view, can span the whole window. A tap on root_view closes the
        // dialog just as cancel does.
        final Window window = getDialog().getWindow();
        WindowUtils.adjustWindow(window);
        window.getDecorView().setPadding(0, 0, 0, 0);
        final WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
    }

    @Override
    protected void initViews(View view) {
        // For a price of 30 this shows 花费30酷币收听作者的回答, that is, spend 30 coins to hear the author's
        // answer.
        mPriceTv.setText("花费" + price + "酷币收听作者的回答");
    }

    @OnClick({R.id.root_view, R.id.iv_close, R.id.tv_cancel, R.id.tv_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_buy:
                // dismiss is called before the listener, so the listener runs with the dialog
                // already closing. A tap on buy with no listener set only closes the dialog.
                dismiss();
                if (onPurchaseListener != null) {
                    onPurchaseListener.onPurchase();
                }
                break;
            case R.id.root_view:
            case R.id.iv_close:
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    public interface OnPurchaseListener {
        void onPurchase();
    }
}
