/*
 * Shows a reward button over a background image, styled from four static strings that every
 * instance shares. init applies a default yellow rounded button, subscribes to RxBus events of
 * code 1 on the main thread, and calls updateButton both at once and on each such event.
 * updateButton copies the statics into the button and loads imageUrl with Glide. release clears
 * the statics and disposes the subscription, and updateButton calls it itself when the activity is
 * finishing.
 */
package com.zentadex.quatetix.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.repository.manager.ReadSettings;
import com.zentadex.quatetix.rx.RxBus;
import com.zentadex.quatetix.ui.component.readview.page.PageMode;
import com.zentadex.quatetix.utils.DensityUtils;
import com.zentadex.quatetix.utils.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 阅读页奖励
 */
public class ReadRewardView extends RelativeLayout {

    ImageView bgImage;
    private Button rewardButton;
    private Context context;
    protected CompositeDisposable disposables;
    ReadBookCoverView.OnViewLoadListener listener;

    /**
     * These are static, so values set anywhere apply to every instance on its next updateButton,
     * and release in any one instance clears them for all.
     */
    public static String imageUrl;
    public static String buttonText;
    public static String backgroundColor;
    public static String textColor;

    public ReadRewardView(Context context) {
        super(context);
        init(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches only set the button's pressed state. Outside scroll mode, a DOWN returns false,
        // which declines the gesture under normal dispatch.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (ReadSettings.getInstance().getPageMode() != PageMode.SCROLL) {
                    return false;
                }
                if (isInButton(rewardButton, event.getX(), event.getY())) {
                    rewardButton.setPressed(true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isInButton(rewardButton, event.getX(), event.getY())) {
                    rewardButton.setPressed(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    public void setOnViewLoadListener(ReadBookCoverView.OnViewLoadListener listener) {
        this.listener = listener;
    }

    private void updateButton() {
        // With no button text there is nothing to apply, so the defaults from init stay in place.
        if (StringUtils.isEmpty(buttonText)) {
            return;
        }
        if (context == null) {
            return;
        }
        // The context must be an Activity for this cast.
        if (((Activity) context).isFinishing()) {
            release();
            return;
        }

        rewardButton.setText(buttonText);
        // textColor is parsed whenever buttonText is non-empty, and Color.parseColor throws on
        // null or malformed input, so the two must be set together.
        rewardButton.setTextColor(Color.parseColor(textColor));
        // The background is replaced only when a colour is given, and the replacement keeps the
        // 20dp radius of the default.
        if (!StringUtils.isEmpty(backgroundColor)) {
            GradientDrawable buttonDrawable = new GradientDrawable();
            buttonDrawable.setCornerRadius(DensityUtils.dp2px(20));
            buttonDrawable.setColor(Color.parseColor(backgroundColor));
            rewardButton.setBackground(buttonDrawable);
        }

        Glide.with(ReadRewardView.this)
                .load(imageUrl)
                .listener(new ReadRewardImageListener(this))
                .into(bgImage);
    }

    protected void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    public void release() {
        if (disposables != null) {
            imageUrl = null;
            buttonText = null;
            backgroundColor = null;
            textColor = null;
            disposables.dispose();
        }
    }

    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_read_reward, ReadRewardView.this);
        bgImage = view.findViewById(R.id.iv_reward_bg);
        rewardButton = view.findViewById(R.id.btn_reward);
        // These defaults show until updateButton finds a non-empty buttonText.
        rewardButton.setTextColor(Color.parseColor("#7e3e1c"));
        GradientDrawable buttonDrawable = new GradientDrawable();
        buttonDrawable.setCornerRadius(DensityUtils.dp2px(20));
        buttonDrawable.setColor(Color.parseColor("#f9dc32"));
        rewardButton.setBackground(buttonDrawable);

        // Event code 1 triggers a refresh from the statics, and observeOn keeps the view updates
        // on the main thread.
        addDisposable(RxBus.getDefault()
                .toObservable(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    updateButton();
                }));
        // Also applied immediately, so statics set before construction show without waiting for an
        // event.
        updateButton();
    }

    private boolean isInButton(View clickView, float clickX, float clickY) {
        if (clickView == null) {
            return false;
        }
        if (clickView != rewardButton) {
            return false;
        }

        // The bounds are the button's position within its parent, so a touch is matched in this
        // view's coordinates; the rewardButton check above means only that button can match.
        int top = clickView.getTop();
        int left = clickView.getLeft();
        int right = clickView.getRight();
        int bottom = clickView.getBottom();

        if (clickX < left || clickX > right || clickY < top || clickY > bottom) {
            return false;
        }

        return true;
    }

    public interface OnRewardLoadListener {
        void onLoaded();
    }
}
