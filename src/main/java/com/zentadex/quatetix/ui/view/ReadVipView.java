/*
 * Builds a bottom-aligned tip and a rounded button in code. setChapterBean recolours the tip for
 * night mode and switches between member wording with the button hidden and unlock wording with it
 * shown. Since the view never gets real clicks, onTouchEvent hit-tests the button by coordinates.
 * A hit calls onOperateClicked, which goes to login, reports onVipSuccess, or opens the membership
 * screen for a result.
 */
package com.zentadex.quatetix.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.ChapterBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.repository.manager.ReadSettings;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.ui.activity.login.LoginActivity;
import com.zentadex.quatetix.ui.activity.mine.MemberActivity;
import com.zentadex.quatetix.ui.component.readview.page.PageMode;
import com.zentadex.quatetix.utils.DensityUtils;

/**
 * 会员章节面板
 * Drawn at the bottom of the last page of a VIP chapter the reader may not read in full. The
 * button opens the membership screen (a guest is sent to login first). A reader who is already a
 * member when tapping it gets onVipSuccess, so the chapter is asked for again. The view is only
 * rendered into a bitmap; the page view forwards touches to onTouchEvent.
 */
public class ReadVipView extends LinearLayout {

    /**
     * 章节信息
     */
    private ChapterBean chapterBean;

    private TextView tipText;
    /**
     * 开通会员按钮
     */
    private TextView operateButton;

    private OnVipStateListener listener;

    public ReadVipView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        // BOTTOM keeps the tip and button at the foot of the view; the 80 dp bottom padding set
        // below lifts them off the edge.
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        int padding = DensityUtils.dp2px(30);
        setPadding(padding, padding, padding, DensityUtils.dp2px(80));

        tipText = new TextView(context);
        tipText.setTextSize(15);
        tipText.setGravity(Gravity.CENTER);
        tipText.setText("本章为会员章节，开通会员后即可阅读全文");
        addView(tipText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        operateButton = new TextView(context);
        operateButton.setTextSize(16);
        operateButton.setGravity(Gravity.CENTER);
        operateButton.setText("开通会员");
        operateButton.setTextColor(ContextCompat.getColor(context, R.color.white));
        GradientDrawable buttonDrawable = new GradientDrawable();
        buttonDrawable.setCornerRadius(DensityUtils.dp2px(20));
        buttonDrawable.setColor(ContextCompat.getColor(context, R.color.red_dot));
        operateButton.setBackground(buttonDrawable);
        LayoutParams buttonParams = new LayoutParams(DensityUtils.dp2px(200), DensityUtils.dp2px(40));
        buttonParams.topMargin = DensityUtils.dp2px(20);
        addView(operateButton, buttonParams);
    }

    public void setChapterBean(ChapterBean chapterBean) {
        this.chapterBean = chapterBean;
        // The bean is stored before this check, so with a finishing host the old texts and colours
        // stay; the cast requires the context to be an Activity.
        if (getContext() == null || ((Activity) getContext()).isFinishing()) {
            return;
        }
        int textColor;
        if (ReadSettings.getInstance().isNightMode()) {
            textColor = ContextCompat.getColor(getContext(), R.color.read_text_color_night);
        } else {
            textColor = ContextCompat.getColor(getContext(), R.color.read_text_color_1);
        }
        tipText.setTextColor(textColor);
        // A member reads the chapter already; the panel only marks it as a member chapter.
        if (chapterBean != null && chapterBean.getIs_member()) {
            tipText.setText("会员专享章节");
            operateButton.setVisibility(GONE);
        } else {
            // Restoring both the text and the visibility means a later call with a different
            // chapter fully resets the panel.
            tipText.setText("本章为会员章节，开通会员后即可阅读全文");
            operateButton.setVisibility(VISIBLE);
        }
    }

    public void setOnLoadedListener(OnVipStateListener listener) {
        this.listener = listener;
    }

    /**
     * 开通会员
     */
    private void onOperateClicked() {
        // A guest only gets the login screen; after logging in they must tap again to reach the
        // checks below.
        if (!UserManager.getInstance().isLogin()) {
            Navigator.open(LoginActivity.class);
            return;
        }
        // Already a member (for example after coming back from the membership screen): the
        // chapter is loaded again instead of opening the screen a second time.
        if (UserManager.getInstance().isVip()) {
            // Without a listener, a tap by a member does nothing.
            if (listener != null) {
                listener.onVipSuccess();
            }
            return;
        }
        Intent intent = new Intent(getContext(), MemberActivity.class);
        intent.putExtra("page_from", 4);
        intent.putExtra("extra_params", "from=read-vip");
        // Same request code as the subscribe panel; the reader reloads the chapter on its result.
        Navigator.openForResult(intent, 301);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The button shows as pressed on down (scroll mode only) and acts on up inside its bounds.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Outside scroll mode DOWN is declined, so the gesture stays with the caller; an
                // UP forwarded later can still trigger the action.
                if (ReadSettings.getInstance().getPageMode() != PageMode.SCROLL) {
                    return false;
                }
                if (isTouchInside(operateButton, event.getX(), event.getY())) {
                    operateButton.setPressed(true);
                    return true;
                }
                // A DOWN outside the button falls through to false, leaving the event to the page
                // view.
                break;
            case MotionEvent.ACTION_UP:
                // The action runs on UP alone, so only the UP position decides whether the button
                // was hit.
                if (isTouchInside(operateButton, event.getX(), event.getY())) {
                    operateButton.setPressed(false);
                    onOperateClicked();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Bounds relative to this layout, all four edges inside; a hidden button is never hit.
     */
    private boolean isTouchInside(View view, float x, float y) {
        if (view == null || view.getVisibility() != VISIBLE) return false;
        // Edges count as inside. For example, with left 100 and right 300, x = 100 and x = 300
        // both hit, but x = 300.5 does not. The x and y must be in this layout's coordinates,
        // because getLeft and the other edges are relative to it.
        return !(x < view.getLeft()) && !(x > view.getRight()) && !(y < view.getTop()) && !(y > view.getBottom());
    }

    public void release() {
        listener = null;
        // With the listener gone, a later tap by a member can no longer report onVipSuccess.
        chapterBean = null;
    }

    public interface OnVipStateListener {
        /**
         * 面板关闭，重新请求本章
         */
        void onVipDismissed();

        /**
         * 已是会员，重新加载本章
         */
        void onVipSuccess();
    }
}
