/*
 * Signs in through TestServer.login before each test, so the repositories act for a logged-in
 * reader. The end results are then checked against the StubServer: the shelf after following a
 * book, the daily sign flag before and after signing, and the coin balance and chapter access
 * around buying a VIP chapter. Every test gets a fresh server, so store changes such as a lowered
 * balance never carry over to the next one.
 */
package com.zentadex.quatetix.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zentadex.quatetix.TestServer;
import com.zentadex.quatetix.model.bean.ChapterBean;
import com.zentadex.quatetix.model.bean.CollectBookBean;
import com.zentadex.quatetix.repository.manager.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.StubServer;

/**
 * Jobs a signed-in reader does, through the repositories against the stand-in server: follow a
 * book onto the shelf, sign in for the day, buy a VIP chapter.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderJobsTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        TestServer.login("reader", "secret123");
        // Must come after login, because login ends with reset() and would otherwise remove the
        // synchronous schedulers again.
        TestServer.synchronousRx();
    }

    @After
    public void tearDown() {
        server.stop();
        TestServer.reset();
    }

    @Test
    public void followedBookAppearsOnTheShelf() {
        new BookDetailRepository().addBookshelf("2001", UserManager.getInstance().getToken()).blockingGet();
        List<CollectBookBean> shelf = new FollowRepository().fetchFollowBooks().blockingGet();
        boolean found = false;
        for (CollectBookBean book : shelf) {
            // Using |= keeps scanning the whole shelf; found ends true if any entry's book id is
            // "2001".
            found |= "2001".equals(book.getBook());
        }
        assertTrue(found);
    }

    @Test
    public void dailySignInMarksToday() {
        DailySignRepository repository = new DailySignRepository();
        assertFalse(repository.getDailySign().blockingGet().getCurrent_day_info().is_signed());
        repository.getUserSign().blockingGet();
        assertTrue(repository.getDailySign().blockingGet().getCurrent_day_info().is_signed());
    }

    @Test
    public void buyingAVipChapterSpendsCoinsAndUnlocksIt() {
        ReadRepository repository = new ReadRepository();
        MineRepository mine = new MineRepository();
        String userId = UserManager.getInstance().getUserId();
        // The balance arrives as a decimal string and is parsed and then truncated, so "100.0"
        // gives 100.
        int before = (int) Double.parseDouble(mine.getBalance(userId).blockingGet());
        assertTrue(repository.getChapterContent("1001", 100103L).blockingGet().getIsSubscribe());

        repository.subscribeChapter2("1001", 100103L).blockingGet();

        ChapterBean bought = repository.getChapterContent("1001", 100103L).blockingGet();
        assertFalse(bought.getIsSubscribe());
        assertNotNull(bought.getContent());
        // The purchase costs 20 coins: a balance of 100 must drop to 80.
        assertEquals(before - 20, (int) Double.parseDouble(mine.getBalance(userId).blockingGet()));
    }

    @Test
    public void aChapterCostingMoreThanTheBalanceIsRefused() {
        // Writes the amount straight into the server's store, leaving 5 coins, which is less than
        // the chapter's price of 20.
        server.store().userByName("reader").addProperty("amount", 5);
        try {
            new ReadRepository().subscribeChapter2("1001", 100103L).blockingGet();
            fail("a short balance must not buy the chapter");
        } catch (RuntimeException expected) {
        }
        // The refused purchase leaves the chapter behind the subscribe page.
        assertTrue(new ReadRepository().getChapterContent("1001", 100103L).blockingGet().getIsSubscribe());
    }
}
