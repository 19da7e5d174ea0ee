/*
 * Bottom settings dialog whose range seek bar reads and writes one value in the ReadSettings
 * singleton. loadValue shows the stored value, and the listener writes back the lower end of the
 * range on every change.
 */
package com.zentadex.quatetix.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.repository.manager.ReadSettings;
import com.zentadex.quatetix.ui.base.dialog.BaseSettingDialog;
import com.zentadex.quatetix.widget.RangeSeekBar;

import java.text.DecimalFormat;

public class StorySettingDialog extends BaseSettingDialog {

    @BindView(R.id.range_seekbar)
    RangeSeekBar mRangeSeekbar;


    private DecimalFormat decimalFormat = new DecimalFormat("0.0");


    public StorySettingDialog(@NonNull Context context) {
        super(context, R.style.ReadSettingDialog);
    }

    @Override
    protected void loadValue() {
       mRangeSeekbar.setValue(ReadSettings.getInstance().getValue());
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_story_setting;
    }

    @Override
    protected void initListeners() {
        // Only min is stored; max and isFromUser are ignored, so changes made in code are saved
        // too.
        mRangeSeekbar.setOnRangeChangedListener((view, min, max, isFromUser) -> {
            ReadSettings.getInstance().setValue(min);
        });
    }

    /**
     * Full width, height wrapped to the content, anchored at the bottom of the screen.
     */
    @Override
    protected void setWindowParams() {
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
    }

    /**
     * Nothing is needed on dismiss, since each change is already saved by the listener.
     */
    @Override
    protected void onDismiss() {

    }

}
