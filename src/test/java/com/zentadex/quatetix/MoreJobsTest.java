/*
 * Exercises login, search, the community feed and coin-paid membership, through the login screen
 * and directly through the repositories, against a StubServer started for each test. setUp also
 * marks the user logged out, and tearDown stops the server and calls TestServer.reset, so no login
 * state carries between tests. The repository tests call TestServer.synchronousRx first, then
 * blockingGet on the returned single-value streams, so each result or error is read on the test
 * thread.
 */
package com.zentadex.quatetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.widget.EditText;

import com.zentadex.quatetix.model.bean.BookBean;
import com.zentadex.quatetix.model.bean.CommunityBean;
import com.zentadex.quatetix.repository.CommunityApi;
import com.zentadex.quatetix.repository.LoginRepository;
import com.zentadex.quatetix.repository.MemberRepository;
import com.zentadex.quatetix.repository.SearchRepository;
import com.zentadex.quatetix.repository.manager.LoginManager;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.ui.activity.login.AccountLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.StubServer;

/**
 * Password login on its screen, search, the community feed and buying membership with coins,
 * against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreJobsTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        LoginManager.sharedInstance().setLogin(false);
    }

    @After
    public void tearDown() {
        server.stop();
        TestServer.reset();
    }

    @Test
    public void passwordLoginScreenSignsTheUserIn() {
        AccountLoginActivity activity = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_account)).setText("reader");
        ((EditText) activity.findViewById(R.id.et_password)).setText("secret123");
        activity.findViewById(R.id.tv_login).performClick();
        // Waits for the user manager to report login, then reads the pen name the server holds for
        // reader.
        TestServer.waitFor(() -> UserManager.getInstance().isLogin());
        TestServer.waitFor(() -> true);
        assertEquals("书虫小明", UserManager.getInstance().getUserInfo().getPenname());
        // the screen that asked for login goes on
        TestServer.waitFor(activity::isFinishing);
    }

    @Test
    public void passwordLoginRefusesEmptyFieldsAndShowsTheServersMessage() {
        AccountLoginActivity activity = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        // Clicking with both fields empty must be refused on the screen itself, shown as the toast
        // prompting for the account.
        activity.findViewById(R.id.tv_login).performClick();
        TestServer.waitFor(() -> true);
        assertEquals("请输入账号", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_account)).setText("reader");
        ((EditText) activity.findViewById(R.id.et_password)).setText("wrong");
        activity.findViewById(R.id.tv_login).performClick();
        // With a wrong password the toast carries the server's own message; the user stays logged
        // out and the screen stays open.
        TestServer.waitFor(() -> "密码错误".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertFalse(UserManager.getInstance().isLogin());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void searchFindsABookByTitle() {
        TestServer.synchronousRx();
        // A search for part of a title must return the book with id 1001 first.
        List<BookBean> books = new SearchRepository().getSearchResult("青云").blockingGet();
        assertFalse(books.isEmpty());
        assertEquals("1001", books.get(0).getBook());
    }

    @Test
    public void communityFeedListsThePosts() {
        TestServer.synchronousRx();
        CommunityBean feed = new CommunityApi().getCommunityIndex("", 1).blockingGet();
        assertFalse(feed.getList().isEmpty());
    }

    @Test
    public void membershipIsBoughtWithCoinsOnlyWhenTheBalanceCovers() {
        TestServer.synchronousRx();
        // Logs in as author through the repository and sets the login flag directly, since no
        // login screen runs in this test.
        new LoginRepository().login("author", "author123").blockingGet();
        LoginManager.sharedInstance().setLogin(true);
        MemberRepository repository = new MemberRepository();
        try {
            // The author starts with 1000 coins against a 1500-coin plan, so the purchase must
            // fail. blockingGet surfaces the error as a RuntimeException, which the empty catch
            // expects.
            repository.buyMember("1", "mine").blockingGet();
            fail("1000 coins don't buy a 1500-coin plan");
        } catch (RuntimeException expected) {
        }
        // Raising the balance to 2000 in the server's store lets the same purchase succeed,
        // leaving 2000 - 1500 = 500 coins.
        server.store().userByName("author").addProperty("amount", 2000);
        repository.buyMember("1", "mine").blockingGet();
        assertTrue(server.store().isMember(server.store().userByName("author")));
        assertEquals(500, server.store().coins(server.store().userByName("author")));
    }
}
