/*
 * Drives a guard purchase screen. loadGuardProducts shows the product list through the LCE
 * callbacks and refreshes the cached balance in the background. buyGuard spends the balance and
 * reloads it on success; pay instead asks the server for an order and passes its payload to the
 * view. The balance field is the only state these paths share: loadBalance writes it and the
 * screen reads it through getBalance. Purchase and order errors surface as toasts, not through the
 * view's error state.
 */
package com.zentadex.quatetix.presenter.action;

import android.content.Context;

import com.zentadex.quatetix.model.bean.HttpResult;
import com.zentadex.quatetix.presenter.BasePresenter;
import com.zentadex.quatetix.presenter.view.GuardProductView;
import com.zentadex.quatetix.repository.ConsumeProductRepository;
import com.zentadex.quatetix.repository.MineRepository;
import com.zentadex.quatetix.repository.manager.ConfigManager;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.utils.StringUtils;
import com.zentadex.quatetix.utils.ToastUtils;

import java.util.Map;

/**
 * 守护产品 Presenter
 * Loads the guard products of a book and the user's coin balance, buys a guard from the balance,
 * or creates an order to pay for it through a pay channel.
 */
public class GuardProductPresenter extends BasePresenter<GuardProductView> {

    private ConsumeProductRepository consumeRepository = new ConsumeProductRepository();
    private MineRepository mineRepository = new MineRepository();
    /**
     * The last balance loaded, or null before the first balance arrives.
     */
    private String balance;

    public GuardProductPresenter(Context context) {
        super(context);
    }

    /**
     * @return the coin balance as the server sent it, or null when none has been loaded yet
     */
    public String getBalance() {
        return balance;
    }

    /**
     * 获取守护产品列表, and the balance the buy button checks against.
     */
    public void loadGuardProducts(String bookId, String extraParams) {
        // The configured subsite is put after parsing, so it replaces any subsite in extraParams.
        Map<String, String> params = StringUtils.parseParams(extraParams);
        params.put("subsite", ConfigManager.getInstance().getSubsite());
        runOnView(view -> view.showLoading(false));
        addSubscription(consumeRepository.fetchGuardProducts(bookId, params)
                .subscribe(products -> runOnView(view -> {
                    view.showGuardList(products);
                    view.showContent();
                }), throwable -> runOnView(view -> view.showError(throwable, false))));
        // Started right after the product request, not after it ends, so both requests run side by
        // side. While the list is showing, getBalance may still return null or the older value.
        loadBalance();
    }

    private void loadBalance() {
        // A failed request keeps the balance loaded before.
        addSubscription(mineRepository.getBalance(UserManager.getInstance().getUserId())
                .subscribe(kubi -> balance = kubi, throwable -> {
                }));
    }

    /**
     * 购买守护, paid from the coin balance. A header with result 3 means the balance does not
     * cover the price; its message is shown and nothing is bought.
     */
    public void buyGuard(String bookId, String productCode, String count, String pageFrom) {
        addSubscription(consumeRepository.buyGuard(bookId, productCode, count, pageFrom)
                .subscribe(result -> {
                    // Only a reply that arrives as HttpResult.Header counts as a refusal here; any
                    // other value is treated as a finished purchase.
                    if (result instanceof HttpResult.Header) {
                        ToastUtils.show(((HttpResult.Header) result).getMessage());
                        return;
                    }
                    ToastUtils.show("购买成功！");
                    // Reloaded after a purchase so that getBalance reflects the coins just spent.
                    // The view is told showGuardEmpty only after the toast and the reload request.
                    loadBalance();
                    runOnView(view -> view.showGuardEmpty());
                }, throwable -> ToastUtils.show(throwable.getMessage())));
    }

    /**
     * Creates an order for the guard and hands the pay payload to the view, which pays it through
     * the chosen channel.
     */
    public void pay(String bookId, String productCode, String count, String payChannel, String type) {
        // A failed order is only toasted; the view gets no callback, so it stays as it was.
        addSubscription(consumeRepository.createOrder(bookId, productCode, count, payChannel, type)
                .subscribe(payData -> runOnView(view -> view.startPay(payData)),
                        throwable -> ToastUtils.show(throwable.getMessage())));
    }
}
