/*
 * Drives the membership purchase page: the plan list, banners, the user's balance, and two ways to
 * buy, with coins or through a third-party payment order. The balance is kept in a field instead
 * of being sent to the view, so the page reads it through getBalance. purchaseMember reloads the
 * balance after a coin purchase, so the field catches up once that request finishes.
 */
package com.zentadex.quatetix.presenter;

import android.content.Context;

import com.zentadex.quatetix.presenter.view.HomeView;
import com.zentadex.quatetix.repository.MemberRepository;
import com.zentadex.quatetix.repository.MineRepository;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.utils.ToastUtils;

/**
 * 开通会员页面逻辑
 */
public class MemberPresenter extends BasePresenter<HomeView> {

    private MemberRepository memberRepository = new MemberRepository();
    private MineRepository mineRepository = new MineRepository();
    /**
     * The last balance loaded by loadBalance, as the server's decimal text; empty until then.
     */
    private String balance = "";

    public MemberPresenter(Context context) {
        super(context);
    }

    public String getBalance() {
        return balance;
    }

    /**
     * 会员套餐列表
     */
    public void loadMemberList() {
        // A failed list load only shows a toast, and the view keeps whatever list it had.
        addSubscription(memberRepository.fetchMemberList()
                .subscribe(list -> runOnView(view -> view.showMemberList(list)), e -> {
                    ToastUtils.show(e.getMessage());
                }));
    }

    /**
     * Failures are ignored, so the page simply shows no banner.
     */
    public void loadBanners(String extraParams) {
        addSubscription(memberRepository.fetchBanners(extraParams)
                .subscribe(list -> runOnView(view -> view.showBanners(list)), e -> {
                }));
    }

    /**
     * A failed load keeps the previous balance.
     */
    public void loadBalance() {
        // The balance is fetched for the user logged in at call time. The view is not told when it
        // changes, so getBalance returns the new value only after this request completes.
        addSubscription(mineRepository.getBalance(UserManager.getInstance().getUserId())
                .subscribe(s -> balance = s, e -> {
                }));
    }

    /**
     * 用酷币开通会员，成功后重新加载余额
     */
    public void purchaseMember(String type, String fromPage) {
        addSubscription(memberRepository.buyMember(type, fromPage)
                .subscribe(o -> {
                    ToastUtils.show("开通成功");
                    loadBalance();
                }, e -> {
                    ToastUtils.show(e.getMessage());
                }));
    }

    /**
     * 第三方支付开通会员：url 为支付渠道的下单路径，订单交给页面去支付
     */
    public void pay(String url, String type, String fromPage) {
        addSubscription(memberRepository.createMemberOrder(url, type, fromPage)
                .subscribe(order -> runOnView(view -> view.startPay(order)), e -> {
                    ToastUtils.show(e.getMessage());
                }));
    }
}
