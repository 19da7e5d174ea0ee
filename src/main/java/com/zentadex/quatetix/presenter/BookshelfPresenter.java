/*
 * Fetches bean, book and product data for the current user from JoyBeanRepository and passes each
 * result to a JoyProductView. Each method starts one request and registers its Disposable.
 * Failures are handled three ways: loadBeanCount sends them to the view's error state, the remove
 * and update calls show them as toasts, and the other loaders drop them.
 */
package com.zentadex.quatetix.presenter;

import android.content.Context;

import com.zentadex.quatetix.model.bean.JoyDailyProductBean;
import com.zentadex.quatetix.model.bean.JoyProductBean;
import com.zentadex.quatetix.presenter.view.JoyProductView;
import com.zentadex.quatetix.repository.JoyBeanRepository;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class BookshelfPresenter extends BasePresenter<JoyProductView> {
    private JoyBeanRepository joyBeanRepository = new JoyBeanRepository();

    public BookshelfPresenter(Context context) {
        super(context);
    }

    public void loadBeanCount(){

        // Always asks for page 1. The result is a map: its "dialy" list goes to showDailyProducts
        // and its "all" list to showJoyProducts, each only when present. showContent runs either
        // way, even when both lists are missing.
        Disposable subscription = joyBeanRepository.getBeanCounts(1, UserManager.getInstance().getUserId())
                .subscribe(beans -> runOnView(view -> {
                    if (beans.get("dialy") != null)
                        view.showDailyProducts((List<JoyDailyProductBean>) beans.get("dialy"));
                    if (beans.get("all") != null)
                        view.showJoyProducts((List<JoyProductBean>) beans.get("all"));
                    view.showContent();
                }), throwable -> runOnView(view -> {
                    view.showError(throwable, false);
                }));

        addSubscription(subscription);
    }


    public void loadRecentRead(){
        // The response reaches showBeanCount as the raw string it arrives in.
        Disposable subscription = joyBeanRepository.fetchUserBeans(UserManager.getInstance().getUserId())
                .subscribe(jsonString -> runOnView(view -> {
                    view.showBeanCount(jsonString);
                }), throwable -> {

                });

        addSubscription(subscription);
    }

    public void loadBookList(){
        Disposable subscription = joyBeanRepository.getBookList()
                .subscribe(couponCountBeans -> runOnView(view -> {
                    view.showDailyProducts(couponCountBeans);
                }), throwable -> {

                });

        addSubscription(subscription);
    }

    public void loadJoyProducts(int page) {

        Disposable subscription = joyBeanRepository.getJoyProducts(page, UserManager.getInstance().getUserId())
                .subscribe(products -> runOnView(view -> {
                    view.showJoyProducts(products);
                }), throwable -> {
                });

        addSubscription(subscription);
    }


    public void loadProductDetail(String bid){

        // Removes book bid for the current user; on success the view shows its loading state.
        Disposable subscription = joyBeanRepository.removeBook(bid, UserManager.getInstance().getUserId())
                .subscribe(o -> runOnView(view -> {
                    view.showJoyLoading();
                }), throwable -> {
                    ToastUtils.showToast(throwable.getMessage());
                });

        addSubscription(subscription);
    }

    public void updateGiftInfo(String book, Map<String, String> options){
        // Sends the options map as the update for the book; on success the view shows its empty
        // state.
        Disposable subscription = joyBeanRepository.updateBook(book, options)
                .subscribe(o -> runOnView(view -> {
                    view.showJoyEmpty();
                }), throwable -> {
                    ToastUtils.showToast(throwable.getMessage());
                });

        addSubscription(subscription);
    }
}
