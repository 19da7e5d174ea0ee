package com.zentadex.quatetix.presenter.view;

import com.zentadex.quatetix.model.bean.UserBean;

import com.quatetix.mvp.MvpView;

public interface UserView extends MvpView {
    /**
     * Takes a primitive long, so no null id can reach the view.
     */
    void showUserId(long user_id);

    void showUser(UserBean user);

    /**
     * The argument is an int, unlike showUserId's long.
     */
    void showUserStatus(int user_id);
}
