/*
 * Lets an author choose between immediate and scheduled release of a chapter and, when scheduled,
 * pick a date and an hour. initData reads isTimer, date and hour from the intent, filling in the
 * current GMT+8 date and hour 10 when either is missing, then builds the dialog and picker view
 * once; the rl_time row shows that dialog. The picker's done button accepts only a time at least
 * one hour ahead and writes it back into date and the label. The title bar's commit action returns
 * isTimer, date and hour with result code 1.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.app.Dialog;
import android.content.Intent;
import android.text.format.Time;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.ui.base.BaseActivity;
import com.zentadex.quatetix.utils.StringUtils;
import com.zentadex.quatetix.utils.ToastUtils;
import com.zentadex.quatetix.widget.PickerView;
import com.zentadex.quatetix.widget.navbar.builder.DefaultNavBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 定时发布时间选择
 */

public class ChapterReleaseSettingActivity extends BaseActivity {

    public static final int REQUEST_CODE = 103;
    /**
     * 不定时
     */
    @BindView(R.id.rl_no_set)
    RelativeLayout mNoSetView;
    /**
     * 定时发布
     */
    @BindView(R.id.rl_set)
    RelativeLayout mSetView;
    @BindView(R.id.rl_time)
    RelativeLayout mTimeView;
    @BindView(R.id.tv_pub)
    ImageView mPubIv;
    /**
     * 发布时间
     */
    @BindView(R.id.tv_time)
    TextView mTimeTv;

    // 标记是否是定时发布
    private boolean isTimer = false;
    /**
     * Stored as year-month-day with "-" separators. showDateTimePicker splits it into three
     * integers, so any value passed in must have three numeric parts.
     */
    private String date;
    /**
     * Hour of day as text; the picker offers 10 to 22, but a caller-supplied value is kept as
     * given.
     */
    String hour;
    private Dialog dialog;
    private View dialogView;
    private DatePicker datePicker;
    private PickerView hourPicker;
    private List<String> hourList = new ArrayList<>();
    /**
     * month is 1-based here and is shifted down by one only when it is passed to datePicker.init.
     */
    int year;
    int month;
    int day;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chapter_release_setting;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.chapter_status_timing_release);
    }

    @Override
    public void initViews() {
        // 默认不定时, unless the caller passed isTimer (read by initData, which runs first)
        mNoSetView.setSelected(!isTimer);
        mSetView.setSelected(isTimer);
        mTimeView.setVisibility(isTimer ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initData() {
        super.initData();
        isTimer = getIntent().getBooleanExtra("isTimer", false);
        date = getIntent().getStringExtra("date");
        hour = getIntent().getStringExtra("hour");
        if (StringUtils.isEmpty(date)) {
            Time t = new Time("GMT+8");
            t.setToNow(); // 取得系统时间。
            // Time.month is 0-based, hence the +1. These parts are not zero-padded, so month 3 day
            // 7 gives "-3-7", while a date confirmed in the dialog is padded.
            date = t.year + "-" + (t.month + 1) + "-" + t.monthDay;
        }
        if (StringUtils.isEmpty(hour)) {
            hour = "10";
        }

        if (isTimer) {
            mTimeView.setVisibility(View.VISIBLE);
        } else {
            mTimeView.setVisibility(View.GONE);
        }

        // The label shows the stored values before any picker interaction.
        mTimeTv.setText(date + " " + hour + ":00");

        // The dialog and its content are prepared once here; clicks on rl_time only show the
        // dialog.
        dialog = new AlertDialog.Builder(this).create();
        showDateTimePicker();
    }

    private void showDateTimePicker() {
        String[] strings = date.split("-");
        year = Integer.parseInt(strings[0]);
        month = Integer.parseInt(strings[1]);
        day = Integer.parseInt(strings[2]);

        dialogView = View.inflate(this, R.layout.dialog_date_time_picker, null);

        datePicker = (DatePicker) dialogView.findViewById(R.id.new_act_date_picker);
        // Hides the third child of the picker's inner layout. Any exception is swallowed, so a
        // DatePicker with a different structure keeps its default look.
        if (datePicker != null) {
            try {
                ((ViewGroup)((ViewGroup) datePicker.getChildAt(0)).getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
            }catch (Exception e){}
        }

        hourPicker = (PickerView) dialogView.findViewById(R.id.hour_pv);
        // 选择小时
        for (int i = 0; i < 13; ++i) {
            hourList.add((10 + i) + "");
        }
        hourPicker.setData(hourList, hour);
        hourPicker.setOnSelectListener(new ChapterReleaseHourSelectListener(this));
        // DatePicker months are 0-based, so the stored 1-based month is shifted down.
        datePicker.init(year, month - 1, day, new ChapterReleaseDateChangedListener(this));
        dialogView.findViewById(R.id.tv_done).setOnClickListener(v -> {
            // The time is rebuilt from the year, month, day and hour fields as they stand when
            // done is pressed.
            long time = StringUtils.parseDateTime(year + "-" + month + "-" + day + " " + hour + ":00:00");
            // Rejects anything less than one hour (3,600,000 ms) ahead and leaves the dialog open.
            // For example, at 9:30, choosing 10:00 on the same day is rejected.
            if (time - System.currentTimeMillis() < 60 * 60 * 1000) {
                ToastUtils.show(getString(R.string.toast_time_must_be_after_one_hour));
            } else {
                // The branches zero-pad month and day to two digits: month 3 day 7 becomes
                // "-03-07", and month 11 day 7 becomes "-11-07".
                if (month < 10){
                    if (day >= 10) {
                        date = year + "-0" + month + "-" + day;
                        mTimeTv.setText(year + "-0" + month + "-" + day + " " + hour + ":00");
                    }else {
                        date = year + "-0" + month + "-0" + day;
                        mTimeTv.setText(year + "-0" + month + "-0" + day + " " + hour + ":00");
                    }
                }else {
                    if (day >= 10) {
                        date = year + "-" + month + "-" + day;
                        mTimeTv.setText(year + "-" + month + "-" + day + " " + hour + ":00");
                    }else {
                        date = year + "-" + month + "-0" + day;
                        mTimeTv.setText(year + "-" + month + "-0" + day + " " + hour + ":00");
                    }
                }
                dialog.dismiss();
            }
        });
    }

    @OnClick({R.id.rl_no_set, R.id.rl_set, R.id.rl_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_no_set:
                mNoSetView.setSelected(true);
                mSetView.setSelected(false);
                mTimeView.setVisibility(View.GONE);
                isTimer = false;
                break;
            case R.id.rl_set:
                mNoSetView.setSelected(false);
                mSetView.setSelected(true);
                mTimeView.setVisibility(View.VISIBLE);
                isTimer = true;
                break;
            case R.id.rl_time:
                // setContentView runs after each show and puts the single inflated dialogView into
                // the dialog.
                dialog.show();
                dialog.setContentView(dialogView);
                break;
        }
    }

    @Override
    public void initTitleBar() {
        new DefaultNavBar.Builder(this, (ViewGroup) findViewById(R.id.root_view))
            .setLeftIcon(R.drawable.ic_back_black).setLeftIconClick(v -> Navigator.back())
            .setRightText(getString(R.string.commit)).setRightTextClick(v -> {
            // Commit returns the current state even when the timer is off; date and hour are then
            // the defaults or the last confirmed values.
            Intent intent = new Intent();
            intent.putExtra("isTimer", isTimer);
            intent.putExtra("date", date);
            intent.putExtra("hour", hour);
            setResult(1, intent);
            Navigator.back();
        })
        .setTitle(getString(R.string.chapter_status_timing_release))
        .build();
    }
}
