/*
 * Exercises the repositories through Retrofit against a StubServer started fresh for each test,
 * with Rx made synchronous so blockingGet returns the reply directly. It covers how
 * HttpResultFunction treats the header result code and how login checks the stored password. It
 * also covers how chapter content follows access for a guest: free, VIP, sealed and unknown
 * chapters. setUp marks the user as logged out, so every request here is a guest's.
 */
package com.zentadex.quatetix.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zentadex.quatetix.TestServer;
import com.zentadex.quatetix.model.bean.ChapterBean;
import com.zentadex.quatetix.model.bean.HttpResult;
import com.zentadex.quatetix.model.bean.UserBean;
import com.zentadex.quatetix.repository.manager.LoginManager;
import com.zentadex.quatetix.utils.EncryptUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * Repositories → Retrofit interfaces → the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {

    private StubServer server;

    @Before
    public void setUp() {
        // Installed before each test and removed by reset() in tearDown, so the trampoline
        // schedulers do not leak into later test classes.
        TestServer.synchronousRx();
        server = TestServer.start();
        LoginManager.sharedInstance().setLogin(false);
    }

    @After
    public void tearDown() {
        server.stop();
        TestServer.reset();
    }

    /**
     * The JSON is built by hand so that a null message becomes a JSON null rather than the text
     * "null"; for example, result(2, m) has header result 2, and the body is always the string
     * "b".
     */
    private static HttpResult<String> result(int code, String message) {
        return new com.google.gson.Gson().fromJson(
                "{\"header\":{\"result\":" + code + ",\"message\":" + (message == null ? "null" : "\"" + message + "\"") + "},\"body\":\"b\"}",
                new com.google.gson.reflect.TypeToken<HttpResult<String>>() {}.getType());
    }

    @Test
    public void resultFunctionReleasesBodyOnlyForZero() {
        BaseRepository.HttpResultFunction<String> function = new BaseRepository.HttpResultFunction<>();
        // A result code of 0 releases the body as is.
        assertEquals("b", function.apply(result(0, "")));
        try {
            function.apply(result(2, "章节不存在"));
            fail();
        } catch (RuntimeException e) {
            assertEquals("章节不存在", e.getMessage());
        }
        // A non-zero code with a null message still throws, but carries the function's own fixed
        // fallback text instead of a server message.
        try {
            function.apply(result(1, null));
            fail();
        } catch (RuntimeException e) {
            assertEquals("数据异常", e.getMessage());
        }
    }

    @Test
    public void loginChecksTheStoredPassword() {
        LoginRepository repository = new LoginRepository();
        try {
            repository.login("reader", "wrong-password").blockingGet();
            fail("a wrong password must not log in");
        } catch (RuntimeException e) {
            // Only that some non-empty message arrives is checked, not its wording.
            assertFalse(e.getMessage().isEmpty());
        }
        UserBean user = repository.login("reader", "secret123").blockingGet();
        assertEquals("书虫小明", user.getPenname());
    }

    @Test
    public void chapterContentFollowsAccessState() {
        ReadRepository repository = new ReadRepository();
        ChapterBean free = repository.getChapterContent("1001", 100101L).blockingGet();
        assertFalse(free.getIsSubscribe());
        // Free content arrives as two parts joined by a marker and is split at the marker's first
        // occurrence only; the parts are passed to decode in reverse order, and the decoded text
        // must not be empty.
        String[] parts = free.getContent().split("a2o@", 2);
        assertFalse(EncryptUtils.decode(null, parts[1], parts[0]).isEmpty());

        // a VIP chapter stays behind the subscribe page for a guest
        ChapterBean locked = repository.getChapterContent("1001", 100103L).blockingGet();
        assertTrue(locked.getIsSubscribe());
        assertNull(locked.getContent());

        // a sealed chapter comes back with its unseal seats and is_vip forced to 0
        ChapterBean sealed = repository.getChapterContent("1002", 100202L).blockingGet();
        assertEquals(0, sealed.getIs_vip());

        try {
            // An unknown chapter id surfaces as a RuntimeException thrown from blockingGet.
            repository.getChapterContent("1001", 999999L).blockingGet();
            fail("an unknown chapter is an error");
        } catch (RuntimeException expected) {
        }
    }
}
