/*
 * Loads what the "mine" page shows for the logged-in user: the profile, the unread message count
 * and the time of the latest official message. Every loader checks the login state through
 * UserManager first and reads the token or user id at call time. loadUserInfo also writes the
 * fetched user into LoginManager as the current user, which is the only shared state this class
 * changes.
 */
package com.zentadex.quatetix.presenter;

import android.content.Context;

import com.zentadex.quatetix.model.bean.UserBean;
import com.zentadex.quatetix.presenter.view.UserView;
import com.zentadex.quatetix.repository.MineRepository;
import com.zentadex.quatetix.repository.manager.LoginManager;
import com.zentadex.quatetix.repository.manager.UserManager;

/**
 * 我的页面：用户信息、未读消息数、官方消息时间
 * A guest requests nothing and is shown an empty user. Failures are ignored and the
 * page keeps what it showed before.
 */
public class MinePresenter extends BasePresenter<UserView> {

    private MineRepository mineRepository = new MineRepository();

    public MinePresenter(Context context) {
        super(context);
    }

    /**
     * The fresh user is stored as the current user before the view gets it, so the cached bean
     * shown on the next loadData is the latest one. A guest gets an empty user, which clears what
     * the page showed of the last one.
     */
    public void loadUserInfo() {
        if (!UserManager.getInstance().isLogin()) {
            runOnView(view -> view.showUserInfo(new UserBean()));
            return;
        }
        // The profile is requested by token, while the two loaders below request by user id.
        addSubscription(mineRepository.loadUserInfo(UserManager.getInstance().getToken())
                .subscribe(user -> {
                    LoginManager.sharedInstance().setCurrentUser(user);
                    runOnView(view -> view.showUserInfo(user));
                }, e -> {
                }));
    }

    /**
     * 未读消息数
     */
    public void loadMessageCount() {
        if (!UserManager.getInstance().isLogin()) {
            // A guest's count and badge are left as they are, unlike loadUserInfo, which resets
            // the user.
            return;
        }
        addSubscription(mineRepository.loadUnreadMessageCount(UserManager.getInstance().getUserId())
                .subscribe(count -> runOnView(view -> view.updateMessageCount(count)), e -> {
                }));
    }

    /**
     * 官方消息的最新时间，页面拿它和上次查看的时间比较决定是否显示角标
     */
    public void loadBadgeCount() {
        if (!UserManager.getInstance().isLogin()) {
            return;
        }
        addSubscription(mineRepository.getOfficialMessageTime(UserManager.getInstance().getUserId())
                .subscribe(time -> runOnView(view -> view.showBadge(time)), e -> {
                }));
    }
}
