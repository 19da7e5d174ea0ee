/*
 * Holds no state: each method fetches the UserManager singleton and forwards the call to it. The
 * writers it forwards to are package-private in UserManager, so code outside this package must
 * change login state through this class.
 */
package com.zentadex.quatetix.repository.manager;

import com.zentadex.quatetix.model.bean.UserBean;

/**
 * 登录状态读写
 * The login flow stores here: the auth code when the login request answers (saveAuthCode), then
 * the user (setCurrentUser) and the flag (setLogin(true)). setLogin(false) logs out. The state
 * itself lives in {@link UserManager}, so both always agree.
 */
public class LoginManager {

    private static final LoginManager instance = new LoginManager();

    private LoginManager() {
    }

    public static LoginManager sharedInstance() {
        return instance;
    }

    private UserManager users() {
        return UserManager.getInstance();
    }

    public boolean isLogin() {
        return users().isLogin();
    }

    public void setLogin(boolean login) {
        users().setLogin(login);
    }

    /**
     * @return the user stored by the last login (also while the login flag is still being set)
     */
    public UserBean getCurrentUser() {
        return users().getStoredUser();
    }

    public void setCurrentUser(UserBean user) {
        users().saveUser(user);
    }

    /**
     * Unlike getCurrentUser, this returns null until setLogin(true) has run, even when a user is
     * already saved, and returns null again after logout.
     */
    public UserBean getUserBean() {
        return users().getUser();
    }

    public void saveAuthCode(String authCode) {
        users().saveAuthCode(authCode);
    }

    public String getAuthCode() {
        return users().getAuthCode();
    }

    public String getToken() {
        return users().getToken();
    }

    public String getUserId() {
        return users().getUserId();
    }
}
