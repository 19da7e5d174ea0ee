/*
 * Handles a retroactive sign screen through BookTaskService for a RetroactiveSignView, with every
 * call keyed by a signId. It loads the sign info, signs one entry or signs them all; both sign
 * actions end in showRetroactiveSignEmpty on success and a toast on failure.
 */
package com.zentadex.quatetix.presenter;

import android.content.Context;

import com.zentadex.quatetix.repository.BookTaskService;
import com.zentadex.quatetix.presenter.view.RetroactiveSignView;
import com.zentadex.quatetix.utils.ToastUtils;

/**
 * 补签页面逻辑
 */

public class RetroactiveSignPresenter extends BasePresenter<RetroactiveSignView> {

    private BookTaskService bookTaskService;

    public RetroactiveSignPresenter(Context context) {
        super(context);
        bookTaskService = new BookTaskService();
    }

    public void loadRetroactiveInfo(String signId) {
        // A failed info load is ignored, so the view keeps whatever it showed before.
        addSubscription(
                bookTaskService.fetchRetroactiveInfo(signId)
                        .subscribe(data -> runOnView(view -> {
                            view.showRetroactiveSignInfo(data);
                        }), e -> {
                        })

        );
    }

    public void retroactiveSignIn(String signId) {
        addSubscription(
                bookTaskService.submitRetroactiveSign(signId)
                        .subscribe(data -> runOnView(view -> {
                            view.showRetroactiveSignEmpty();
                        }), e -> {
                            ToastUtils.showToast(e.getMessage());
                        })
        );
    }

    public void retroactiveSignAll(String signId) {
        // Same view callback as retroactiveSignIn, so the view cannot tell which of the two
        // requests succeeded.
        addSubscription(
                bookTaskService.signAllRetroactively(signId)
                        .subscribe(data -> runOnView(view -> {
                            view.showRetroactiveSignEmpty();
                        }), e -> {
                            ToastUtils.showToast(e.getMessage());
                        })
        );
    }
}
