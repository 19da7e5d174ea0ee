/*
 * The user is parsed once in the constructor and then kept in a field that saveUser and setLogin
 * update together with the file. The flag and the auth code are read from SharedPreferences on
 * every call. Being logged in needs both the stored flag and a non-null user, and every user
 * getter and isVip go through isLogin. The writers are package-private, so only classes in this
 * package can change the state.
 */
package com.zentadex.quatetix.repository.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.zentadex.quatetix.QuateTixApplication;
import com.zentadex.quatetix.model.bean.UserBean;

/**
 * 当前登录用户
 * Keeps the logged-in user (as JSON of its UserBean), the auth code from the last login and the
 * login flag in the SharedPreferences file "user", so they survive restarts. The auth code is the
 * token the app sends with its requests; it is "" for a guest. LoginManager writes the state
 * (login success, logout), every other caller only reads it.
 */
public class UserManager {

    private static final String PREFS = "user";
    private static final String KEY_USER = "user_json";
    private static final String KEY_AUTH_CODE = "auth_code";
    private static final String KEY_LOGIN = "is_login";

    private static volatile UserManager instance;

    private final SharedPreferences prefs;
    private final Gson gson = new Gson();
    private UserBean user;

    private UserManager() {
        prefs = QuateTixApplication.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String json = prefs.getString(KEY_USER, null);
        if (json != null) {
            // A missing entry leaves user null, which keeps isLogin false whatever the stored flag
            // says.
            user = gson.fromJson(json, UserBean.class);
        }
    }

    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    public boolean isLogin() {
        // Both parts are needed, because the flag can be true while no user is held, for example
        // after setLogin(true) without saveUser.
        return prefs.getBoolean(KEY_LOGIN, false) && user != null;
    }

    public boolean isGuest() {
        return !isLogin();
    }

    /**
     * @return true when the logged-in user is a member
     */
    public boolean isVip() {
        // isLogin runs first and guarantees that user is non-null, so getIs_member is never called
        // on null. Any value other than 1 counts as not a member.
        return isLogin() && user.getIs_member() == 1;
    }

    /**
     * @return the request token: the auth code of the logged-in user, "" for a guest
     */
    public String getToken() {
        return getAuthCode();
    }

    public String getAuthCode() {
        return prefs.getString(KEY_AUTH_CODE, "");
    }

    /**
     * @return the id of the logged-in user, "" for a guest
     */
    public String getUserId() {
        UserBean current = getUser();
        // A guest, or a user whose getUser() is null, gets "".
        return current == null || current.getUser() == null ? "" : current.getUser();
    }

    /**
     * @return the logged-in user, or null for a guest
     */
    public UserBean getUser() {
        return isLogin() ? user : null;
    }

    public UserBean getUserBean() {
        return getUser();
    }

    public UserBean getCurrentUser() {
        return getUser();
    }

    public UserBean getUserInfo() {
        return getUser();
    }

    // --- 写入（LoginManager） ---

    void saveAuthCode(String authCode) {
        // null is stored as "", so getAuthCode returns "" rather than null in that case.
        prefs.edit().putString(KEY_AUTH_CODE, authCode == null ? "" : authCode).apply();
    }

    void saveUser(UserBean userBean) {
        // The field is set first, so the new user is available in memory before apply finishes the
        // write. Passing null removes the stored JSON.
        user = userBean;
        if (userBean == null) {
            prefs.edit().remove(KEY_USER).apply();
        } else {
            prefs.edit().putString(KEY_USER, gson.toJson(userBean)).apply();
        }
    }

    /**
     * false logs out: the user and the auth code are removed as well.
     */
    void setLogin(boolean login) {
        if (login) {
            prefs.edit().putBoolean(KEY_LOGIN, true).apply();
        } else {
            user = null;
            // One editor clears the flag, the user and the auth code together, so the file is not
            // left with a logged-out flag next to an old user or code.
            prefs.edit().putBoolean(KEY_LOGIN, false).remove(KEY_USER).remove(KEY_AUTH_CODE).apply();
        }
    }

    /**
     * The stored user, whether or not the login flag is set yet.
     */
    UserBean getStoredUser() {
        // Skips isLogin, so during login, between saveUser and setLogin(true), it returns the new
        // user while getUser still returns null.
        return user;
    }
}
