/*
 * Shows a full-width panel pinned to the bottom of the screen for controlling auto-reading. It
 * displays the current speed, lets the user step it between 1 and 10, and saves each step to
 * ReadSettings. A quit control notifies the host's listener and closes the panel. initSpeed copies
 * the stored speed into the dialog. updateViews paints the background from the night-mode or
 * page-style color and writes the speed label.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.repository.manager.ReadSettings;
import com.zentadex.quatetix.ui.base.dialog.BaseSettingDialog;
import com.zentadex.quatetix.ui.component.readview.page.PageStyle;

public class ReaderAutoSettingDialog extends BaseSettingDialog {

    @BindView(R.id.ll_read_setting_menu)
    View mSettingView;

    @BindView(R.id.tv_auto_speed)
    TextView mAutoSpeedTv;

    /**
     * Local copy of the auto speed. Clicks keep it within 1 to 10, but initSpeed takes the stored
     * value as it is.
     */
    private int speed;
    private AutoReadQuitListener listener;

    public ReaderAutoSettingDialog(@NonNull FragmentActivity context) {
        super(context, R.style.ReadSettingDialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_reader_auto_setting;
    }

    @Override
    protected void initWindow() {
        // Full width with content height and bottom gravity turn the dialog into a panel along the
        // screen's bottom edge.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    protected void initListener() {
    }

    /**
     * Returns quietly when the view is not yet bound, so a caller may set the color before the
     * layout exists.
     */
    public void setSettingBackground(int background) {
        if (mSettingView == null)
            return;

        mSettingView.setBackgroundColor(background);
    }

    @Override
    protected void updateViews() {
        // Night mode takes priority: its background color replaces that of the selected page
        // style.
        int bgColor = ReadSettings.getInstance().isNightMode() ?
                ContextCompat.getColor(getContext(), PageStyle.NIGHT.getBgColor()) :
                ContextCompat.getColor(getContext(), ReadSettings.getInstance().getPageStyle().getBgColor());

        // 设置背景
        mSettingView.setBackgroundColor(bgColor);

        // 设置文字
        mAutoSpeedTv.setText(getContext().getString(R.string.string_read_auto_speed, speed));
    }

    @OnClick({R.id.tv_speed_add, R.id.tv_speed_min, R.id.tv_quit_auto})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_speed_add:
                // Clamps at the top. For example, speed 10 becomes 11, is set back to 10, and 10
                // is saved again.
                speed++;
                if (speed >= 10)
                    speed = 10;

                ReadSettings.getInstance().setAutoSpeed(speed);
                break;
            case R.id.tv_speed_min:
                // Clamps at the bottom. For example, speed 1 becomes 0, is set back to 1, and is
                // saved.
                speed--;
                if (speed <= 1)
                    speed = 1;

                ReadSettings.getInstance().setAutoSpeed(speed);
                break;
            case R.id.tv_quit_auto:
                // With no listener, quit returns at once: the dialog stays open and the label is
                // not refreshed.
                if (this.listener == null)
                    return;

                // The listener is told before the dialog is dismissed.
                this.listener.quit();
                this.dismiss();
                break;
        }

        // Runs after both speed buttons so the label matches the saved value. After a quit it
        // updates the dismissed dialog's label.
        mAutoSpeedTv.setText(getContext().getString(R.string.string_read_auto_speed, speed));
    }

    @Override
    protected void initSpeed() {
        speed = ReadSettings.getInstance().getAutoSpeed();
    }

    public void setListener(AutoReadQuitListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the host to stop auto-reading when the user presses quit.
     */
    public interface AutoReadQuitListener {
        void quit();
    }
}
