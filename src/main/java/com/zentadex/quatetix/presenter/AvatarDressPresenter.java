/*
 * Drives the avatar-dress screen. Each action calls AvatarDressRepository, registers the resulting
 * subscription through addSubscription and reports back to the view. Successes and load failures
 * go through runOnView, while failures of the wear and delete actions show a toast directly.
 */
package com.zentadex.quatetix.presenter;

import android.content.Context;

import com.zentadex.quatetix.model.bean.AvatarDressBean;
import com.zentadex.quatetix.presenter.view.AvatarDressView;
import com.zentadex.quatetix.repository.AvatarDressRepository;
import com.zentadex.quatetix.utils.ToastUtils;

/**
 * 头像装饰 Presenter
 * Loads all dresses and the user's own, wears a dress and deletes one.
 */
public class AvatarDressPresenter extends BasePresenter<AvatarDressView> {

    private AvatarDressRepository dressRepository = new AvatarDressRepository();

    public AvatarDressPresenter(Context context) {
        super(context);
    }

    /**
     * Shows loading first. On success it hands the whole bean to the view before switching to
     * content, so the data is in place when the content appears.
     */
    public void loadData() {
        // Passes false, the same flag that showError receives below.
        runOnView(view -> view.showLoading(false));
        addSubscription(dressRepository.getAvatarDressList()
                .subscribe(avatarDressBean -> runOnView(view -> {
                    view.setData(avatarDressBean);
                    view.showContent();
                }), throwable -> runOnView(view -> view.showError(throwable, false))));
    }

    /**
     * 佩戴装饰; the same bean goes back to the view once the server accepts it.
     */
    public void setDress(AvatarDressBean.DressesBean dress) {
        // Only the dress id is sent. The view receives the bean that was passed in, not the server
        // reply, so none of its fields are refreshed from the server.
        addSubscription(dressRepository.dressMyAvatar(dress.getId())
                .subscribe(o -> runOnView(view -> view.onSetDressSuccess(dress)),
                        throwable -> ToastUtils.showToast(throwable.getMessage())));
    }

    /**
     * 删除装饰; the view is told which dress changed once the server accepts it.
     */
    public void deleteDress(AvatarDressBean.DressesBean dress) {
        // The error path shows the throwable's message as a toast without checking for a view.
        addSubscription(dressRepository.deleteAvatarDress(dress.getId())
                .subscribe(o -> runOnView(view -> view.onDressChanged(dress)),
                        throwable -> ToastUtils.showToast(throwable.getMessage())));
    }

    /**
     * The "my dresses" tab's action; it removes the dress the same way as deleteDress.
     */
    public void takeOffDresses(AvatarDressBean.DressesBean dress) {
        // Taking a dress off is done by deleting it, so the view gets onDressChanged rather than a
        // separate callback.
        deleteDress(dress);
    }
}
