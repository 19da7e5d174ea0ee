/*
 * Shows a chapter's seal panel: a countdown until the seal lifts, the total price, up to five
 * seats that users can take, and a button that breaks the seal at once. setChapterBean fills the
 * seats from the chapter's UnsealBean list, restarts a once-a-second countdown on the main thread,
 * and notifies the OnSealStateListener. Touches go through onTouchEvent, which hit-tests child
 * views and, after a login check, sends a seal request through ReadRepository. Every Rx
 * subscription shares one CompositeDisposable. Clearing it, through reset or a new chapter, stops
 * the work but leaves it usable. release disposes it, and after that any subscription added to it
 * is disposed at once.
 */
package com.zentadex.quatetix.ui.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.ChapterBean;
import com.zentadex.quatetix.model.bean.UnsealBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.repository.ReadRepository;
import com.zentadex.quatetix.repository.manager.ConfigManager;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.ui.activity.login.LoginActivity;
import com.zentadex.quatetix.ui.activity.mine.ChargeActivity;
import com.zentadex.quatetix.utils.StringUtils;
import com.zentadex.quatetix.utils.ToastUtils;
import com.zentadex.quatetix.utils.ViewUtils;
import com.zentadex.quatetix.widget.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ReadSealView extends RelativeLayout {

    /**
     * Set in initView and cast to Activity in setChapterBean, so this view must be built with an
     * Activity context.
     */
    private Context context;
    private ReadRepository readRepository;
    private String bookId;



    private View sealBackground;
    private TextView countDownText;
    private TextView sealTipText;
    private TextView totalMoneyText;
    private ImageView sealNowButton;

    /**
     * Touch targets for the five seats. seatView1 is list index 0, M1 is 1, M2 is 2, S1 is 3 and
     * S2 is 4, in both onTouchEvent and setChapterBean.
     */
    private View seatView1;
    private View seatViewM1;
    private View seatViewM2;
    private View seatViewS1;
    private View seatViewS2;

    /**
     * Avatar images for the seats, in the same index order as the seat views.
     */
    CircleImageView seatHead1;
    CircleImageView seatHeadM1;
    CircleImageView seatHeadM2;
    CircleImageView seatHeadS1;
    CircleImageView seatHeadS2;

    /**
     * Seat labels by list index: nameS1Text is index 0, nameM1Text 1, nameM2Text 2, nameS2Text 3,
     * nameS3Text 4. Each shows the occupant's name, or the seat price when the seat is free.
     */
    private TextView nameS1Text;
    private TextView nameM1Text;
    private TextView nameM2Text;
    private TextView nameS2Text;
    private TextView nameS3Text;


    /**
     * 章节购买信息
     */
    private ChapterBean chapterBean;

    private int price;

    /**
     * 操作
     */
    private OnSealStateListener listener;

    /**
     * 剩余时间
     */
    private long countdownMillis;

    /**
     * 已被占用的席位数
     */
    private int sealedCount;

    /**
     * Created lazily by addDisposable. Shared by the countdown and the seal requests.
     */
    protected CompositeDisposable disposables;

    public ReadSealView(Context context, String bookId) {
        super(context);
        this.bookId = bookId;
        initView(context);
    }

    /**
     * Hit-tests the seats in a fixed order and then the seal-now button, and the first match wins.
     * ACTION_DOWN and ACTION_UP run the same checks. Returning true on ACTION_DOWN is what keeps
     * the rest of the gesture coming to this view. A touch outside every target returns false.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isTouchInside(seatView1, event.getX(), event.getY())) {
                    onSeatClicked(0);
                    return true;
                }
                if (isTouchInside(seatViewM1, event.getX(), event.getY())) {
                    onSeatClicked(1);
                    return true;
                }
                if (isTouchInside(seatViewM2, event.getX(), event.getY())) {
                    onSeatClicked(2);
                    return true;
                }
                if (isTouchInside(seatViewS1, event.getX(), event.getY())) {
                    onSeatClicked(3);
                    return true;
                }
                if (isTouchInside(seatViewS2, event.getX(), event.getY())) {
                    onSeatClicked(4);
                    return true;
                }

                if (isTouchInside(sealNowButton, event.getX(), event.getY())) {
                    onSealNowClicked();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isTouchInside(seatView1, event.getX(), event.getY())) {
                    onSeatClicked(0);
                    return true;
                }
                if (isTouchInside(seatViewM1, event.getX(), event.getY())) {
                    onSeatClicked(1);
                    return true;
                }
                if (isTouchInside(seatViewM2, event.getX(), event.getY())) {
                    onSeatClicked(2);
                    return true;
                }
                if (isTouchInside(seatViewS1, event.getX(), event.getY())) {
                    onSeatClicked(3);
                    return true;
                }
                if (isTouchInside(seatViewS2, event.getX(), event.getY())) {
                    onSeatClicked(4);
                    return true;
                }

                if (isTouchInside(sealNowButton, event.getX(), event.getY())) {
                    onSealNowClicked();
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * Stores the bean before the context checks, so seat taps still see the new data even when the
     * views are left untouched.
     */
    public void setChapterBean(ChapterBean chapterBean) {
        this.chapterBean = chapterBean;
        if (context == null) {
            return;
        }
        // Skips all view and Glide work while the hosting Activity is closing.
        if (((Activity) context).isFinishing()) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions()
                .circleCrop()
                .placeholder(R.mipmap.img_avatar_default);
        totalMoneyText.setText(chapterBean.getPrice() + "");
        // left_seconds is a string of whole seconds. For example, "90" becomes 90000 ms. A
        // non-numeric value makes parseLong throw NumberFormatException.
        countdownMillis = Long.parseLong(chapterBean.getLeft_seconds()) * 1000;
        countDownText.setText("解除封印倒计时" + StringUtils.formatDuration(countdownMillis));

        // Cancels any earlier timer before starting a new one, so a second chapter never runs two
        // countdowns.
        startCountDown();

        // Clears the old avatars first so a reused panel doesn't show the previous chapter's
        // occupants on seats that are now free.
        seatHead1.setImageDrawable(null);
        seatHeadM1.setImageDrawable(null);
        seatHeadM2.setImageDrawable(null);
        seatHeadS1.setImageDrawable(null);
        seatHeadS2.setImageDrawable(null);

        List<UnsealBean> unsealBeans = chapterBean.getUnsealBeanList();
        // The instanceof check also fails for null, so a missing list leaves the seats,
        // sealedCount and the listener untouched.
        if (unsealBeans instanceof List) {
            // Counts the occupied seats. For example, users [5, 0, 3] give sealedCount 2.
            sealedCount = 0;
            for (int j = 0; j < unsealBeans.size(); j++) {
                if (unsealBeans.get(j).getUser() > 0) {
                    sealedCount++;
                }
            }
            // Maps list positions 0 to 4 onto the five seats. Entries beyond index 4 are skipped.
            for (int i = 0; i < unsealBeans.size(); i++) {
                UnsealBean bean = unsealBeans.get(i);
                if (bean.getUser() > 0) {
                    if (i == 0) {
                        nameS1Text.setText(bean.getV_user());
                        Glide.with(this)
                                .load(bean.getAvatar())
                                .apply(requestOptions)
                                .listener(new HeadLoadListener1(this))
                                .into(seatHead1);
                    } else if (i == 1) {
                        nameM1Text.setText(bean.getV_user());
                        Glide.with(this)
                                .load(bean.getAvatar())
                                .apply(requestOptions)
                                .listener(new HeadLoadListenerM1(this))
                                .into(seatHeadM1);
                    } else if (i == 2) {
                        nameM2Text.setText(bean.getV_user());
                        Glide.with(this)
                                .load(bean.getAvatar())
                                .apply(requestOptions)
                                .listener(new HeadLoadListenerM2(this))
                                .into(seatHeadM2);
                    } else if (i == 3) {
                        nameS2Text.setText(bean.getV_user());
                        Glide.with(this)
                                .load(bean.getAvatar())
                                .apply(requestOptions)
                                .listener(new HeadLoadListenerS1(this))
                                .into(seatHeadS1);
                    } else if (i == 4) {
                        nameS3Text.setText(bean.getV_user());
                        Glide.with(this)
                                .load(bean.getAvatar())
                                .apply(requestOptions)
                                .listener(new HeadLoadListenerS2(this))
                                .into(seatHeadS2);
                    }

                } else {
                    // A free seat (user not above 0) shows its price in place of a name, and its
                    // avatar stays empty.
                    if (i == 0) {
                        nameS1Text.setText(bean.getPrice());
                    } else if (i == 1) {
                        nameM1Text.setText(bean.getPrice());
                    } else if (i == 2) {
                        nameM2Text.setText(bean.getPrice());
                    } else if (i == 3) {
                        nameS2Text.setText(bean.getPrice());
                    } else if (i == 4) {
                        nameS3Text.setText(bean.getPrice());
                    }
                }
            }
            // Fires once after every seat is filled. The listener is notified even if some avatar
            // loads are still in progress.
            if (listener != null) {
                listener.onSealUpdated();
            }
        }

    }


    public void setOnImageLoadedListener(OnSealStateListener listener) {
        this.listener = listener;
    }


    /**
     * 启动封印解除倒计时
     */
    private void startCountDown() {
        // Each call first drops every subscription in the shared set, including seal requests
        // still in flight, not only the old timer.
        clearDisposables();
        // The first tick comes one second after subscribing, then one every second, delivered on
        // the main thread.
        addDisposable(
                Observable.interval(1000, 1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            // Counts down in whole seconds. With "2" seconds (2000 ms), tick 1
                            // leaves 1000 and tick 2 leaves 0. From tick 3 on, each tick reports
                            // onCountdownFinished, because the timer keeps running until it is
                            // cleared.
                            if (countdownMillis >= 1000) {
                                countdownMillis -= 1000;
                                // Stops the timer when the label view is gone rather than writing
                                // to it.
                                if (countDownText == null) {
                                    clearDisposables();
                                    return;
                                }
                                // Theme "c" picks different wording, matching the background
                                // chosen in initView.
                                String theme = ConfigManager.getInstance().getTheme();
                                if (theme.equals("c")) {
                                    countDownText.setText("突破结界倒计时:" + StringUtils.formatDuration(countdownMillis));
                                } else {
                                    countDownText.setText("解封印倒计时:" + StringUtils.formatDuration(countdownMillis));
                                }

                                // The listener hears onSealUpdated on every tick, not only when
                                // the seats change.
                                if (listener != null) {
                                    listener.onSealUpdated();
                                }
                            } else {
                                if (listener != null) {
                                    listener.onCountdownFinished();
                                }
                            }
                        })
        );
    }

    /**
     * 立即破解时的封印信息请求
     */
    private void onSealNowClicked() {
        // A guest is sent to login and no request is made.
        if (!UserManager.getInstance().isLogin()) {
            Navigator.open(LoginActivity.class);
            return;
        }
        // The button sends seat code "0" where a seat tap sends that seat's own code.
        sealSeat("0");
    }


    /**
     * clear cancels the current subscriptions but keeps the container usable for later ones.
     * dispose in release does not.
     */
    private void clearDisposables() {
        if (disposables != null) {
            disposables.clear();
        }
    }

    protected void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * After this call, anything passed to addDisposable is disposed immediately, so it is meant
     * for when the view is finished.
     */
    public void release() {
        if (disposables != null) disposables.dispose();
    }

    public void reset() {
        clearDisposables();
    }

    /**
     * Inflates the layout into this view and binds every child used by the touch and data code. It
     * must run before setChapterBean.
     */
    private void initView(Context context) {
        this.context = context;
        readRepository = new ReadRepository();
        LayoutInflater.from(context).inflate(R.layout.view_read_seal, this);
        sealBackground = findViewById(R.id.ll_seal_bg);
        countDownText = findViewById(R.id.tv_count_down);
        sealTipText = findViewById(R.id.tv_seal_tip);
        totalMoneyText = findViewById(R.id.tv_all_money);
        sealNowButton = findViewById(R.id.iv_seal_now);

        seatView1 = findViewById(R.id.rl_seat_1);
        seatViewM1 = findViewById(R.id.rl_seat_m1);
        seatViewM2 = findViewById(R.id.rl_seat_m2);
        seatViewS1 = findViewById(R.id.rl_seat_s1);
        seatViewS2 = findViewById(R.id.rl_seat_s2);

        seatHead1 = findViewById(R.id.iv_head_1);
        seatHeadM1 = findViewById(R.id.iv_head_m1);
        seatHeadM2 = findViewById(R.id.iv_head_m2);
        seatHeadS1 = findViewById(R.id.iv_head_s1);
        seatHeadS2 = findViewById(R.id.iv_head_s2);

        nameS1Text = findViewById(R.id.tv_name_1);
        nameM1Text = findViewById(R.id.tv_name_m1);
        nameM2Text = findViewById(R.id.tv_name_m2);
        nameS2Text = findViewById(R.id.tv_name_s1);
        nameS3Text = findViewById(R.id.tv_name_s2);

        // Theme "c" picks the second background image. Any other value uses the first.
        String theme = ConfigManager.getInstance().getTheme();
        if (theme.equals("c")) {
            sealBackground.setBackgroundResource(R.mipmap.img_group_seal_bg2);
        } else {
            sealBackground.setBackgroundResource(R.mipmap.img_group_seal_bg1);
        }
    }

    /**
     * Runs its checks in order: login, then a loaded bean, then a valid index. For example, a tap
     * on seat 4 does nothing when the list holds only 3 entries.
     */
    private void onSeatClicked(int position) {
        if (!UserManager.getInstance().isLogin()) {
            Navigator.open(LoginActivity.class);
            return;
        }
        if (chapterBean == null) {
            return;
        }
        if (chapterBean.getUnsealBeanList() == null || position >= chapterBean.getUnsealBeanList().size()) {
            return;
        }
        UnsealBean unsealBean = chapterBean.getUnsealBeanList().get(position);
        // Taps on occupied seats are ignored, so only a free seat sends a request.
        if (unsealBean.getUser() > 0) {  //被占用了
            return;
        }
        sealSeat(unsealBean.getSeat_code());
    }


    /**
     * Without a loaded chapter, there is no chapter id to send, so it returns.
     */
    private void sealSeat(String seatCode) {
        if (chapterBean == null) {
            return;
        }
        addDisposable(
                readRepository.sealChapter(
                        bookId,
                        chapterBean.getChapter(),
                        seatCode
                ).subscribe(chapterResult -> {
                    // 0 reports success to the listener. 3 shows the low-balance toast and opens
                    // the charge screen. Any other code shows the toast saying earlier sealed
                    // chapters must be unsealed first.
                    if (chapterResult == 0) {
                        if (listener != null) {
                            listener.onSealSuccess();
                        }
                    } else if (chapterResult == 3) {
                        ToastUtils.showToast("账户余额不足");
                        Navigator.open(ChargeActivity.class);
                    } else {
                        ToastUtils.showToast("需先解前面被封印章节");
                    }
                }, throwable -> {
                    // Failures only show the error message. The seats stay as they were.
                    ToastUtils.showToast(throwable.getMessage());
                }));
    }


    /**
     * Bounds come from the child's on-screen position relative to this panel's plus its measured
     * size, so the child must already be measured. All four edges count as inside, and a null view
     * never matches.
     */
    private boolean isTouchInside(View view, float x, float y) {
        if (view == null) return false;
        int[] location = new int[2];
        ViewUtils.getLocationOnScreen(view, location);
        int[] origin = new int[2];
        ViewUtils.getLocationOnScreen(this, origin);
        // Converts screen positions into this panel's coordinates. For example, a child at screen
        // (120, 900) in a panel at (100, 800) gives left 20 and top 100.
        int top = location[1] - origin[1];
        int left = location[0] - origin[0];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        return !(x < left) && !(x > right) && !(y < top) && !(y > bottom);
    }

    final void onHeadImageLoaded() {}


    /**
     * Callbacks from this panel to its host. onSealUpdated fires after seats are filled and on
     * every countdown tick. onCountdownFinished fires on every tick once less than a second
     * remains. onSealSuccess fires when the server returns 0.
     */
    public interface OnSealStateListener {
        /**
         * 需要刷新
         */
        void onSealUpdated();

        /**
         * 倒计时结束
         */
        void onCountdownFinished();

        /**
         * 封印成功
         */
        void onSealSuccess();
    }
}
