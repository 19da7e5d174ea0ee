package com.zentadex.quatetix.presenter.view;

import com.zentadex.quatetix.model.bean.UserBean;

import com.quatetix.mvp.MvpView;

public interface UserView extends MvpView {
    /**
     * Takes a primitive long, so no null id can reach the view.
     */
    void showBadge(long user_id);

    void showUserInfo(UserBean user);

    /**
     * The argument is an int, unlike showBadge's long.
     */
    void updateMessageCount(int user_id);
}
