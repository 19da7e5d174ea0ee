/*
 * Supplies a JsonDataView with three independent data sets: the current user's summary, a product
 * list and a record list, each loaded by its own request. The summary and product calls read the
 * token from UserManager at call time, while the records call sends none. Summary failures are
 * dropped silently, and product and record failures surface as toasts.
 */
package com.zentadex.quatetix.presenter;

import android.content.Context;

import com.zentadex.quatetix.repository.ConsumeProductRepository;
import com.zentadex.quatetix.repository.MineRepository;
import com.zentadex.quatetix.repository.AdRepository;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.presenter.view.JsonDataView;
import com.zentadex.quatetix.utils.ToastUtils;

public class FanCoilQuestionPresenter extends BasePresenter<JsonDataView> {

    private ConsumeProductRepository consumeRepository;
    private MineRepository mineRepository;
    private AdRepository adRepository;

    public FanCoilQuestionPresenter(Context context) {
        super(context);
        consumeRepository = new ConsumeProductRepository();
        mineRepository = new MineRepository();
        adRepository = new AdRepository();
    }

    /**
     * A failure gives no message and leaves the view untouched, so it keeps whatever summary it
     * showed before.
     */
    public void loadUserSummary() {
        String token = UserManager.getInstance().getToken();
        addSubscription(mineRepository.fetchUserSummary(token)
                .subscribe(
                        userSummaryBean -> runOnView(new ViewAction<JsonDataView>() {
                            @Override
                            public void run(JsonDataView view) {
                                view.showUserSummary(userSummaryBean);
                            }
                        }),
                        throwable -> {

                        }));

    }

    public void loadProducts(String type, String channel, String tag) {
        // The token is read when the call is made and passed along with an empty string as the
        // fifth argument.
        addSubscription(consumeRepository.fetchProducts(type, channel, tag, UserManager.getInstance().getToken(), "")
                .subscribe(
                        consumeProductBeans -> runOnView(new ViewAction<JsonDataView>() {
                            @Override
                            public void run(JsonDataView view) {
                                view.showProducts(consumeProductBeans);
                            }
                        }),
                        throwable -> ToastUtils.show(throwable.getMessage())
                ));
    }

    /**
     * No token is sent here. The page, product_id and sort_type values reach the repository
     * unchanged, and the raw result object goes to showRecords.
     */
    public void loadRecords(String type, String channel, int page, String product_id, String sort_type) {
        addSubscription(consumeRepository.fetchRecords(type, channel, page, product_id, sort_type)
                .subscribe(
                        object -> runOnView(new ViewAction<JsonDataView>() {
                            @Override
                            public void run(JsonDataView view) {
                                view.showRecords(object);
                            }
                        }),
                        throwable -> ToastUtils.show(throwable.getMessage())
                ));
    }
}
