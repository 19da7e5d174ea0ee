/*
 * Builds the reader's settings sheet as a two-page pager. The left page holds brightness, font
 * size, page-turn mode and background, and the right page holds line spacing, note display,
 * volume-key paging and auto-read. loadSettings copies the stored ReadSettings values into fields,
 * and initView inflates both pages, seeds the widgets from those fields and marks the matching
 * options. initListener then wires each widget: page mode, background, font size, line spacing and
 * auto-read go straight to the PageLoader. Background changes also recolor the sheet and post
 * RxBus events, and automatic brightness first needs the system write-settings permission on
 * Android 6.0 and later.
 */
package com.zentadex.quatetix.ui.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.rx.RxEvent;
import com.zentadex.quatetix.rx.RxBus;
import com.zentadex.quatetix.repository.manager.ReadSettings;
import com.zentadex.quatetix.ui.adapter.CommonPagerAdapter;
import com.zentadex.quatetix.ui.base.dialog.BaseSettingDialog;
import com.zentadex.quatetix.ui.component.readview.page.PageMode;
import com.zentadex.quatetix.ui.component.readview.page.PageStyle;
import com.zentadex.quatetix.ui.component.readview.reader.PageLoader;
import com.zentadex.quatetix.utils.BrightnessUtils;
import com.zentadex.quatetix.widget.SwitchButton;
import com.zentadex.quatetix.widget.rangeseekbar.CustomRangeSeekBar;

import java.util.ArrayList;
import java.util.List;

/*
 * 阅读器设置弹窗
 */
public class ReaderSettingDialog extends BaseSettingDialog {
    private static final String TAG = "ReadSettingDialog";
    /**
     * 需要注意版本兼容问题，Android 6.0以下，不需要动态申请，
     * 但是在Android 6.0及以上的设备，需要在设置中心动态的申请
     */
    public static final int REQUEST_WRITE_SETTINGS = 1;

    /**
     * The two pager pages, left first, in the order the adapter shows them.
     */
    private List<View> pageViews;

    /**
     * Bound from the dialog's window by ReaderSettingDialog_ViewBinding; this is the sheet whose
     * background follows the page style.
     */
    @BindView(R.id.ll_read_setting_menu)
    View mSettingView;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.v_dot_one)
    View mDotOneView;
    @BindView(R.id.v_dot_two)
    View mDotTwoView;

    /**
     * Inflated without a parent in initView; every widget field below is looked up inside one of
     * these two pages, not in the bound layout.
     */
    private View leftPageView, rightPageView;

    //////////左边的界面///////////
    private SeekBar brightnessSeekBar;
    private CustomRangeSeekBar fontSeekBar;
    ImageButton autoBrightnessButton;

    private ImageView simulationView, coverModeView, scrollView, noneView;
    private ImageView bg1View, bg2View, bg3View, bg4View;

    /////////右边的界面//////////
    private ImageView lineSpaceSmallView, lineSpaceLargeView;
    private SwitchButton ideaSwitch;//读书笔记
    private SwitchButton volumeSwitch;//音量键翻页
    private ImageButton autoReadButton;//自动阅读
    /**
     * reader data
     */
    private ReadSettings readerConfig;
    /**
     * Snapshot of ReadSettings filled by loadSettings and read by initView and
     * updateSelectionState to seed the widgets.
     */
    private boolean autoBrightnessEnabled;//自动亮度
    private boolean volumeKeyEnabled;//使用音量键滚动
    private boolean ideaEnabled;//笔记显示
    private int brightness;//亮度
    private int fontSize;//字号
    private PageStyle pageStyle;//背景样式
    private int lineSpace;//行距
    private PageMode pageMode;//滑动样式

    /**
     * Used to open the system permission screen and handed to BrightnessUtils whenever brightness
     * is applied.
     */
    FragmentActivity activity;
    PageLoader readerController;

    /**
     * Both arguments are kept for the dialog's lifetime; R.style.ReadSettingDialog is the theme
     * passed to the base dialog.
     */
    public ReaderSettingDialog(@NonNull FragmentActivity context, PageLoader readerController) {
        super(context, R.style.ReadSettingDialog);
        this.activity = context;
        this.readerController = readerController;
    }

    /**
     * Marks each option whose value equals the loaded field, so at most one of each group is
     * selected. A line space other than 12 or 8 leaves both line-space buttons unselected. The
     * sheet color uses the NIGHT style while night mode is on, otherwise the loaded page style.
     */
    private void updateSelectionState() {
        // bg
        bg1View.setSelected(pageStyle == PageStyle.BG_0);
        bg2View.setSelected(pageStyle == PageStyle.BG_1);
        bg3View.setSelected(pageStyle == PageStyle.BG_2);
        bg4View.setSelected(pageStyle == PageStyle.BG_3);

        //pageMode
        simulationView.setSelected(pageMode == PageMode.SIMULATION);
        coverModeView.setSelected(pageMode == PageMode.COVER);
        scrollView.setSelected(pageMode == PageMode.SCROLL);
        noneView.setSelected(pageMode == PageMode.NONE);

        //lineSpace
        lineSpaceSmallView.setSelected(lineSpace == 12);
        lineSpaceLargeView.setSelected(lineSpace == 8);

        boolean isNightMode = ReadSettings.getInstance().isNightMode();
        // This local hides the field of the same name.
        PageStyle pageStyle = isNightMode ? PageStyle.NIGHT : this.pageStyle;
        mSettingView.setBackgroundColor(ContextCompat.getColor(getContext(), pageStyle.getBgColor()));
    }

    @Override
    protected void initView() {
        LayoutInflater inflater = getLayoutInflater();
        leftPageView = inflater.inflate(R.layout.layout_read_setting_left, null);
        rightPageView = inflater.inflate(R.layout.layout_reader_setting_right, null);

        brightnessSeekBar = (SeekBar) leftPageView.findViewById(R.id.sb_read_setting_brightness);
        fontSeekBar = (CustomRangeSeekBar) leftPageView.findViewById(R.id.sb_read_setting_font);
        autoBrightnessButton = (ImageButton) leftPageView.findViewById(R.id.btn_read_setting_auto_brightness);//自动亮度

        simulationView = (ImageView) leftPageView.findViewById(R.id.iv_read_setting_fliptype_simulation);
        coverModeView = (ImageView) leftPageView.findViewById(R.id.iv_read_setting_fliptype_cover);
        scrollView = (ImageView) leftPageView.findViewById(R.id.iv_read_setting_fliptype_scroll);
        noneView = (ImageView) leftPageView.findViewById(R.id.iv_read_setting_fliptype_none);

        bg1View = (ImageView) leftPageView.findViewById(R.id.iv_read_setting_bg1);
        bg2View = (ImageView) leftPageView.findViewById(R.id.iv_read_setting_bg2);
        bg3View = (ImageView) leftPageView.findViewById(R.id.iv_read_setting_bg3);
        bg4View = (ImageView) leftPageView.findViewById(R.id.iv_read_setting_bg4);

        lineSpaceSmallView = (ImageView) rightPageView.findViewById(R.id.iv_read_setting_linespace1);
        lineSpaceLargeView = (ImageView) rightPageView.findViewById(R.id.iv_read_setting_linespace2);

        ideaSwitch = (SwitchButton) rightPageView.findViewById(R.id.switch_idea);
        volumeSwitch = (SwitchButton) rightPageView.findViewById(R.id.switch_volume);
        autoReadButton = (ImageButton) rightPageView.findViewById(R.id.btn_auto_read);//自动阅读

        pageViews = new ArrayList<>();
        pageViews.add(leftPageView);
        pageViews.add(rightPageView);

        // The pager starts on page 0, so the first dot starts selected; later page changes go to
        // ReaderPageChangeListener.
        CommonPagerAdapter adapter = new CommonPagerAdapter(pageViews);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ReaderPageChangeListener(this));
        mDotOneView.setSelected(true);
        mDotTwoView.setSelected(false);


        // These reads need loadSettings to have filled the fields first; otherwise they seed Java
        // defaults of 0, false and null.
        brightnessSeekBar.setProgress(brightness);
        fontSeekBar.setProgrees(fontSize);
        autoBrightnessButton.setSelected(autoBrightnessEnabled);
        ideaSwitch.setOpened(ideaEnabled);
        volumeSwitch.setOpened(volumeKeyEnabled);

        updateSelectionState();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_read_setting;
    }

    @Override
    protected void setupWindow() {
        // Stretches the dialog across the screen width, sizes it to its content and pins it to the
        // bottom edge.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // 宽度撑满全屏
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;//宽度
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;//高度
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    protected void loadSettings() {
        // Only copies values into the fields; nothing in this method writes back to ReadSettings.
        readerConfig = ReadSettings.getInstance();
        //亮度
        autoBrightnessEnabled = readerConfig.isAutoBrightness();
        brightness = readerConfig.getBrightness();
        //字号
        fontSize = readerConfig.getFontSize();
        //背景
        pageStyle = readerConfig.getPageStyle();
        //行间距
        lineSpace = readerConfig.getLineSpace();
        //翻页类型
        pageMode = readerConfig.getPageMode();
        //音量键
        volumeKeyEnabled = readerConfig.isVolumeKeyEnabled();
        //笔记显示
        ideaEnabled = readerConfig.isIdeaEnabled();

    }

    @Override
    protected void initListener() {
        //进度调节
        brightnessSeekBar.setOnSeekBarChangeListener(new ReaderSeekBarListener(this));
        //自动调节
        autoBrightnessButton.setOnClickListener(view -> setAutoBrightness(view.isSelected()));
        // Font changes go straight to the controller; the fontSize field keeps its loaded value.
        fontSeekBar.setOnRangeRulerChangeListener(fontSize -> readerController.setFontSize(fontSize));
        simulationView.setOnClickListener(view -> {
            // Tapping the option that is already selected does nothing, so the controller is not
            // asked to reapply the same mode; the other mode and background handlers follow the
            // same rule.
            if (view.isSelected()) {
                return;
            }
            setPageMode(PageMode.SIMULATION);
        });
        coverModeView.setOnClickListener(view -> {
            if (view.isSelected()) {
                return;
            }
            setPageMode(PageMode.COVER);
        });
        scrollView.setOnClickListener(view -> {
            if (view.isSelected()) {
                return;
            }
            setPageMode(PageMode.SCROLL);
        });
        noneView.setOnClickListener(view -> {
            if (view.isSelected()) {
                return;
            }
            setPageMode(PageMode.NONE);
        });

        bg1View.setOnClickListener(view -> {
            if (view.isSelected()) {
                return;
            }
            setPageStyle(PageStyle.BG_0);
        });
        bg2View.setOnClickListener(view -> {
            if (view.isSelected()) {
                return;
            }
            setPageStyle(PageStyle.BG_1);
        });
        bg3View.setOnClickListener(view -> {
            if (view.isSelected()) {
                return;
            }
            setPageStyle(PageStyle.BG_2);
        });
        bg4View.setOnClickListener(view -> {
            if (view.isSelected()) {
                return;
            }
            setPageStyle(PageStyle.BG_3);
        });
        lineSpaceSmallView.setOnClickListener(view -> {
            if (view.isSelected()) {
                return;
            }
            // The two line-space buttons clear each other by hand; this one sends 12 and the other
            // sends 8, matching the values updateSelectionState checks.
            lineSpaceLargeView.setSelected(false);
            view.setSelected(true);
            readerController.setLineSpace(12);
        });
        lineSpaceLargeView.setOnClickListener(view -> {
            if (view.isSelected()) {
                return;
            }
            lineSpaceSmallView.setSelected(false);
            view.setSelected(true);
            readerController.setLineSpace(8);
        });

        //点随读
        ideaSwitch.setOnStateChangedListener(new ReaderFlagListener(this));
        //音量键翻页
        volumeSwitch.setOnStateChangedListener(new ReaderOptionListener(this));
        // Starts auto reading through the controller, then closes the sheet.
        autoReadButton.setOnClickListener(v -> {
            readerController.setAutoRead(true);
            dismiss();
        });

    }

    /**
     * Reports the button's state rather than the stored setting; before initView has found the
     * button it returns false.
     */
    public boolean isAutoBrightness() {
        if (autoBrightnessButton == null) {
            return false;
        }
        return autoBrightnessButton.isSelected();
    }

    /**
     * 切换翻页类型
     *
     * @param mode
     */
    private void setPageMode(PageMode mode) {
        // 视觉上更新
        simulationView.setSelected(mode == PageMode.SIMULATION);
        coverModeView.setSelected(mode == PageMode.COVER);
        scrollView.setSelected(mode == PageMode.SCROLL);
        noneView.setSelected(mode == PageMode.NONE);
        // Every mode view is set above, so exactly one ends selected; the field is updated before
        // the controller call that reads it.
        this.pageMode = mode;
        // 翻页效果切换
        readerController.setPageMode(pageMode);
    }

    /**
     * 切换背景色
     *
     * @param pageStyle
     */
    private void setPageStyle(PageStyle pageStyle) {
        // 视觉上更新
        bg1View.setSelected(pageStyle == PageStyle.BG_0);
        bg2View.setSelected(pageStyle == PageStyle.BG_1);
        bg3View.setSelected(pageStyle == PageStyle.BG_2);
        bg4View.setSelected(pageStyle == PageStyle.BG_3);

        // 实际内容
        readerController.setPageStyle(pageStyle);

        // Recolors the sheet with the chosen style directly, whether or not night mode is on,
        // unlike updateSelectionState.
        mSettingView.setBackgroundColor(ContextCompat.getColor(getContext(), pageStyle.getBgColor()));

        // Posts two events on RxBus, the first carrying the new style, for whatever subscribes to
        // those codes.
        RxBus.getInstance().post(new RxEvent(6, pageStyle));
        RxBus.getInstance().post(new RxEvent(7));
    }

    /**
     * The argument is the button's state before the tap. Example: button unselected, so auto is
     * false and autoBrightness becomes true; the system brightness is read and applied to the
     * activity, the button turns selected and true is saved. Tapping again applies the seek bar's
     * progress instead and saves false.
     */
    private void setAutoBrightness(boolean auto) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Without write-settings permission on Android 6.0 and later, the button is forced off
            // and the system's per-app permission screen opens; nothing is applied or saved on
            // this path.
            if (!Settings.System.canWrite(getContext())) {
                autoBrightnessButton.setSelected(false);

                //引导用户开启系统权限
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + getContext().getPackageName()));
                activity.startActivityForResult(intent, REQUEST_WRITE_SETTINGS);
                return;
            }
        }
        boolean autoBrightness = !auto;
        if (autoBrightness) {//设置自动调节
            //获取系统亮度
            int brightnessProgress = BrightnessUtils.getSystemBrightness(activity);
            //通过Activity调整亮度
            BrightnessUtils.setBrightness(activity, brightnessProgress);
        } else {//取消自动调节
            BrightnessUtils.setBrightness(activity, brightnessSeekBar.getProgress());
        }
        autoBrightnessButton.setSelected(autoBrightness);
        // Saved last, only after the brightness has been applied.
        ReadSettings.getInstance().setAutoBrightness(autoBrightness);
    }

    /**
     * Ignores the call until mSettingView has been bound.
     */
    public void setSettingBackgroundColor(int bgColor) {
        if (mSettingView == null) {
            return;
        }
        mSettingView.setBackgroundColor(bgColor);
    }
}
