/*
 * Robolectric tests follow a book from the discover tab to its page and on to following, the
 * catalog, rating, reading and writing reviews, and moderation, checking both the screens and what
 * reached the StubServer's store. Each test starts a server and begins logged out; tests that need
 * a user log in themselves. tapBookOnDiscover finds and taps a book cell and returns the started
 * intent, and openDetail builds the page from it. rowTexts and reviewRow force a RecyclerView
 * layout so that rows exist to be read. rateOf, review and onServerShelf read the store directly,
 * so the tests can see what the app sent. Every next screen is built by the test from the intent
 * the previous one started.
 */
package com.zentadex.quatetix.ui.activity.look;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentadex.quatetix.IndexMainActivity;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.TestServer;
import com.zentadex.quatetix.repository.local.BookRepository;
import com.zentadex.quatetix.repository.manager.LoginManager;
import com.zentadex.quatetix.ui.view.BookVerticalView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import stubserver.StubServer;

/**
 * The book page and its reviews (jobs 7–12), reached from the main screen's discover tab, against
 * the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class BookDetailTest {

    /**
     * Started per test; helpers read and change its store to check and arrange the server side.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        // Every test begins logged out; a test that needs a user calls TestServer.login itself
        // before building screens.
        LoginManager.sharedInstance().setLogin(false);
        // the local shelf is kept by the app's singleton between tests
        BookRepository.getInstance().syncCollectBooks();
    }

    @After
    public void tearDown() {
        // The always-true poll gives queued work one pass before the server stops.
        TestServer.waitFor(() -> true);
        server.stop();
        TestServer.reset();
    }

    /** Like TestServer.waitFor, and lets the clock run on for tasks posted with a delay (pull-to-refresh). */
    private static void waitWithClock(java.util.function.BooleanSupplier condition) {
        // Each poll first moves the main looper's clock on by 100 ms, so a task posted with a 300
        // ms delay has run by the third poll.
        TestServer.waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    private static String text(android.app.Activity activity, int id) {
        // The id must name a TextView in the activity; a missing view makes this throw rather than
        // return a value.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Main screen, discover tab, tap the book cell showing the title; returns the page's intent. */
    private static Intent tapBookOnDiscover(String title) {
        // Builds a fresh main activity on each call, so each page reached this way comes from a
        // new main screen.
        return tapBookOnDiscover(Robolectric.buildActivity(IndexMainActivity.class).setup().get(), title);
    }

    private static Intent tapBookOnDiscover(IndexMainActivity main, String title) {
        TabHost tabHost = main.findViewById(android.R.id.tabhost);
        // Index 1, counting from 0, is the discover tab.
        tabHost.getTabWidget().getChildTabViewAt(1).performClick();
        View root = main.getWindow().getDecorView();
        TestServer.waitFor(() -> {
            // Each poll first looks for the cell; only when it is missing does it scroll, so the
            // search stops as soon as the book is bound.
            if (TestServer.find(root, v -> v instanceof BookVerticalView
                    && title.equals(((TextView) v.findViewById(R.id.tv_bookname)).getText().toString())) != null) return true;
            // a book further down shows as the user scrolls the channel's list
            View list = TestServer.find(root, v -> v instanceof RecyclerView && v.isShown() && v.canScrollVertically(1));
            if (list != null) list.scrollBy(0, 200);
            return false;
        });
        // The cell is searched for again because the polling lambda only returns a boolean, not
        // the view it found.
        TestServer.find(root, v -> v instanceof BookVerticalView
                && title.equals(((TextView) v.findViewById(R.id.tv_bookname)).getText().toString())).performClick();
        // getNextStartedActivity takes the intent off the queue, so later lookups in the same test
        // see only newer starts.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(BookDetailNewActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static BookDetailNewActivity openDetail(String title) {
        Intent intent = tapBookOnDiscover(title);
        BookDetailNewActivity detail = Robolectric.buildActivity(BookDetailNewActivity.class, intent).setup().get();
        // The page counts as loaded once its title matches the tapped title, meaning the server's
        // book answer has been bound.
        TestServer.waitFor(() -> title.equals(text(detail, R.id.tv_book_name)));
        return detail;
    }

    @Test
    public void job7_detailPageFromTheDiscoverTabShowsTheServersBook() {
        Intent intent = tapBookOnDiscover("青云志异");
        assertEquals("1001", intent.getStringExtra("book"));
        // The discover tab tags the page's start with this extra_params value, as the catalog does
        // with its own.
        assertEquals("from=home", intent.getStringExtra("extra_params"));
        BookDetailNewActivity detail = Robolectric.buildActivity(BookDetailNewActivity.class, intent).setup().get();
        TestServer.waitFor(() -> "青云志异".equals(text(detail, R.id.tv_book_name)));
        assertTrue(text(detail, R.id.tv_writer).contains("墨染"));
        assertEquals("少年踏入青云山门，一步步揭开宗门旧案。", text(detail, R.id.tv_intro));
        // The store has one rating for this book, so the shown average is that rating's score; the
        // rating test later adds an 8 and expects (9 + 8) / 2 = 8.5.
        assertEquals("9.0分", text(detail, R.id.tv_rate_score));
        assertEquals("1人评分", text(detail, R.id.tv_rate_people));
        assertEquals("查看全部2条评论", text(detail, R.id.tv_more_comment));
        assertEquals("青云山门", text(detail, R.id.tv_fan_coil_name));
        // the guards arrive in their own call
        TestServer.waitFor(() -> "1".equals(text(detail, R.id.tv_guard_num)));
        // share opens the share sheet for this book
        detail.findViewById(R.id.iv_menu_share).performClick();
        // The share sheet is a fragment added under the tag "share"; its presence is the only
        // thing checked.
        TestServer.waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("share") != null);
        // the comic edition's icon opens that book's page
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_peripheral).getVisibility());
        detail.findViewById(R.id.iv_peripheral2).performClick();
        Intent comic = shadowOf(detail).getNextStartedActivity();
        assertEquals(BookDetailNewActivity.class.getName(), comic.getComponent().getClassName());
        // 2002 is the comic edition's book id, and the page it starts is the same
        // BookDetailNewActivity.
        assertEquals("2002", comic.getStringExtra("book"));
        BookDetailNewActivity comicPage = Robolectric.buildActivity(BookDetailNewActivity.class, comic).setup().get();
        TestServer.waitFor(() -> "龙骑少年".equals(text(comicPage, R.id.tv_book_name)));
    }

    @Test
    public void job7_withNoAdTheFeedAdSlotHides() {
        TestServer.login("reader", "secret123");
        BookDetailNewActivity detail = openDetail("青云志异");
        // the slot gets the ad's view, then the ad network answers that it has no ad
        TestServer.waitFor(() -> detail.mFeedAdContainer.getChildCount() > 0 && detail.mFeedAdContainer.getVisibility() == View.GONE);
    }

    private boolean onServerShelf(String user, String book) {
        // Scans the user's "shelf" array in the store, matching each entry's "book" id as a
        // string; an empty shelf gives false.
        for (com.google.gson.JsonElement e : server.store().userByName(user).getAsJsonArray("shelf")) {
            if (book.equals(e.getAsJsonObject().get("book").getAsString())) return true;
        }
        return false;
    }

    @Test
    public void job8_followFromTheDetailPageAndUnfollowOnTheShelfChangeServerAndLocalShelf() {
        TestServer.login("reader", "secret123");
        IndexMainActivity main = Robolectric.buildActivity(IndexMainActivity.class).setup().get();
        TabHost tabHost = main.findViewById(android.R.id.tabhost);
        tabHost.getTabWidget().getChildTabViewAt(0).performClick();
        // The shelf tab syncs the server's shelf into BookRepository; waiting until 1001 arrives
        // proves the sync ran, so the null for 1002 afterwards means it really is absent.
        waitWithClock(() -> BookRepository.getInstance().getCollectBook("1001") != null);
        assertNull(BookRepository.getInstance().getCollectBook("1002"));

        Intent intent = tapBookOnDiscover(main, "星河旅人");
        BookDetailNewActivity detail = Robolectric.buildActivity(BookDetailNewActivity.class, intent).setup().get();
        TestServer.waitFor(() -> "星河旅人".equals(text(detail, R.id.tv_book_name)));
        // The follower count shown in brackets goes from 80 to 81 after following and back to 80
        // after unfollowing.
        assertEquals("（80）", text(detail, R.id.tv_follow_num));
        detail.findViewById(R.id.ll_follow).performClick();
        // Waits on the server's store, not the page, because the shelf entry is what the follow
        // request must produce.
        waitWithClock(() -> onServerShelf("reader", "1002"));
        assertEquals("（81）", text(detail, R.id.tv_follow_num));
        // back on the main screen the bookshelf tab syncs with the server into the local collection
        tabHost.getTabWidget().getChildTabViewAt(0).performClick();
        waitWithClock(() -> BookRepository.getInstance().getCollectBook("1002") != null);
        assertEquals("星河旅人", BookRepository.getInstance().getCollectBook("1002").getV_book());
        // the page opened again knows the book is followed
        BookDetailNewActivity again = Robolectric.buildActivity(BookDetailNewActivity.class, tapBookOnDiscover(main, "星河旅人")).setup().get();
        TestServer.waitFor(() -> "已追".equals(text(again, R.id.tv_follow)));
        // A followed book's follow button is left unclickable, so it cannot be followed twice.
        assertTrue(!again.findViewById(R.id.ll_follow).isClickable());

        // unfollow on the shelf (edit, choose all, delete): gone from the server and the local shelf
        tabHost.getTabWidget().getChildTabViewAt(0).performClick();
        // Waits until the fragment under the current tab's tag is the bookshelf and has its view;
        // before that the cast and getScrollableView below have nothing to work on.
        TestServer.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(tabHost.getCurrentTabTag()) instanceof com.zentadex.quatetix.ui.fragment.BookshelfFragment
                && ((com.zentadex.quatetix.ui.fragment.BookshelfFragment) main.getSupportFragmentManager().findFragmentByTag(tabHost.getCurrentTabTag())).getView() != null);
        RecyclerView shelf = (RecyclerView) ((com.zentadex.quatetix.ui.fragment.BookshelfFragment)
                main.getSupportFragmentManager().findFragmentByTag(tabHost.getCurrentTabTag())).getScrollableView();
        // The shelf rows may be bound by a delayed refresh, hence the clock-advancing wait.
        waitWithClock(() -> rowTexts(shelf, R.id.tv_bookname).contains("星河旅人"));
        main.findViewById(R.id.iv_edit).performClick();
        // Each tap is given a pass before the next button is looked up, since edit mode must show
        // the choose-all and delete controls first.
        TestServer.waitFor(() -> true);
        main.findViewById(R.id.tv_option_all).performClick();
        TestServer.waitFor(() -> true);
        main.findViewById(R.id.rl_delete_follow).performClick();
        // Deleting must reach both the server's shelf and the local collection.
        waitWithClock(() -> !onServerShelf("reader", "1002") && BookRepository.getInstance().getCollectBook("1002") == null);
        BookDetailNewActivity after = Robolectric.buildActivity(BookDetailNewActivity.class, tapBookOnDiscover(main, "星河旅人")).setup().get();
        TestServer.waitFor(() -> "星河旅人".equals(text(after, R.id.tv_book_name)));
        assertEquals("（80）", text(after, R.id.tv_follow_num));
        assertEquals("追书", text(after, R.id.tv_follow));
    }

    /** The texts of one view id in the rows a list shows, after laying it out. */
    private static java.util.List<String> rowTexts(RecyclerView list, int id) {
        // A RecyclerView creates rows only when laid out, so the list is measured and laid out at
        // exactly 1080 by 4000 px; only rows that fit in that height are bound and returned. Rows
        // without the id are skipped.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = list.getChildAt(i).findViewById(id);
            if (tv != null) texts.add(tv.getText().toString());
        }
        return texts;
    }

    @Test
    public void job9_catalogListsTheChaptersAndOpensTheReaderOfTheBooksType() {
        BookDetailNewActivity detail = openDetail("猫咪侦探");
        detail.findViewById(R.id.cl_category).performClick();
        TestServer.waitFor(() -> true);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(BookCategoryActivity.class.getName(), intent.getComponent().getClassName());
        // The default of 0 makes a missing extra fail; type 2 is what later opens the comic
        // reader.
        assertEquals(2, intent.getIntExtra("book_type", 0));

        BookCategoryActivity catalog = Robolectric.buildActivity(BookCategoryActivity.class, intent).setup().get();
        assertEquals("猫咪侦探", text(catalog, R.id.tv_title));
        RecyclerView list = catalog.findViewById(R.id.recycler_view);
        TestServer.waitFor(() -> rowTexts(list, R.id.tv_chapter).size() == 3);
        assertEquals(java.util.Arrays.asList("第1话 丢失的鱼干", "第2话 夜半的脚印", "第3话 真相"), rowTexts(list, R.id.tv_chapter));

        // Child 1 is the second row, which the reader receives as chapter_pos 1, counting from 0.
        list.getChildAt(1).performClick();
        Intent reader = shadowOf(catalog).getNextStartedActivity();
        assertEquals(com.zentadex.quatetix.ui.activity.reader.ReadComicActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals("2001", reader.getStringExtra("book"));
        // The default of -1 tells a missing extra apart from a real position 0.
        assertEquals(1, reader.getIntExtra("chapter_pos", -1));
        assertEquals("from=catalog", reader.getStringExtra("extra_params"));
    }

    private static View withText(android.app.Activity activity, String text) {
        // Only shown TextViews whose whole text equals the given text match; null means none is on
        // screen.
        return TestServer.find(activity.getWindow().getDecorView(), v -> v instanceof TextView && v.isShown()
                && text.equals(((TextView) v).getText().toString()));
    }

    private com.google.gson.JsonObject rateOf(String book, String user) {
        // Scans the book's "rates" array in the store for the given user id as a string; null
        // means that user has not rated it.
        for (com.google.gson.JsonElement e : server.store().book(book).getAsJsonArray("rates")) {
            if (user.equals(e.getAsJsonObject().get("user").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void job10_rateTheBookFromItsPage() {
        TestServer.login("reader", "secret123");
        BookDetailNewActivity detail = openDetail("青云志异");
        // The rate button's effect depends on this per-user book data, as the next test shows, so
        // the tap waits until it has loaded.
        TestServer.waitFor(() -> BookDetailNewActivity.Companion.getBookUser(detail) != null);
        detail.findViewById(R.id.tv_rate).performClick();
        TestServer.waitFor(() -> true);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(BookRateActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1001", intent.getStringExtra("book"));

        BookRateActivity rate = Robolectric.buildActivity(BookRateActivity.class, intent).setup().get();
        // the tags come from the server, after the add-tag entry
        TestServer.waitFor(() -> withText(rate, "剧情好") != null);
        assertNotNull(withText(rate, "自定义"));
        // done without a score is refused
        withText(rate, "完成").performClick();
        TestServer.waitFor(() -> true);
        // Nothing is sent without a score; only the toast shows, and the screen stays open.
        assertEquals("请先给作品评分", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // The fourth star is stored as score 8, two points per star.
        rate.findViewById(R.id.ll_rate4).performClick();
        TestServer.waitFor(() -> true);
        ViewGroup tags = rate.findViewById(R.id.layout_tag);
        // Each child of the tag layout is checked for a TextView holding the tag, and the child
        // itself is clicked, because the click is handled on the child and not on the text.
        for (int i = 0; i < tags.getChildCount(); i++) {
            if (TestServer.find(tags.getChildAt(i), v -> v instanceof TextView && "剧情好".contentEquals(((TextView) v).getText())) != null) {
                tags.getChildAt(i).performClick();
            }
        }
        // and a tag of the reader's own
        rate.mEmoticonKeyBoard.getEtChat().setText("烧脑");
        // The keyboard's send button adds the typed text as a custom tag rather than sending a
        // message.
        rate.mEmoticonKeyBoard.getBtnSend().performClick();
        withText(rate, "完成").performClick();
        // 10001 is the reader's user id in the store; the rating appears there only once the
        // submit request has been handled.
        TestServer.waitFor(() -> rateOf("1001", "10001") != null);
        assertEquals(8, rateOf("1001", "10001").get("score").getAsInt());
        // The tags are stored in the order chosen: the server's tag first, then the custom one.
        assertEquals("[\"剧情好\",\"烧脑\"]", rateOf("1001", "10001").getAsJsonArray("tags").toString());
        // the rating's detail page follows, with the book's new average
        TestServer.waitFor(() -> shadowOf(rate).peekNextStartedActivity() != null);
        Intent next = shadowOf(rate).getNextStartedActivity();
        assertEquals(BookRateDetailActivity.class.getName(), next.getComponent().getClassName());
        BookRateDetailActivity rateDetail = Robolectric.buildActivity(BookRateDetailActivity.class, next).setup().get();
        // The average now covers both ratings: (9 + 8) / 2 = 8.5.
        TestServer.waitFor(() -> "8.5".equals(text(rateDetail, R.id.tv_score)));
        // one of the two ratings in the 10-point row
        assertEquals("50%（1人）", text(rateDetail, R.id.tv_rate_detail5));
    }

    @Test
    public void job10_backOnTheBooksPageAfterRatingItsRateOpensTheRatingsDetail() {
        TestServer.login("reader", "secret123");
        // The controller is kept so the test can drive the page's lifecycle while the rating
        // screen covers it.
        org.robolectric.android.controller.ActivityController<BookDetailNewActivity> page =
                Robolectric.buildActivity(BookDetailNewActivity.class, tapBookOnDiscover("青云志异")).setup();
        BookDetailNewActivity detail = page.get();
        TestServer.waitFor(() -> BookDetailNewActivity.Companion.getBookUser(detail) != null);
        detail.findViewById(R.id.tv_rate).performClick();
        // the rating screen covers the book's page
        page.pause().stop();
        BookRateActivity rate = TestServer.next(detail, BookRateActivity.class);
        TestServer.waitFor(() -> withText(rate, "完成") != null);
        rate.findViewById(R.id.ll_rate4).performClick();
        withText(rate, "完成").performClick();
        // Both must hold: the rating is in the store, and the rating screen has started its next
        // activity, so submission is complete.
        TestServer.waitFor(() -> rateOf("1001", "10001") != null && shadowOf(rate).peekNextStartedActivity() != null);

        // After the return, the same rate tap opens the rating's detail page instead of the rating
        // screen, because the page now knows the user has rated.
        page.restart().resume();
        detail.findViewById(R.id.tv_rate).performClick();
        TestServer.waitFor(() -> true);
        assertEquals(BookRateDetailActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    private static java.io.File picture() {
        try {
            // Writes an 8 by 8 PNG to a new temporary file on each call, so every picked image has
            // its own path; an IOException fails the test as an AssertionError.
            java.io.File file = java.io.File.createTempFile("pick", ".png");
            android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
                bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            return file;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private com.google.gson.JsonObject review(String id) {
        // Looks up the review by its "review" id in the store's "reviews" list; a deleted review
        // gives null, which the moderation test waits for.
        return server.store().find("reviews", "review", id);
    }

    /** The row of a review list whose text is the given content. */
    private static View reviewRow(RecyclerView list, String content) {
        // Called only to lay out the list so its rows exist; the texts it returns are not needed.
        rowTexts(list, R.id.tv_content);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = list.getChildAt(i).findViewById(R.id.tv_content);
            // Matches on contains, so the row's content text may hold more than the given content.
            if (tv != null && tv.getText().toString().contains(content)) return list.getChildAt(i);
        }
        return null;
    }

    private static int shownReplies(View row) {
        android.widget.ListView replies = row.findViewById(R.id.lv_reply);
        // Counts the replies the row's list shows; a hidden list or one without an adapter counts
        // as 0, and the count can be below the review's total, as the reply-count test shows with
        // three of four.
        return replies.getVisibility() == View.VISIBLE && replies.getAdapter() != null ? replies.getAdapter().getCount() : 0;
    }

    private static BookCommentDetailActivity openReviewList(BookDetailNewActivity detail) {
        detail.findViewById(R.id.tv_more_comment).performClick();
        TestServer.waitFor(() -> true);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(BookCommentDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The full review list is opened for the same book, 1001, as the page.
        assertEquals("1001", intent.getStringExtra("book"));
        return Robolectric.buildActivity(BookCommentDetailActivity.class, intent).setup().get();
    }

    @Test
    public void job11_readReplyAndModerateTheReviews() {
        TestServer.login("reader", "secret123");
        BookDetailNewActivity detail = openDetail("青云志异");
        // the page shows the book's first reviews
        RecyclerView onPage = detail.findViewById(R.id.recycler_comment);
        // This is the page's own short list of reviews, separate from the full list opened next.
        TestServer.waitFor(() -> reviewRow(onPage, "掌门这条线埋得真深！") != null);

        BookCommentDetailActivity reviews = openReviewList(detail);
        RecyclerView list = reviews.findViewById(R.id.recycler_view);
        waitWithClock(() -> reviewRow(list, "掌门这条线埋得真深！") != null && reviewRow(list, "求加更") != null);
        // Review 7001 starts with one reply in the store; the reply posted below makes two.
        assertEquals(1, shownReplies(reviewRow(list, "掌门这条线埋得真深！")));
        // a reader without moderation rights gets no option menu
        assertEquals(View.GONE, reviewRow(list, "求加更").findViewById(R.id.iv_option).getVisibility());

        reviewRow(list, "掌门这条线埋得真深！").performClick();
        // Tapping a review row aims the keyboard at that review, with a hint naming its reviewer.
        assertEquals("回复vipreader", reviews.mEmoticonKeyBoard.getEtChat().getHint().toString());
        reviews.mEmoticonKeyBoard.getEtChat().setText("伏笔收得漂亮");
        reviews.mEmoticonKeyBoard.getBtnSend().performClick();
        // The new reply is appended after the existing one, so it sits at index 1.
        TestServer.waitFor(() -> review("7001").getAsJsonArray("replys").size() == 2);
        assertEquals("伏笔收得漂亮", review("7001").getAsJsonArray("replys").get(1).getAsJsonObject().get("content").getAsString());
        // the list loads again and the review shows both replies
        waitWithClock(() -> reviewRow(list, "掌门这条线埋得真深！") != null && shownReplies(reviewRow(list, "掌门这条线埋得真深！")) == 2);

        // the book's author, who has a review of their own here, moderates: pin, delete, mute
        com.google.gson.JsonObject own = review("7002").deepCopy();
        own.addProperty("review", "7009");
        own.addProperty("user", "10003");
        own.addProperty("content", "作者来了");
        // Added straight to the store's list, so the next review load returns it.
        server.store().list("reviews").add(own);
        TestServer.login("author", "author123");
        // A new page and review list are built so they load under the author's login.
        BookCommentDetailActivity moderated = openReviewList(openDetail("青云志异"));
        RecyclerView modList = moderated.findViewById(R.id.recycler_view);
        waitWithClock(() -> reviewRow(modList, "求加更") != null);
        assertEquals(View.VISIBLE, reviewRow(modList, "求加更").findViewById(R.id.iv_option).getVisibility());
        reviewRow(modList, "求加更").findViewById(R.id.iv_option).performClick();
        tapSheetItem("置顶");
        // Pinning is seen on the server as the review's "order" becoming 1.
        TestServer.waitFor(() -> review("7002").get("order").getAsInt() == 1);
        reviewRow(modList, "求加更").findViewById(R.id.iv_option).performClick();
        tapSheetItem("删除");
        TestServer.waitFor(() -> review("7002") == null);
        // After the store drops the review, the list must also reload without its row.
        waitWithClock(() -> reviewRow(modList, "求加更") == null);
        reviewRow(modList, "掌门这条线埋得真深！").findViewById(R.id.iv_option).performClick();
        tapSheetItem("禁言");
        // The mute dialog is a fragment found by its tag "block"; its dialog may not exist yet,
        // hence the wait below.
        androidx.fragment.app.DialogFragment block = (androidx.fragment.app.DialogFragment) moderated.getSupportFragmentManager().findFragmentByTag("block");
        TestServer.waitFor(() -> block.getDialog() != null);
        block.getDialog().findViewById(R.id.tv_confirm).performClick();
        // The muted reviewer's id, 10002, is recorded under the book's "blocked" object in the
        // store.
        TestServer.waitFor(() -> server.store().book("1001").has("blocked") && server.store().book("1001").getAsJsonObject("blocked").has("10002"));
    }

    @Test
    public void ruleALikeCountsOnceAndTheIconStaysOn() {
        TestServer.login("reader", "secret123");
        // The full review list is built directly for book 1001, without going through the book's
        // page.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), BookCommentDetailActivity.class);
        intent.putExtra("book", "1001");
        BookCommentDetailActivity reviews = Robolectric.buildActivity(BookCommentDetailActivity.class, intent).setup().get();
        RecyclerView list = reviews.findViewById(R.id.recycler_view);
        waitWithClock(() -> reviewRow(list, "求加更") != null);
        // a review the reader liked before comes from the server already on
        assertTrue(reviewRow(list, "掌门这条线埋得真深！").findViewById(R.id.iv_like).isSelected());
        // The like icon is both selected and disabled, which is what keeps a like from being
        // counted twice.
        assertTrue(!reviewRow(list, "掌门这条线埋得真深！").findViewById(R.id.iv_like).isEnabled());

        View row = reviewRow(list, "求加更");
        assertEquals("0", ((TextView) row.findViewById(R.id.tv_like_count)).getText().toString());
        row.findViewById(R.id.iv_like).performClick();
        // The like is counted on the server as one entry in the review's "likes" array.
        TestServer.waitFor(() -> review("7002").getAsJsonArray("likes").size() == 1);
        TestServer.waitFor(() -> "1".equals(((TextView) row.findViewById(R.id.tv_like_count)).getText().toString()));
        assertTrue(row.findViewById(R.id.iv_like).isSelected());
        assertTrue(!row.findViewById(R.id.iv_like).isEnabled());
        assertEquals("点赞成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ruleTheReplyCountOpensTheRestOfTheReplies() {
        TestServer.login("reader", "secret123");
        com.google.gson.JsonArray replys = review("7001").getAsJsonArray("replys");
        // Three copies of the first reply, ids 7200 to 7202, are added, giving four replies in
        // all.
        for (int i = 0; i < 3; i++) {
            com.google.gson.JsonObject reply = replys.get(0).getAsJsonObject().deepCopy();
            reply.addProperty("reply", 7200 + i);
            reply.addProperty("content", "第" + (i + 2) + "条回复");
            replys.add(reply);
        }
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), BookCommentDetailActivity.class);
        intent.putExtra("book", "1001");
        BookCommentDetailActivity reviews = Robolectric.buildActivity(BookCommentDetailActivity.class, intent).setup().get();
        RecyclerView list = reviews.findViewById(R.id.recycler_view);
        waitWithClock(() -> reviewRow(list, "掌门这条线埋得真深！") != null);
        View row = reviewRow(list, "掌门这条线埋得真深！");
        // three replies show, the count names the rest
        assertEquals(3, shownReplies(row));
        TextView more = row.findViewById(R.id.tv_more_reply);
        assertEquals(View.VISIBLE, more.getVisibility());
        // Four replies minus the three shown leaves 1 for this text.
        assertEquals("更多1条萌回...", more.getText().toString());
        more.performClick();
        Intent next = shadowOf(reviews).getNextStartedActivity();
        assertEquals(BookCommentMoreActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7001", next.getStringExtra("review"));
        // The full reply count travels with the intent so the next screen knows the total.
        assertEquals(4, next.getIntExtra("total_reply_count", 0));
        BookCommentMoreActivity more4 = Robolectric.buildActivity(BookCommentMoreActivity.class, next).setup().get();
        RecyclerView replies = more4.findViewById(R.id.recycler_view);
        // The reply screen's adapter must hold all four replies once the data arrives.
        waitWithClock(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) replies.getAdapter()).getData().size() == 4);
    }

    @Test
    public void job12_postAReviewFromTheDetailPage() {
        TestServer.login("reader", "secret123");
        BookDetailNewActivity detail = openDetail("青云志异");
        detail.findViewById(R.id.tv_wirte_comment).performClick();
        TestServer.waitFor(() -> true);
        org.robolectric.shadows.ShadowActivity.IntentForResult forResult = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(PostCommentActivity.class.getName(), forResult.intent.getComponent().getClassName());
        assertEquals("1001", forResult.intent.getStringExtra("book"));

        PostCommentActivity post = Robolectric.buildActivity(PostCommentActivity.class, forResult.intent).setup().get();
        // an empty review is refused
        int before = server.store().filter("reviews", "book", "1001").size();
        withText(post, "发布").performClick();
        TestServer.waitFor(() -> true);
        assertEquals("内容不能为空", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // An unchanged count shows the empty review was not sent.
        assertEquals(before, server.store().filter("reviews", "book", "1001").size());
        assertTrue(!post.isFinishing());

        // a picture from the picker (its stand-in has no gallery: the picked file is handed back here)
        post.findViewById(R.id.iv_pic).performClick();
        TestServer.waitFor(() -> true);
        Intent pick = shadowOf(post).getNextStartedActivityForResult().intent;
        assertEquals(com.lzy.imagepicker.ui.ImageGridActivity.class.getName(), pick.getComponent().getClassName());
        java.util.ArrayList<com.lzy.imagepicker.bean.ImageItem> picked = new java.util.ArrayList<>();
        com.lzy.imagepicker.bean.ImageItem image = new com.lzy.imagepicker.bean.ImageItem();
        image.path = picture().getPath();
        picked.add(image);
        com.lzy.imagepicker.bean.ImageItem second = new com.lzy.imagepicker.bean.ImageItem();
        second.path = picture().getPath();
        picked.add(second);
        // The picked items come back under the "extra_result_items" key with result code 1004; two
        // pictures give two grid entries.
        shadowOf(post).receiveResult(pick, 1004, new Intent().putExtra("extra_result_items", picked));
        assertEquals(2, ((android.widget.GridView) post.findViewById(R.id.gv_pic)).getAdapter().getCount());

        ((android.widget.EditText) post.findViewById(R.id.et_content)).setText("第一次写书评，支持作者");
        withText(post, "发布").performClick();
        TestServer.waitFor(post::isFinishing);
        assertEquals("发布成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(post).getResultCode());
        assertEquals(before + 1, server.store().filter("reviews", "book", "1001").size());
        // The new review is the entry at the old count's index, the one after every review that
        // existed before.
        com.google.gson.JsonObject posted = server.store().filter("reviews", "book", "1001").get(before);
        assertEquals("第一次写书评，支持作者", posted.get("content").getAsString());
        // The pictures are stored as one comma-joined string, so two pictures split into two
        // parts.
        assertEquals(2, posted.get("content_img").getAsString().split(",").length);

        // the posted review heads the review list
        BookCommentDetailActivity reviews = openReviewList(detail);
        RecyclerView list = reviews.findViewById(R.id.recycler_view);
        waitWithClock(() -> !rowTexts(list, R.id.tv_content).isEmpty());
        // The new review is stored last yet listed first, so the list's order is not the store's
        // order.
        assertEquals("第一次写书评，支持作者", rowTexts(list, R.id.tv_content).get(0));
        assertEquals(2, ((android.widget.GridView) reviewRow(list, "第一次写书评，支持作者").findViewById(R.id.gv_pic)).getAdapter().getCount());
    }

    /** Taps an entry of the bottom sheet that is showing. */
    private static void tapSheetItem(String item) {
        // The most recent dialog is taken to be the sheet that is showing.
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View decor = sheet.getWindow().getDecorView();
        View items = TestServer.find(decor, x -> x instanceof RecyclerView);
        // The sheet's list is laid out at a fixed size so its entries are bound before they are
        // searched.
        items.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        items.layout(0, 0, 1080, 1920);
        View v = TestServer.find(decor, x -> x instanceof TextView && item.contentEquals(((TextView) x).getText()));
        assertNotNull("no " + item + " in the sheet", v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        // The always-true poll gives the tap's work one pass before the caller goes on.
        TestServer.waitFor(() -> true);
    }
}
