/*
 * Connects the charge activity to its layout. It binds the charge-type list, the money grid and
 * the cost label. It also hooks the OK button to a ChargeClickListener built from this binding and
 * the activity. unbind clears those fields and the listener and throws if it is called twice.
 */
package com.zentadex.quatetix.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.widget.AutoHeightGridView;
import com.zentadex.quatetix.widget.AutoHeightListView;

public final class ChargeActivity_ViewBinding implements Unbinder {
    private ChargeActivity target;

    /**
     * Remembered so unbind can detach the OK button's listener.
     */
    private View chargeView;

    @UiThread
    public ChargeActivity_ViewBinding(ChargeActivity target) {
        // Searches from the decor view, so the activity's layout has to be inflated before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChargeActivity_ViewBinding(final ChargeActivity target, View source) {
        this.target = target;

        View view;
        target.mChargeTypeLv = Utils.findRequiredViewAsType(source, R.id.lv_charge_type, "field 'mChargeTypeLv'", AutoHeightListView.class);
        target.mMoneyGv = Utils.findRequiredViewAsType(source, R.id.gv_money, "field 'mMoneyGv'", AutoHeightGridView.class);
        target.mChargeCostTv = Utils.findRequiredViewAsType(source, R.id.tv_charge_cost, "field 'mChargeCostTv'", TextView.class);
        // The OK button is not stored on the activity. Only its click handler is wired.
        view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
        chargeView = view;
        view.setOnClickListener(new ChargeClickListener(this, target));
    }

    @Override
    public void unbind() {
        ChargeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a repeated unbind fail fast instead of clearing twice.
        this.target = null;

        target.mChargeTypeLv = null;
        target.mMoneyGv = null;
        target.mChargeCostTv = null;

        // Removing the listener stops the button from keeping the activity reachable after unbind.
        chargeView.setOnClickListener(null);
        chargeView = null;
    }
}
