/*
 * Redeems a card code through the joy-bean repository and reports the outcome only as a toast: a
 * fixed success message, or the failure's own message.
 */
package com.zentadex.quatetix.presenter;

import android.content.Context;

import com.zentadex.quatetix.repository.JoyBeanRepository;
import com.zentadex.quatetix.utils.ToastUtils;
import com.quatetix.mvp.MvpView;

public class ExchangePresenter extends BasePresenter<MvpView> {

    private JoyBeanRepository joyBeanRepository;

    public ExchangePresenter(Context context) {
        super(context);
        joyBeanRepository = new JoyBeanRepository();
    }

    /**
     * No view method is called on either path.
     */
    public void exchange(String card) {
        addSubscription(joyBeanRepository.exchange(card)
                .subscribe(data -> ToastUtils.show("兑换成功"),
                        throwable -> ToastUtils.show(throwable.getMessage())));
    }
}
