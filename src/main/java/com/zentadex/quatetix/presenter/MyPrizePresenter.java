/*
 * Loads the prize list in one request, with no paging, and moves an LCE view through the loading,
 * content and error states.
 */
package com.zentadex.quatetix.presenter;

import android.content.Context;

import com.zentadex.quatetix.model.bean.MyPrizeBean;
import com.zentadex.quatetix.repository.MyPrizeRepository;
import com.quatetix.mvp.lce.MvpLceView;

import java.util.List;

/**
 * 我的奖品
 */
public class MyPrizePresenter extends BasePresenter<MvpLceView<List<MyPrizeBean>>> {

    private MyPrizeRepository myPrizeRepository = new MyPrizeRepository();

    public MyPrizePresenter(Context context) {
        super(context);
    }

    /**
     * The view is put into loading first and then gets either the prize list or an error.
     */
    public void loadPrizes() {
        runOnView(view -> {
            view.showLoading(false);
        });
        addSubscription(myPrizeRepository.getMyPrizes()
                .subscribe(data -> runOnView(view -> {
                    view.setData(data);
                    view.showContent();
                }), e -> runOnView(view -> {
                    // With no paging there is only one request that can fail, so the error flag is
                    // always false.
                    view.showError(e, false);
                })));
    }
}
