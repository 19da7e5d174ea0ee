/*
 * Assigns the level instruction screen's three views to the activity's fields and wires the raise
 * button to onViewClicked; unbind undoes both. Every lookup is required, so a layout that lacks
 * one of the ids fails as soon as binding starts, and the error message names the field.
 */
package com.zentadex.quatetix.ui.activity.look;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;

public class FanCoilLevelInstructionActivity_ViewBinding implements Unbinder {
    private FanCoilLevelInstructionActivity target;

    private View raiseView;

    @UiThread
    public FanCoilLevelInstructionActivity_ViewBinding(FanCoilLevelInstructionActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FanCoilLevelInstructionActivity_ViewBinding(FanCoilLevelInstructionActivity target, View source) {
        this.target = target;

        View view;
        target.mLevelIv = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'mLevelIv'", ImageView.class);
        target.mOverdueLevelIv = Utils.findRequiredViewAsType(source, R.id.iv_overdue_level, "field 'mOverdueLevelIv'", ImageView.class);
        target.mMyGrowthValueTv = Utils.findRequiredViewAsType(source, R.id.tv_my_growth_value, "field 'mMyGrowthValueTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_raise, "method 'onViewClicked'");
        // Kept so that unbind can detach the click listener later.
        raiseView = view;
        // The debouncing listener drops rapid repeat taps, so a double tap does not run
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FanCoilLevelInstructionActivity target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLevelIv = null;
        target.mOverdueLevelIv = null;
        target.mMyGrowthValueTv = null;

        // Removing the listener stops taps from reaching an activity whose fields are now null.
        raiseView.setOnClickListener(null);
        raiseView = null;
    }
}
