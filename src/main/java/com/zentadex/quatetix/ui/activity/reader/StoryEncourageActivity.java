/*
 * Shows a recommended book and offers a paid guard option. initPresenters creates the
 * repositories, reads the book id from the launching intent and the cached config, then starts two
 * loads. The first recommended book fills the cover, title and first-chapter views, and the user's
 * coin balance is stored. The guard button opens either a top-up dialog when the balance is short
 * or a confirm dialog that buys the option. Order creation and payment go through PayManager, and
 * every subscription is handed to addDisposable.
 */
package com.zentadex.quatetix.ui.activity.reader;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.model.bean.BookBean;
import com.zentadex.quatetix.model.bean.ConfigInfoBean;
import com.zentadex.quatetix.navigation.Navigator;
import com.zentadex.quatetix.repository.ConsumeProductRepository;
import com.zentadex.quatetix.repository.MineRepository;
import com.zentadex.quatetix.repository.StoryRepository;
import com.zentadex.quatetix.repository.manager.ConfigManager;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.ui.activity.login.LoginActivity;
import com.zentadex.quatetix.ui.activity.look.BookDetailNewActivity;
import com.zentadex.quatetix.ui.base.BaseActivity;
import com.zentadex.quatetix.ui.dialog.ConsumCenterDialogFragment;
import com.zentadex.quatetix.ui.dialog.MessageDialogFragment;
import com.zentadex.quatetix.utils.ToastUtils;
import com.zentadex.quatetix.utils.ImageLoader;
import com.zentadex.quatetix.utils.WindowUtils;
import com.zentadex.quatetix.utils.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.quatetix.payframework.PayManager;

import io.reactivex.disposables.Disposable;

public class StoryEncourageActivity extends BaseActivity {
    private StoryRepository storyRepository;
    private MineRepository mineRepository;
    private ConsumeProductRepository purchaseApi;
    @BindView(R.id.iv_background)
    SimpleDraweeView mBackgroundIv;
    @BindView(R.id.tv_book_name)
    TextView mBookNameTv;
    @BindView(R.id.tv_first_chapter)
    TextView mFirstChapterTv;
    /**
     * The balance is kept as the string the repository returns. It stays null until loadBalance
     * succeeds, and until then the guard button does nothing for a logged-in user.
     */
    private String coinBalance;
    String bookId;
    String orderId;
    /**
     * Set only when the recommendation load returns a non-empty list.
     */
    private BookBean book;
    private ConfigInfoBean configInfo;
    ConsumCenterDialogFragment consumDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_story_encourage;
    }

    @Override
    protected String getToolbarTitle() {
        return "气泡推荐";
    }

    private void loadBalance() {
        String userId  = UserManager.getInstance().getUserId();
        // On failure the balance stays unset and the error message is shown as a toast.
        Disposable disposable = mineRepository.loadCoinBalance(userId)
                .subscribe(balance -> coinBalance = balance,
                        throwable -> ToastUtils.show(throwable.getMessage()));
        addDisposable(disposable);
    }

    private void loadRecommendBook(){
        Disposable disposable = storyRepository.getRecommendBooks(bookId)
                .subscribe(bookBeans -> {
                    // The recommendation panel stays hidden unless at least one book came back;
                    // errors are swallowed, so a failed load looks the same as an empty result.
                    if(bookBeans != null && bookBeans.size() > 0){
                        book = bookBeans.get(0);
                        findViewById(R.id.rl_recommend).setVisibility(View.VISIBLE);
                        ImageLoader.load(mBackgroundIv, book.getCover(), 10, 20);
                        mBookNameTv.setText(book.getV_book());
                        mFirstChapterTv.setText(book.getFirst_v_chapter());
                    }
                }, throwable -> {
                });
        addDisposable(disposable);
    }

    @Override
    public void initPresenters() {
        super.initPresenters();
        storyRepository = new StoryRepository();
        mineRepository = new MineRepository();
        purchaseApi = new ConsumeProductRepository();
        // bookId must be read before loadRecommendBook runs, because that request and later
        // purchases use it.
        bookId = getIntent().getStringExtra("book");
        configInfo = ConfigManager.getInstance().getConfig();
        loadRecommendBook();
        loadBalance();
    }

    @Override
    public void initViews() {

    }

    @Override
    public void releaseResources() {
        WindowUtils.setStatusBarTransparent(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the PayManager instance that startPay uses once this screen is destroyed.
        PayManager.getInstance().release();
    }

    @OnClick({R.id.tv_guard, R.id.tv_guard_close, R.id.iv_open_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_guard:
                // A logged-out user is sent to login, and nothing else happens on this tap.
                if (!UserManager.getInstance().isLogin()) {
                    Navigator.start(LoginActivity.class);
                    return;
                }
                // The guard flow needs both a loaded balance and the config; otherwise the tap is
                // ignored.
                if(!StringUtils.isEmpty(coinBalance) && configInfo != null){
                    ConfigInfoBean.PayReminderBean.OptionsBean guaordBean = null;
                    // Takes the first pay reminder option whose type is guard; if none matches,
                    // the tap is ignored.
                    for (ConfigInfoBean.PayReminderBean.OptionsBean item : configInfo.getPay_reminder().getOptions()) {
                        if(item.getType().equals("guard")){
                            guaordBean = item;
                            break;
                        }
                    }
                    if(guaordBean == null){
                        return;
                    }
                    // The balance is compared with total times 100, which matches the amount built
                    // as the total followed by two zeros. For example, a total of 6 needs at least
                    // 600, so a balance of 450 opens the top-up dialog with amount 600.
                    if(Integer.parseInt(coinBalance) < guaordBean.getTotal() * 100){
                        consumDialog
                                = ConsumCenterDialogFragment.newInstance(guaordBean.getTotal()+"00", ConsumCenterDialogFragment.ConsumType.ConsumTypeGuard);
                        consumDialog.show(getSupportFragmentManager(), "member");
                        consumDialog.setListener(new StoryPayChannelListener(this, guaordBean));
                    }else{
                        showConfirmDialog(guaordBean);
                    }
                }
                break;
            case R.id.tv_guard_close:
                Navigator.back();
                break;
            case R.id.iv_open_now:
                Intent intent = new Intent();
                // The class passed to Navigator.start is ReadStoryActivity for type 3 and
                // BookDetailNewActivity for every other type.
                if( book.getBook_type() == 1){
                    intent.setClass(this, BookDetailNewActivity.class);
                }else if(book.getBook_type() == 2){

                }else if(book.getBook_type() == 3){
                    intent.setClass(this, ReadStoryActivity.class);
                }
                intent.putExtra("book", book.getBook());
                Navigator.start(book.getBook_type() == 3 ? ReadStoryActivity.class : BookDetailNewActivity.class, intent);
                break;
        }
    }


    /**
     * Hands the server order JSON and the current orderId to PayManager; the outcome goes to
     * StoryPayResultCallback.
     */
    private void startPay(JsonObject orderJson) {
        PayManager.getInstance().pay(this, orderId, orderJson, new StoryPayResultCallback(this));
    }



    private void showConfirmDialog(ConfigInfoBean.PayReminderBean.OptionsBean option){
        // The message is HTML. The shown price is the option total with two zeros appended, so a
        // total of 6 is shown as 600.
        MessageDialogFragment messageDialogFragment = MessageDialogFragment.newInstance("",
                "守护类型：<font color='#f75b47'>青铜守护1个月</font><br>价格：<font color='#f75b47'>"+option.getTotal()+"00酷币</font>", false, true);
        messageDialogFragment
                .show(getSupportFragmentManager(), "message");
        messageDialogFragment.setListener(new StoryGuardConfirmListener(this, messageDialogFragment, option));
    }

    // Lets the confirm dialog listener trigger the private purchase
    static void purchaseGuard(StoryEncourageActivity activity, ConfigInfoBean.PayReminderBean.OptionsBean option){
        activity.purchaseOption(option);
    }

    private void purchaseOption(ConfigInfoBean.PayReminderBean.OptionsBean option){
        // Buys the option's code and count for the current book; success and failure each only
        // show a toast.
        Disposable disposable = purchaseApi.purchaseProduct(bookId, option.getCode(), option.getCount()+"", "3")
                .subscribe(purchaseResultBean -> {
                    ToastUtils.show("购买成功！");
                }, throwable -> {
                    ToastUtils.show(throwable.getMessage());
                });
        addDisposable(disposable);
    }

    /**
     * Creates a server order, sending total as a string, and on success starts payment with the
     * returned JSON; a failure shows a toast. It is package-private, so classes in this package
     * can call it.
     */
    final void createOrder(String type, String summary, int total, String payType, String extra){
        Disposable disposable = purchaseApi.createOrder(type, summary, total+"", payType, extra)
                .subscribe(object -> {
                    startPay(object);
                }, throwable -> {
                    ToastUtils.show(throwable.getMessage());
                });

        addDisposable(disposable);
    }

}
