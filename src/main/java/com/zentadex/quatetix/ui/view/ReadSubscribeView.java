/*
 * Shows the purchase panel for a locked chapter: price, account balance, a buy-or-charge button, a
 * member offer and an auto-buy toggle. setChapterBean picks the price and labels from the
 * subscribe type and membership. It then calls loadBalanceInfo, which fetches the auto-buy flag
 * and the balance together and switches the button to a charge label when the balance is below the
 * price. The view consumes touch gestures only in scroll page mode. Touches are hit-tested against
 * child bounds and lead to buying a chapter or the whole book, opening the charge or member
 * screen, or saving the auto-buy setting. Results go to the OnSubscribeStateListener. Every
 * request shares one CompositeDisposable, which releaseResources disposes.
 */
package com.zentadex.quatetix.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.ChapterBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.repository.MineRepository;
import com.zentadex.quatetix.repository.ReadRepository;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.repository.manager.ReadSettings;
import com.zentadex.quatetix.ui.activity.login.LoginActivity;
import com.zentadex.quatetix.ui.activity.mine.ChargeActivity;
import com.zentadex.quatetix.ui.activity.mine.MemberActivity;
import com.zentadex.quatetix.ui.component.readview.page.PageMode;
import com.zentadex.quatetix.utils.RxUtils;
import com.zentadex.quatetix.utils.ToastUtils;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class ReadSubscribeView extends RelativeLayout {
    /**
     * 章节购买信息
     */
    private ChapterBean chapterBean;
    /**
     * 余额
     */
    private long balance;
    /**
     * 价格
     */
    private int price;


    private ReadRepository readRepository;
    private MineRepository mineRepository;

    private TextView priceText;
    private ImageButton autoSubscribeButton;
    private TextView balanceText;
    private TextView openMemberButton;
    /**
     * 购买/充值按钮
     */
    private TextView operateButton;

    private ImageView tipsImage;
    private TextView subscribeLabelText;

    private OnSubscribeStateListener listener;

    private String bookId;

    /**
     * Created lazily by addDisposable and shared by all requests from this panel.
     */
    protected CompositeDisposable disposables;

    public ReadSubscribeView(Context context, String bookId) {
        super(context);
        // bookId is assigned after initView, which does not read it. Only the later requests use
        // it.
        initView(context);
        this.bookId = bookId;
    }

    /**
     * 章节购买
     */
    private void subscribeChapter() {
        // Needs chapterBean to be set. It is reached only through onOperateClicked, after
        // setChapterBean has run.
        addDisposable(
                readRepository.subscribeChapter(
                        bookId,
                        chapterBean.getChapter()
                ).subscribe(result -> {
                    if (listener == null) {
                        return;
                    }
                    listener.onSubscribeSuccess();
                }, throwable -> {
                    ToastUtils.showToast(throwable.getMessage());
                })
        );
    }


    /**
     * 自动购买设置
     */
    private void setAutoBuy() {
        // Called after onTouchEvent has already flipped the toggle. The request sends that new
        // state as 1 or 0, and the listener gets the same value on success.
        if (!UserManager.getInstance().isLogin()) {
            Navigator.open(LoginActivity.class);
            return;
        }
        addDisposable(
                readRepository.setAutoSubscribe(bookId, autoSubscribeButton.isSelected() ? 1 : 0)
                        .subscribe(result -> {
                            if (listener == null) {
                                return;
                            }
                            listener.onAutoBuyChanged(this.autoSubscribeButton.isSelected());
                        }, throwable -> ToastUtils.showToast(throwable.getMessage())));
    }

    /**
     * 加载账户信息
     */
    private void loadBalanceInfo() {
        if (!UserManager.getInstance().isLogin()) {
            // A guest is reported as not auto-buying and no request is made. This line calls the
            // listener without a null check.
            listener.onAutoBuyChanged(false);
            return;
        }
        String token = UserManager.getInstance().getToken();
        //账户信息加载
        addDisposable(
                Single.zip(
                        readRepository.checkAutoSubscribe(bookId),
                        mineRepository.getBalance(token),
                        (aBoolean, stringDataResult) -> {
                            Map<String, Object> mMap = new HashMap<>();
                            mMap.put("boolean", aBoolean);
                            mMap.put("result", stringDataResult);
                            return mMap;
                        }
                )
                        .compose(RxUtils::singleIoToMain)
                        .subscribe(mMap -> {
                                    if (autoSubscribeButton != null) {
                                        autoSubscribeButton.setSelected((boolean) mMap.get("boolean"));
                                    }
                                    if (balanceText == null) {
                                        return;
                                    }
                                    // Parses the balance through its string form. For example, a
                                    // result of 20 becomes the long 20 and the label reads that
                                    // value followed by the unit.
                                    balance = Long.parseLong(mMap.get("result") + "");
                                    balanceText.setText("余额：" + mMap.get("result") + "酷币");
                                    //余额不足
                                    if (balance < price) {
                                        if (operateButton != null) {
                                            operateButton.setText(R.string.read_charge_label);
                                        }
                                    }
                                    if (listener == null) {
                                        return;
                                    }
                                    // Reports the auto-buy flag just loaded from the server.
                                    listener.onAutoBuyChanged(autoSubscribeButton.isSelected());
                                },
                                throwable -> {

                                }));
    }




    /**
     * 全本购买
     */
    private void subscribeAll() {
        // Buys the whole book. Used when the subscribe type is 4.
        addDisposable(
                readRepository.subscribeBook(bookId).subscribe(result -> {
                    if (listener == null) {
                        return;
                    }
                    listener.onSubscribeSuccess();
                }, throwable -> {
                    ToastUtils.showToast(throwable.getMessage());
                })
        );
    }

    private void openMember() {
        if (!UserManager.getInstance().isLogin()) {
            Navigator.open(LoginActivity.class);
            return;
        }
        Intent intent = new Intent(getContext(), MemberActivity.class);
        // Opens the member screen with these extras and request code 301. Whatever handles the
        // result does so outside this view.
        intent.putExtra("page_from", 4);
        intent.putExtra("extra_params", "from=read-subscribe");
        Navigator.openForResult(intent, 301);
    }

    /**
     * 充值/购买按钮点击
     */
    private void onOperateClicked() {
        if (!UserManager.getInstance().isLogin()) {
            Navigator.open(LoginActivity.class);
            return;
        }
        //余额不足时的充值
        if (balance < price) {
            Intent intent = new Intent(getContext(), ChargeActivity.class);
            Navigator.open(getContext(), intent);
            return;
        }
        // Type 4 buys the whole book. Every other type buys only this chapter.
        if (chapterBean.getSubscribeType() == 4) {
            //全本购买
            subscribeAll();
        } else {
            //章节购买
            subscribeChapter();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_DOWN sets the pressed look and ACTION_UP clears it and performs the action.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //非滚动模式时不处理
                if (ReadSettings.getInstance().getPageMode() != PageMode.SCROLL) {
                    return false;
                }
                if (isTouchInside(operateButton, event.getX(), event.getY())) {
                    operateButton.setPressed(true);
                    return true;
                }
                if (isTouchInside(openMemberButton, event.getX(), event.getY())) {
                    openMemberButton.setPressed(true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isTouchInside(operateButton, event.getX(), event.getY())) {
                    operateButton.setPressed(false);
                    onOperateClicked();
                    return true;
                }

                if (isTouchInside(openMemberButton, event.getX(), event.getY())) {
                    openMemberButton.setPressed(false);
                    //开通会员
                    openMember();
                    return true;
                }

                // The toggle reacts only on ACTION_UP and only while visible. It is hidden for
                // whole-book purchases.
                if (autoSubscribeButton.getVisibility() == VISIBLE) {
                    if (isTouchInside(autoSubscribeButton, event.getX(), event.getY())) {
                        autoSubscribeButton.setSelected(!autoSubscribeButton.isSelected());
                        setAutoBuy();
                        return true;
                    }
                }
                break;
        }
        return false;
    }

    public void setChapterBean(ChapterBean chapterBean) {
        this.chapterBean = chapterBean;
        if (getContext() == null) {
            return;
        }
        // The context is cast to Activity, so this view must be built from one. Nothing is updated
        // while it is closing.
        if (((Activity) getContext()).isFinishing()) {
            return;
        }
        // Resets the price so a reused panel never keeps the previous chapter's value.
        price = 0;
        openMemberButton.setVisibility(VISIBLE);
        String openMemberTip = "";
        // Whole-book mode uses the book price, or the member price for members, and hides the
        // auto-subscribe controls.
        if (chapterBean.getSubscribeType() == 4) {
            tipsImage.setImageResource(R.mipmap.img_read_tips_subscribe_all);
            operateButton.setText(R.string.subscribe_all);
            //隐藏自动订阅
            autoSubscribeButton.setVisibility(GONE);
            subscribeLabelText.setVisibility(GONE);
            String allDiscountTip = getContext().getString(R.string.read_member_subscribe_all_discount);

            price = chapterBean.getPrice();
            // Members get the member price and the member button is hidden. Everyone else sees the
            // discount tip on that button.
            if (chapterBean.getIs_member()) {
                price = chapterBean.getMember_price();
                openMemberButton.setVisibility(GONE);
            } else {
                openMemberTip = allDiscountTip;
            }
        } else {
            String memberTip;
            // Type 5 shows the member-discount tip. Any other chapter type shows the member-free
            // tip.
            if (chapterBean.getSubscribeType() == 5) {
                memberTip = getContext().getString(R.string.read_member_subscribe_discount);
            } else {
                memberTip = getContext().getString(R.string.read_memeber_free);
            }

            // For example, chapter_price 30 and member_chapter_price 20 give 30 for a non-member,
            // who also sees the member tip, and 20 for a member.
            price = chapterBean.getChapter_price();
            if (chapterBean.getIs_member()) {
                price = chapterBean.getMember_chapter_price();
                openMemberButton.setVisibility(GONE);
            } else {
                openMemberTip = memberTip;
            }

            operateButton.setText(R.string.subscribe_chapter);

            tipsImage.setImageResource(R.mipmap.img_read_tips_subscribe);
        }

        int textColor;
        // Night mode and day mode use different text colors for price and balance.
        if (ReadSettings.getInstance().isNightMode()) {
            textColor = ContextCompat.getColor(getContext(), R.color.read_text_color_night);
        } else {
            textColor = ContextCompat.getColor(getContext(), R.color.read_text_color_1);
        }
        priceText.setTextColor(textColor);
        balanceText.setTextColor(textColor);

        // Only the value 1 means auto-buy is on.
        autoSubscribeButton.setSelected(chapterBean.getIs_auto_buy() == 1);
        priceText.setText("价格：" + price + "酷币");
        // For members, the price label is overwritten with the member-price suffix.
        if (chapterBean.getIs_member()) {
            priceText.setText("价格：" + price + "酷币(会员价)");
        }
        openMemberButton.setText(openMemberTip);
        // Runs last so the balance result can replace the operate label set above.
        loadBalanceInfo();
    }

    public void setOnLoadedListener(OnSubscribeStateListener listener) {
        this.listener = listener;
    }

    protected void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    public void releaseResources() {
        if (disposables != null) disposables.dispose();
    }

    private void initView(Context context) {
        readRepository = new ReadRepository();
        mineRepository = new MineRepository();
        LayoutInflater.from(context).inflate(R.layout.view_read_subscribe, this);
        operateButton = findViewById(R.id.btn_operate);
        tipsImage = findViewById(R.id.iv_tips);
        openMemberButton = findViewById(R.id.btn_open_member);
        priceText = findViewById(R.id.tv_price);
        balanceText = findViewById(R.id.tv_balance);
        autoSubscribeButton = findViewById(R.id.btn_auto_subscribe);
        subscribeLabelText = findViewById(R.id.tv_subscribe_label);
    }

    /**
     * Uses the view's layout bounds, which are relative to its parent. These match this panel's
     * touch coordinates only for direct children. All four edges count as inside. For example, a
     * child laid out at 10 to 90 horizontally matches x values from 10 to 90.
     */
    private boolean isTouchInside(View view, float x, float y) {
        if (view == null) return false;
        //获取到的x，y其实是RelativeLayout的x,y值。
        int top = view.getTop();
        int left = view.getLeft();
        int right = view.getRight();
        int bottom = view.getBottom();
        return !(x < left) && !(x > right) && !(y < top) && !(y > bottom);
    }

    /**
     * Callbacks to the host: onSubscribeSuccess after a chapter or whole-book purchase, and
     * onAutoBuyChanged whenever the auto-buy state is loaded, saved or unknown for a guest.
     */
    public interface OnSubscribeStateListener {
        /**
         * 购买成功
         */
        void onSubscribeSuccess();


        /**
         * 自动购买设置变化
         */
        void onAutoBuyChanged(boolean isAutoBuyState);
    }
}
