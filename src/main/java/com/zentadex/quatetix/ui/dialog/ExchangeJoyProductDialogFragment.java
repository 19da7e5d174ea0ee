/*
 * A form dialog whose visible inputs depend on the type given to newInstance. On commit it trims
 * all four inputs and passes them to the registered listener, and it never dismisses itself.
 */
package com.zentadex.quatetix.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.ui.base.dialog.BaseDialogFragment;

/**
 * 兑换商品填写领取信息
 * Type 1 asks for phone, receiver and address, type 2 for a phone, type 3 for an email. Submitting
 * hands all four texts to the listener (unused ones are empty); the screen closes the dialog once
 * the info is saved.
 */
public class ExchangeJoyProductDialogFragment extends BaseDialogFragment {

    @BindView(R.id.et_phone)
    EditText mPhoneEt;
    @BindView(R.id.et_name)
    EditText mNameEt;
    @BindView(R.id.et_address)
    EditText mAddressEt;
    @BindView(R.id.et_email)
    EditText mEmailEt;

    private int type;

    private OnExchangeListener onExchangeListener;

    /**
     * The type goes into the arguments bundle, so a fragment re-created by the system still knows
     * which inputs to show.
     */
    public static ExchangeJoyProductDialogFragment newInstance(int type) {
        ExchangeJoyProductDialogFragment fragment = new ExchangeJoyProductDialogFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnExchangeListener(OnExchangeListener onExchangeListener) {
        this.onExchangeListener = onExchangeListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.CommonDialog);
        // getArguments is dereferenced directly, so the fragment needs the arguments set by
        // newInstance.
        type = getArguments().getInt("type");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_exchange_joy_product;
    }

    @Override
    protected void initViews(View view) {
        // Any type other than 1, 2 or 3 hides all four inputs. Hidden inputs are still bound and
        // are still read on commit.
        mPhoneEt.setVisibility(type == 1 || type == 2 ? View.VISIBLE : View.GONE);
        mNameEt.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        mAddressEt.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        mEmailEt.setVisibility(type == 3 ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.tv_commit)
    public void onViewClicked() {
        // With no listener set, the tap does nothing. No input is checked here, so empty strings
        // reach the listener as they are.
        if (onExchangeListener == null) {
            return;
        }
        onExchangeListener.onExchange(mPhoneEt.getText().toString().trim(), mNameEt.getText().toString().trim(),
                mAddressEt.getText().toString().trim(), mEmailEt.getText().toString().trim());
    }

    public interface OnExchangeListener {
        void onExchange(String phone, String name, String address, String email);
    }
}
