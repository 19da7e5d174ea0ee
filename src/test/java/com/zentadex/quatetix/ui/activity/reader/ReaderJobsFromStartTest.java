/*
 * Runs the novel, comic and story readers the way a user reaches them from the main screen,
 * against a stub server started for each test, with local chapters, reading records and downloads
 * wiped first. The helpers build each activity by hand from the intent the previous screen
 * started. They then drive it with synthetic touch events, menu clicks and list picks, and wait on
 * reader state such as page state, current chapter, displayed messages and adapter items. Tests
 * log in only where an account matters; setUp logs the user out. Server-side effects, such as coin
 * balances and stored comments, are checked in the stub store.
 */
package com.zentadex.quatetix.ui.activity.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.zentadex.quatetix.IndexMainActivity;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.TestServer;
import com.zentadex.quatetix.config.ApkConfig;
import com.zentadex.quatetix.model.bean.ChapterPageBean;
import com.zentadex.quatetix.model.bean.LineBean;
import com.zentadex.quatetix.model.bean.StoryMessageBean;
import com.zentadex.quatetix.repository.local.BookRepository;
import com.zentadex.quatetix.repository.local.DaoSession;
import com.zentadex.quatetix.repository.local.DatabaseHelper;
import com.zentadex.quatetix.repository.manager.ConfigManager;
import com.zentadex.quatetix.repository.manager.LoginManager;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.rx.RxBus;
import com.zentadex.quatetix.rx.RxEvent;
import com.zentadex.quatetix.ui.activity.LaunchActivity;
import com.zentadex.quatetix.ui.activity.SchemeActivity;
import com.zentadex.quatetix.ui.activity.look.BookDetailNewActivity;
import com.zentadex.quatetix.ui.activity.look.BookDownloadActivity;
import com.zentadex.quatetix.ui.activity.mine.ChargeActivity;
import com.zentadex.quatetix.ui.adapter.ChapterCategoryAdapter;
import com.zentadex.quatetix.ui.adapter.ReadParagraphCommentAdapter;
import com.zentadex.quatetix.ui.component.readview.reader.PageLoader;
import com.zentadex.quatetix.ui.dialog.ReaderShareDialogFragment;
import com.zentadex.quatetix.ui.view.ReadRecomendView;
import com.zentadex.quatetix.ui.view.ReadSubscribeView;
import com.zentadex.quatetix.utils.DensityUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * The three readers reached from the main screen's discover tab, and what hangs off them:
 * chapter and paragraph comments, the quote card, the end-of-book page, and the paywalls.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderJobsFromStartTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        // Every test starts logged out; tests that need an account call TestServer.login
        // themselves.
        LoginManager.sharedInstance().setLogin(false);
        // the local database and chapter files outlive a test (singletons): start each test with
        // no stored chapters or reading positions, as on a fresh install
        BookRepository.getInstance().clearChapters();
        DatabaseHelper.getInstance().getDaoSession().getBookRecordBeanDao().deleteAll();
        DatabaseHelper.getInstance().getDaoSession().getStoryChapterRecordBeanDao().deleteAll();
        deleteTree(new java.io.File(ApkConfig.DOWNLOAD_DIR));
    }

    private static void deleteTree(java.io.File file) {
        // listFiles returns null for a plain file or a missing path, which ends the recursion;
        // delete then removes the file or directory itself.
        java.io.File[] children = file.listFiles();
        if (children != null) for (java.io.File child : children) deleteTree(child);
        file.delete();
    }

    @After
    public void tearDown() {
        TestServer.waitFor(() -> true);
        server.stop();
        TestServer.reset();
    }

    // ------------------------------------------------------------------ helpers

    /** A shown view under root with exactly this text, or null. */
    private static View findText(View root, String text) {
        // Only an exact whole-text match that is currently shown counts, so hidden copies of the
        // same text are passed over.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void tap(View root, String text) {
        View view = findText(root, text);
        assertNotNull("no view showing " + text, view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    /** Main screen, discover tab: taps the book's cell and opens the book page it starts. */
    private static BookDetailNewActivity openBookFromDiscover(String title) {
        IndexMainActivity main = Robolectric.buildActivity(IndexMainActivity.class).setup().get();
        TabHost tabHost = main.findViewById(android.R.id.tabhost);
        // Tab index 1 is discover.
        tabHost.getTabWidget().getChildTabViewAt(1).performClick();
        View root = main.getWindow().getDecorView();
        TestServer.waitFor(() -> {
            // a book further down shows as the user scrolls the channel's list
            View list = TestServer.find(root, v -> v instanceof androidx.recyclerview.widget.RecyclerView && v.isShown() && v.canScrollVertically(1));
            if (findText(root, title) == null && list != null) list.scrollBy(0, 200);
            return findText(root, title) != null;
        });
        tap(root, title);
        // Robolectric records started activities without running them, so the book page is built
        // from the captured intent.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BookDetailNewActivity.class.getName(), next.getComponent().getClassName());
        BookDetailNewActivity detail = Robolectric.buildActivity(BookDetailNewActivity.class, next).setup().get();
        TestServer.waitFor(() -> title.equals(((TextView) detail.findViewById(R.id.tv_book_name)).getText().toString()));
        return detail;
    }

    /** The book page's read button: the reader of the book's type is started. */
    private static Intent tapRead(Activity detail, Class<?> reader) {
        detail.findViewById(R.id.tv_read).performClick();
        TestServer.waitFor(() -> true);
        Intent next = shadowOf(detail).getNextStartedActivity();
        // Returns the reader's intent so the caller can build the reader with its extras.
        assertEquals(reader.getName(), next.getComponent().getClassName());
        return next;
    }

    private static ReaderActivity openNovel(String title) {
        Intent intent = tapRead(openBookFromDiscover(title), ReaderActivity.class);
        ReaderActivity reader = Robolectric.buildActivity(ReaderActivity.class, intent).setup().get();
        // STATE_READY means the opening chapter's pages are laid out.
        TestServer.waitFor(() -> reader.pageLoader.getPageState() == PageLoader.STATE_READY);
        return reader;
    }

    private static String text(ChapterPageBean page) {
        StringBuilder b = new StringBuilder();
        // A null page, or a page without lines, gives an empty string.
        if (page != null && page.lines != null) {
            for (LineBean line : page.lines) b.append(line.getLineString());
        }
        // Newlines are stripped, so a sentence broken over lines still matches with contains.
        return b.toString().replace("\n", "");
    }

    private static String chapterText(PageLoader loader) {
        StringBuilder b = new StringBuilder();
        // Joins every page of the current chapter, so a check doesn't depend on which page holds
        // the text.
        for (ChapterPageBean page : loader.getPages()) b.append(text(page));
        return b.toString();
    }

    private static void waitForChapter(ReaderActivity reader, long chapter) {
        TestServer.waitFor(() -> reader.pageLoader.getCurrentChapter().getChapter() == chapter
                && reader.pageLoader.getPageState() == PageLoader.STATE_READY);
    }

    /** Menu bar's next chapter button (ButterKnife click). */
    private static void menuNextChapter(ReaderActivity reader) {
        reader.findViewById(R.id.tv_next_chapter).performClick();
        TestServer.waitFor(() -> true);
    }

    /** A finger tap on the page view at (x, y) of the page. */
    private static void tapPage(ReaderActivity reader, float x, float y) {
        // Down and up at the same point, 50 ms apart and both sent to the page widget, which reads
        // them as a tap rather than a drag.
        long t = SystemClock.uptimeMillis();
        reader.mReadPageWidget.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        reader.mReadPageWidget.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        TestServer.waitFor(() -> true);
    }

    private static ReadSubscribeView subscribePanel(ReaderActivity reader) {
        // The panel is a child of the content view; without one, the test fails at once.
        for (int i = 0; i < reader.mReadContentView.getChildCount(); i++) {
            if (reader.mReadContentView.getChildAt(i) instanceof ReadSubscribeView) {
                return (ReadSubscribeView) reader.mReadContentView.getChildAt(i);
            }
        }
        throw new AssertionError("no subscribe panel");
    }

    /**
     * Waits for the subscribe panel drawn on the current page to show the balance the server
     * gave, then taps its buy/top-up button.
     */
    private static void tapSubscribeButton(ReaderActivity reader, String balance) {
        TestServer.waitFor(() -> balance.equals(((TextView) subscribePanel(reader).findViewById(R.id.tv_balance)).getText().toString()));
        View button = subscribePanel(reader).findViewById(R.id.btn_operate);
        // The button's centre, in its parent's coordinates, is tapped through the page widget,
        // since the panel is drawn on the page.
        tapPage(reader, (button.getLeft() + button.getRight()) / 2f, (button.getTop() + button.getBottom()) / 2f);
    }

    /** Waits until the given real time has passed (the readers' tap throttles use the clock). */
    private static void waitMillis(long millis) {
        long end = System.currentTimeMillis() + millis;
        TestServer.waitFor(() -> System.currentTimeMillis() >= end);
    }

    /** Main screen with the story channel chosen: taps the story's cell (it shows the intro) in the 气泡 channel. */
    private static ReadStoryActivity openStoryFromDiscover(String intro) {
        // Saves 气泡 as the only channel before the main screen is built, so that tab is there to
        // tap.
        DaoSession.getInstance().saveChannels(java.util.Collections.singletonList("气泡"));
        IndexMainActivity main = Robolectric.buildActivity(IndexMainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        TestServer.waitFor(() -> findText(root, "气泡") != null);
        tap(root, "气泡");
        TestServer.waitFor(() -> findText(root, intro) != null);
        tap(root, intro);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ReadStoryActivity.class.getName(), next.getComponent().getClassName());
        ReadStoryActivity story = Robolectric.buildActivity(ReadStoryActivity.class, next).setup().get();
        // the chapter's last step (its deleted lines) hides the loading view
        TestServer.waitFor(() -> story.chapterList != null && !story.displayedMessages.isEmpty()
                && story.storyAdapter.getItemCount() > 0 && story.mLoadingView.getVisibility() == View.GONE);
        return story;
    }

    private static List<String> storyLines(ReadStoryActivity story) {
        List<String> lines = new ArrayList<>();
        for (StoryMessageBean message : story.displayedMessages) {
            // Rows without content, such as the vip, unseal and next markers the tests expect, are
            // listed by their align value.
            lines.add(message.getContent() != null ? message.getContent() : message.getAlign());
        }
        return lines;
    }

    /**
     * A finger tap on the story's message list beside its bubbles and buttons (one more message,
     * or on at the chapter end).
     */
    private static void tapStory(ReadStoryActivity story) {
        // Waits 350 ms first so the tap throttle lets this tap through. The tap lands 2 pixels in
        // from the right edge at y 300; with a 720 pixel wide list, x is 718.
        waitMillis(350);
        long t = SystemClock.uptimeMillis();
        int x = story.mRecyclerView.getWidth() - 2;
        story.mRecyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 300, 0));
        story.mRecyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 300, 0));
        TestServer.waitFor(() -> true);
    }

    private static void pickStoryChapter(ReadStoryActivity story, int position) {
        // A null view is enough for the list's item listener, and the position doubles as the id.
        story.mCategoryLv.performItemClick(null, position, position);
        TestServer.waitFor(() -> true);
    }

    private static ReadComicActivity openComic(String title) {
        Intent intent = tapRead(openBookFromDiscover(title), ReadComicActivity.class);
        assertEquals("2001", intent.getStringExtra("book"));
        // a phone's screen is in touch mode: no page takes focus and pulls the pager to itself
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        ReadComicActivity comic = Robolectric.buildActivity(ReadComicActivity.class, intent).setup().get();
        // The reader is usable once its adapter holds at least one page.
        TestServer.waitFor(() -> comic.comicAdapter.getItemCount() > 0);
        return comic;
    }

    private static List<String> comicImages(ReadComicActivity comic) {
        List<String> images = new ArrayList<>();
        for (int i = 0; i < comic.comicAdapter.getItemCount(); i++) {
            String url = comic.comicAdapter.getItem(i).getImg_url();
            // Only the part from img/ onwards is kept, so comparisons don't depend on what
            // precedes it. A null url, as on a subscribe page, stays null.
            images.add(url == null ? null : url.substring(url.indexOf("img/")));
        }
        return images;
    }

    /**
     * Long-presses the first character of the page's first text line, drags to its last
     * character and lets go: the selection menu shows. Returns the window's root view.
     */
    private static View selectALine(ReaderActivity reader) throws Exception {
        ChapterPageBean page = reader.pageLoader.getCurrentPage();
        LineBean line = null;
        // Starts after the title lines and takes the first line that has a laid-out position and
        // more than four characters, so the selection spans real text.
        for (int i = page.titleLines; i < page.lines.size() && line == null; i++) {
            LineBean l = page.lines.get(i);
            if (l.topLeft != null && l.getCharBeans().size() > 4) line = l;
        }
        assertNotNull(line);
        // y is the line's vertical middle; x0 and x1 are the centres of its first and last
        // characters.
        int y = (line.topLeft.y + line.bottomLeft.y) / 2;
        com.zentadex.quatetix.model.bean.PointCharBean first = line.getCharBeans().get(0);
        com.zentadex.quatetix.model.bean.PointCharBean last = line.getCharBeans().get(line.getCharBeans().size() - 1);
        int x0 = (first.topLeft.x + first.topRight.x) / 2;
        int x1 = (last.topLeft.x + last.topRight.x) / 2;
        long t = SystemClock.uptimeMillis();
        reader.mReadPageWidget.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0));
        // The long-press flag is a private field of the widget's superclass. It is read by
        // reflection so the drag starts only after the press has registered.
        java.lang.reflect.Field pressed = reader.mReadPageWidget.getClass().getSuperclass().getDeclaredField("longPressed");
        pressed.setAccessible(true);
        TestServer.waitFor(() -> {
            try {
                return pressed.getBoolean(reader.mReadPageWidget);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        // The move and the up come 700 and 800 ms after the down, making a drag along the line.
        reader.mReadPageWidget.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_MOVE, x1, y, 0));
        reader.mReadPageWidget.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_UP, x1, y, 0));
        View root = reader.getWindow().getDecorView();
        // The selection menu is ready once its 分享 entry shows.
        TestServer.waitFor(() -> findText(root, "分享") != null);
        return root;
    }

    // ------------------------------------------------------------------ job 20

    @Test
    public void job20_aNovelOpensFromDiscoverAndPagesIntoTheNextChapterAndBack() {
        ReaderActivity reader = openNovel("青云志异");
        // The reader opens at the book's first chapter, 100101.
        assertEquals(Long.valueOf(100101L), reader.pageLoader.getCurrentChapter().getChapter());
        assertTrue(chapterText(reader.pageLoader).contains("晨雾还没散，少年背着竹篓走上了青云山。"));

        // turning past the chapter's last page opens the next chapter at its first page
        int pages = reader.pageLoader.getPages().size();
        // Starting on page 0, pages minus 1 turns reach the last page and one more crosses into
        // the next chapter; with 3 pages, that is 3 turns.
        for (int i = 0; i < pages; i++) reader.mReadPageWidget.nextPage();
        waitForChapter(reader, 100102L);
        assertEquals(0, reader.pageLoader.getCurrentPage().position);
        assertTrue(chapterText(reader.pageLoader).contains("藏经阁的灯一夜未灭。"));

        // and back across the boundary lands on the previous chapter's last page
        reader.mReadPageWidget.prePage();
        waitForChapter(reader, 100101L);
        // One turn back from page 0 lands on the previous chapter's last page, at index pages
        // minus 1.
        assertEquals(pages - 1, reader.pageLoader.getCurrentPage().position);
    }

    @Test
    @Config(qualifiers = "w360dp-h1000dp")
    public void aTapOnTheRecommendationsOfAChaptersLastPageOpensTheRecommendedText() {
        ReaderActivity reader = openNovel("青云志异");
        int pages = reader.pageLoader.getPages().size();
        // Starting the count at 1 stops on the last page: with 4 pages, that is 3 turns.
        for (int i = 1; i < pages; i++) reader.mReadPageWidget.nextPage();
        TestServer.waitFor(() -> reader.pageLoader.getCurrentPage().isLastPage && reader.pageLoader.isRecommendRendered());
        // Lets the tap throttle pass before the tap.
        waitMillis(300);
        // a tall screen leaves room for the recommendations under the text; the tap lands on the
        // first one's row, where it is drawn at the foot of the page, on the turning side
        TextView slot = TestServer.find(reader.mReadContentView, v -> v instanceof ReadRecomendView).findViewById(R.id.tv_click1);
        int[] at = new int[2];
        slot.getLocationOnScreen(at);
        // An x at seven eighths of the width lands on the turning side. The y takes the slot's
        // screen position, offsets it by the page height less 245 dp, and adds half the slot's
        // height to hit its middle where it is drawn on the page.
        tapPage(reader, reader.mReadPageWidget.getWidth() * 7 / 8f,
                at[1] + reader.pageLoader.getViewHeight() - DensityUtils.dp2px(245) + slot.getHeight() / 2f);
        assertEquals("点击阅读", slot.getText().toString());
        Intent next = shadowOf(reader).getNextStartedActivity();
        assertEquals(SchemeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("extra_params").startsWith("from=read_text_recommend&form_book=1001"));
        // The opened uri must name some book other than 1001.
        assertTrue(next.getStringExtra("uri").matches("book/(?!1001)\\d+"));
    }

    @Test
    public void aVipChapterShowsOnlyItsShortTextUntilBoughtAndALowBalanceLeadsToTopUp() {
        TestServer.login("reader", "secret123");
        // The balance is set in the store before the reader opens, so the paywall shows 5.
        server.store().userByName("reader").addProperty("amount", 5);
        ReaderActivity reader = openNovel("青云志异");
        // Two menu turns from the first chapter reach 100103.
        menuNextChapter(reader);
        menuNextChapter(reader);
        waitForChapter(reader, 100103L);
        // isSubscribe marks the paywall page, which pages only the chapter's short text.
        assertTrue(reader.pageLoader.getCurrentPage().isSubscribe);
        assertTrue(chapterText(reader.pageLoader).endsWith("三更时分，少年翻过后山的围墙。"));
        assertFalse(chapterText(reader.pageLoader).contains("掌门的院子里有人在说话"));

        // 5 coins don't pay for a 20-coin chapter: the button leads to top-up
        TestServer.waitFor(() -> true);
        tapSubscribeButton(reader, "余额：5酷币");
        Intent next = shadowOf(reader).getNextStartedActivity();
        assertEquals(ChargeActivity.class.getName(), next.getComponent().getClassName());

        // topped up, the chapter is bought and its whole text is paged
        server.store().userByName("reader").addProperty("amount", 200);
        // Going back one chapter and forward again reloads the chapter, so the panel shows the new
        // balance.
        reader.findViewById(R.id.tv_pre_chapter).performClick();
        TestServer.waitFor(() -> true);
        menuNextChapter(reader);
        waitForChapter(reader, 100103L);
        tapSubscribeButton(reader, "余额：200酷币");
        TestServer.waitFor(() -> !reader.pageLoader.getCurrentPage().isSubscribe
                && chapterText(reader.pageLoader).contains("他听见了一个他以为早已死去的人的名字。"));
        // 200 less the chapter's 20 coins leaves 180.
        assertEquals(180, server.store().coins(server.store().userByName("reader")));
    }

    @Test
    public void theFreeReadCounterCountsOnlyOrdinaryChapters() {
        TestServer.login("reader", "secret123");
        ConfigManager.getInstance().setFreeReadTime(3600_000f);
        // The counter is static and outlives activities, so it is zeroed before the reader opens.
        ReaderActivity.freeReadCount = 0;
        ReaderActivity reader = openNovel("青云志异");
        // the reader fetches the chapter ahead while this one is read; turning then opens it at once
        TestServer.waitFor(() -> BookRepository.getInstance().getCachedChapter(100102L) != null);
        menuNextChapter(reader);
        waitForChapter(reader, 100102L);
        // The ordinary second chapter adds one to the counter.
        assertEquals(1, ReaderActivity.freeReadCount);
        // the next chapter is a VIP one, shown as its subscribe page: not counted
        TestServer.waitFor(() -> BookRepository.getInstance().getCachedChapter(100103L) != null);
        menuNextChapter(reader);
        waitForChapter(reader, 100103L);
        TestServer.waitFor(() -> reader.pageLoader.getCurrentPage().isSubscribe);
        assertEquals(1, ReaderActivity.freeReadCount);
    }

    @Test
    public void aSealedChapterShowsOnlyTheSealPage() {
        ReaderActivity reader = openNovel("星河旅人");
        menuNextChapter(reader);
        waitForChapter(reader, 100202L);
        // isSeal marks the single page shown in place of the chapter's text.
        assertTrue(reader.pageLoader.getCurrentPage().isSeal);
        assertEquals(1, reader.pageLoader.getPages().size());
        assertFalse(chapterText(reader.pageLoader).contains("星图上只剩下一条灰色的虚线。"));
    }

    @Test
    public void job19_aDownloadedNovelIsMarkedOnTheDownloadScreenAndReadsItsText() {
        TestServer.login("vipreader", "vip123456");
        BookDetailNewActivity detail = openBookFromDiscover("青云志异");
        detail.findViewById(R.id.iv_download).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(BookDownloadActivity.class.getName(), intent.getComponent().getClassName());
        BookDownloadActivity screen = Robolectric.buildActivity(BookDownloadActivity.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        TestServer.waitFor(() -> findText(root, "第一章 入山") != null);
        screen.findViewById(R.id.tv_download).performClick();
        // Downloaded rows are drawn in color_text_primary; the wait compares the row's current
        // text colour with it.
        int marked = androidx.core.content.ContextCompat.getColor(screen, R.color.color_text_primary);
        TestServer.waitFor(() -> findText(root, "第一章 入山") != null
                && ((TextView) findText(root, "第一章 入山")).getCurrentTextColor() == marked);
        // the reader pages the downloaded text
        Intent read = tapRead(detail, ReaderActivity.class);
        ReaderActivity reader = Robolectric.buildActivity(ReaderActivity.class, read).setup().get();
        TestServer.waitFor(() -> reader.pageLoader.getPageState() == PageLoader.STATE_READY
                && chapterText(reader.pageLoader).contains("晨雾还没散，少年背着竹篓走上了青云山。"));
    }

    // ------------------------------------------------------------------ job 23

    @Test
    public void job23_aChapterCommentIsPostedFromTheReadersMenuAndListed() {
        TestServer.login("reader", "secret123");
        ReaderActivity reader = openNovel("青云志异");
        reader.findViewById(R.id.tv_menu_comment).performClick();
        TestServer.waitFor(() -> true);
        Intent intent = shadowOf(reader).getNextStartedActivity();
        assertEquals(ReadChapterCommentActivity.class.getName(), intent.getComponent().getClassName());
        // The comment screen receives the chapter, 100101, as a long extra.
        assertEquals(100101L, intent.getLongExtra("chapter", 0));

        ReadChapterCommentActivity comments = Robolectric.buildActivity(ReadChapterCommentActivity.class, intent).setup().get();
        // the chapter's comments have loaded (a list arriving after the post would replace it)
        TestServer.waitFor(() -> comments.getAdapter().getItemCount() > 0 && !comments.getRefreshLayout().isRefreshing());
        // tv_meng opens the emoticon keyboard, whose text field and send button post the comment.
        comments.findViewById(R.id.tv_meng).performClick();
        TestServer.waitFor(() -> true);
        EditText input = comments.mEmoticonKeyBoard.getEtChat();
        input.setText("山门这一段写得真好");
        comments.mEmoticonKeyBoard.getBtnSend().performClick();
        View root = comments.getWindow().getDecorView();
        TestServer.waitFor(() -> findText(root, "山门这一段写得真好") != null);
    }

    @Test
    public void job23_aParagraphCommentPostedFromASelectionAppearsUnderItsParagraph() throws Exception {
        TestServer.login("reader", "secret123");
        ReaderActivity reader = openNovel("青云志异");
        // One turn first, so the selection is made on the second page.
        reader.mReadPageWidget.nextPage();
        TestServer.waitFor(() -> true);
        View root = selectALine(reader);
        tap(root, "段评");
        TestServer.waitFor(() -> reader.commentFragment != null && reader.commentFragment.isResumed());
        // The fragment's paraIndex argument is the paragraph that the stored comment must carry as
        // its position.
        int paragraph = (int) reader.commentFragment.getArguments().getInt("paraIndex");
        reader.mEmoticonKeyBoard.getEtChat().setText("守门老道有故事");
        reader.mEmoticonKeyBoard.getBtnSend().performClick();
        ReadParagraphCommentAdapter list = (ReadParagraphCommentAdapter) reader.commentFragment.getAdapter();
        TestServer.waitFor(() -> !list.getData().isEmpty() && "守门老道有故事".equals(list.getData().get(0).getContent()));
        // stored under that paragraph of the chapter
        boolean stored = false;
        // Scans every stored paragraph comment; one match on content, position and chapter 100101
        // is enough.
        for (com.google.gson.JsonObject c : server.store().all("paragraph_comments")) {
            stored |= "守门老道有故事".equals(c.get("content").getAsString())
                    && c.get("position").getAsInt() == paragraph && "100101".equals(c.get("chapter").getAsString());
        }
        assertTrue(stored);
    }

    // ------------------------------------------------------------------ job 24

    @Test
    public void job24_aSelectedQuoteIsSharedAsACard() throws Exception {
        ReaderActivity reader = openNovel("青云志异");
        // The book details must load before sharing, since the card shows the book name.
        TestServer.waitFor(() -> reader.getBookDetail() != null);
        reader.mReadPageWidget.nextPage();
        TestServer.waitFor(() -> true);
        View root = selectALine(reader);
        tap(root, "分享");
        TestServer.waitFor(() -> reader.getSupportFragmentManager().findFragmentByTag("reader_share") != null);
        ReaderShareDialogFragment card = (ReaderShareDialogFragment) reader.getSupportFragmentManager().findFragmentByTag("reader_share");
        // The QR image being set marks the card as fully drawn.
        TestServer.waitFor(() -> card.getView() != null
                && ((android.widget.ImageView) card.getView().findViewById(R.id.iv_qr_code)).getDrawable() != null);
        String quote = ((TextView) card.getView().findViewById(R.id.tv_content)).getText().toString();
        // The quote must be longer than four characters and, once trimmed, be part of the
        // chapter's text.
        assertTrue(quote, quote.length() > 4 && chapterText(reader.pageLoader).contains(quote.trim()));
        assertTrue(((TextView) card.getView().findViewById(R.id.tv_book_name)).getText().toString().contains("《青云志异》"));
    }

    // ------------------------------------------------------------------ job 25

    @Test
    public void job25_pagingPastTheLastChapterOpensTheEndPageWithRecommendations() {
        // the program's start loads the config, whose pay_reminder holds the end page's guard offer
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ConfigManager.getInstance().setPrivacyAgreed(true);
        server.store().object("config").getAsJsonObject("splash").addProperty("type", "none");
        // The launch screen is done once it has started its next screen.
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        TestServer.waitFor(() -> shadowOf(launch).peekNextStartedActivity() != null);
        TestServer.login("vipreader", "vip123456");
        ReaderActivity reader = openNovel("青云志异");
        // Index 3 is the fourth chapter, 100104, the last one the book has here.
        reader.pageLoader.skipToChapter(3);
        waitForChapter(reader, 100104L);
        TestServer.waitFor(() -> chapterText(reader.pageLoader).contains("你父亲没有做错。"));
        // Waits past the tap throttles before paging.
        waitMillis(600);
        // pages turns from the first page go past the end of the last chapter, which starts the
        // end page instead of another chapter.
        for (int i = 0; i < reader.pageLoader.getPages().size(); i++) reader.mReadPageWidget.nextPage();
        Intent intent = shadowOf(reader).getNextStartedActivity();
        assertEquals(ReadEncourageAuthorActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1001", intent.getStringExtra("book"));
        ReadEncourageAuthorActivity end = Robolectric.buildActivity(ReadEncourageAuthorActivity.class, intent).setup().get();
        View root = end.getWindow().getDecorView();
        TestServer.waitFor(() -> findText(root, "读过本书的人还在读") != null && findText(root, "星河旅人") != null);

        // the guard offer costs 1000 coins: with 50 it goes to a money payment, which the billing stand-in refuses
        JsonObject vip = server.store().userByName("vipreader");
        // The guard tap needs the loaded balance, which balance reads.
        TestServer.waitFor(() -> "50".equals(balance(end)));
        end.findViewById(R.id.tv_guard).performClick();
        TestServer.waitFor(() -> end.getSupportFragmentManager().findFragmentByTag("member") != null);
        ((DialogFragment) end.getSupportFragmentManager().findFragmentByTag("member")).getDialog().findViewById(R.id.rl_alipay).performClick();
        TestServer.waitFor(() -> "支付失败：支付服务不可用".equals(ShadowToast.getTextOfLatestToast()));
        // The refused payment leaves the 50 coins untouched.
        assertEquals(50, server.store().coins(vip));
        // with enough coins it is bought from the balance once confirmed
        vip.addProperty("amount", 1500);
        // A fresh end page is built so that it reads the new balance.
        ReadEncourageAuthorActivity again = Robolectric.buildActivity(ReadEncourageAuthorActivity.class, intent).setup().get();
        TestServer.waitFor(() -> "1500".equals(balance(again)));
        again.findViewById(R.id.tv_guard).performClick();
        TestServer.waitFor(() -> again.getSupportFragmentManager().findFragmentByTag("message") != null);
        DialogFragment confirm = (DialogFragment) again.getSupportFragmentManager().findFragmentByTag("message");
        assertTrue(((TextView) confirm.getDialog().findViewById(R.id.tv_msg)).getText().toString().contains("青铜守护1个月"));
        confirm.getDialog().findViewById(R.id.tv_confirm).performClick();
        TestServer.waitFor(() -> "购买成功！".equals(ShadowToast.getTextOfLatestToast()));
        // 1500 less the 1000-coin offer leaves 500.
        assertEquals(500, server.store().coins(vip));
    }

    /** The coin balance the end page loaded (a guard tap waits for it). */
    private static String balance(ReadEncourageAuthorActivity end) {
        try {
            // balance is a private field of the end page, read by reflection.
            java.lang.reflect.Field field = ReadEncourageAuthorActivity.class.getDeclaredField("balance");
            field.setAccessible(true);
            return (String) field.get(end);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void job25_theLastStoryChapterEndsOnTheStoryEndPage() {
        TestServer.login("vipreader", "vip123456");
        ReadStoryActivity story = openStoryFromDiscover("高三那年的纸条。");
        // Opens catalog index 1, the story's second chapter.
        pickStoryChapter(story, 1);
        TestServer.waitFor(() -> storyLines(story).contains("毕业那天，她把橡皮还给了我。"));
        // At most four taps, stopping as soon as the reader starts another screen.
        for (int i = 0; i < 4 && shadowOf(story).peekNextStartedActivity() == null; i++) tapStory(story);
        Intent intent = shadowOf(story).getNextStartedActivity();
        assertEquals(StoryEncourageActivity.class.getName(), intent.getComponent().getClassName());
        StoryEncourageActivity end = Robolectric.buildActivity(StoryEncourageActivity.class, intent).setup().get();
        View root = end.getWindow().getDecorView();
        TestServer.waitFor(() -> findText(root, "深夜来电") != null);
        // the recommended story opens in the story reader
        end.findViewById(R.id.iv_open_now).performClick();
        TestServer.waitFor(() -> true);
        Intent recommended = shadowOf(end).getNextStartedActivity();
        assertEquals(ReadStoryActivity.class.getName(), recommended.getComponent().getClassName());
        // The recommended story is book 3001.
        assertEquals("3001", recommended.getStringExtra("book"));
    }

    // ------------------------------------------------------------------ job 21

    @Test
    public void job21_aComicOpensFromDiscoverAndTurnsIntoTheNextChapterAndBack() {
        ReadComicActivity comic = openComic("猫咪侦探");
        // The first chapter's two pages, in order.
        assertEquals(java.util.Arrays.asList("img/comic/2001/1-1.png", "img/comic/2001/1-2.png"), comicImages(comic));
        // the last page of the chapter brings the next chapter's pages after it
        comic.mRecyclerViewPager.scrollToPosition(1);
        TestServer.waitFor(() -> comicImages(comic).contains("img/comic/2001/2-1.png"));
        comic.mRecyclerViewPager.scrollToPosition(2);
        // Position 2 is the next chapter's first page, and reaching it switches the title.
        TestServer.waitFor(() -> "第2话 夜半的脚印".equals(comic.mChapterTitleTv.getText().toString()));
        comic.mRecyclerViewPager.scrollToPosition(1);
        TestServer.waitFor(() -> "第1话 丢失的鱼干".equals(comic.mChapterTitleTv.getText().toString()));
    }

    @Test
    public void aComicOpenedAtALaterChapterSavesAndMarksTheChapterPagedBackInto() {
        // a member opens the third chapter from the book's catalog (the extras the catalog sends)
        TestServer.login("vipreader", "vip123456");
        // These extras open the third chapter, at chapter_pos 2.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadComicActivity.class)
                .putExtra("book", "2001").putExtra("chapter_pos", 2).putExtra("extra_params", "from=catalog");
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        ReadComicActivity comic = Robolectric.buildActivity(ReadComicActivity.class, intent).setup().get();
        TestServer.waitFor(() -> comicImages(comic).equals(java.util.Arrays.asList("img/comic/2001/3-1.png", "img/comic/2001/3-2.png")));
        // back on its first page, the second chapter's page is put before it
        comic.mRecyclerViewPager.scrollToPosition(1);
        comic.mRecyclerViewPager.scrollToPosition(0);
        TestServer.waitFor(() -> "img/comic/2001/2-1.png".equals(comicImages(comic).get(0)));
        // the page shown is now the second one; turning back opens the second chapter's page
        comic.mRecyclerViewPager.scrollToPosition(1);
        comic.mRecyclerViewPager.scrollToPosition(0);
        TestServer.waitFor(() -> true);
        assertEquals("第2话 夜半的脚印", comic.mChapterTitleTv.getText().toString());
        // chapterPos and the catalog's selectedPosition both move to index 1, the second chapter.
        assertEquals(1, comic.chapterPos);
        assertEquals(1, catalogSelection(comic));
        // turning forward into the third chapter marks it in the catalog (once the first
        // chapter's pages, fetched on the first page, are put before the others)
        TestServer.waitFor(() -> comicImages(comic).contains("img/comic/2001/1-1.png"));
        // Scrolls to wherever 3-1 now sits, since the inserted pages have shifted its position.
        comic.mRecyclerViewPager.scrollToPosition(comicImages(comic).indexOf("img/comic/2001/3-1.png"));
        TestServer.waitFor(() -> true);
        assertEquals(2, catalogSelection(comic));
    }

    /** The chapter the comic reader's catalog marks as being read. */
    private static int catalogSelection(ReadComicActivity comic) {
        try {
            // selectedPosition is private to ChapterCategoryAdapter, so it is read by reflection.
            java.lang.reflect.Field field = ChapterCategoryAdapter.class.getDeclaredField("selectedPosition");
            field.setAccessible(true);
            return field.getInt(comic.mCategoryLv.getAdapter());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aVipComicChapterStopsLoadingAndShowsTheSubscribePageForAGuest() {
        ReadComicActivity comic = openComic("猫咪侦探");
        comic.mCategoryTv.performClick();
        // A logged-out user picks catalog index 2, a VIP chapter.
        comic.mCategoryLv.performItemClick(null, 2, 2);
        // The loading view is already hidden straight after the pick.
        assertEquals(View.GONE, comic.mLoadingView.getVisibility());
        // A single subscribe item for chapter 200103, without an image, replaces the pages.
        TestServer.waitFor(() -> comic.comicAdapter.getItemCount() == 1 && comic.comicAdapter.getItem(0).isSubscribe());
        assertEquals(Long.valueOf(200103L), comic.comicAdapter.getItem(0).getChapter());
        assertEquals(null, comic.comicAdapter.getItem(0).getImg_url());
    }

    // ------------------------------------------------------------------ job 22

    @Test
    public void job22_aStoryOpensFromTheStoryChannelAndTapsOnIntoTheNextChapter() {
        ReadStoryActivity story = openStoryFromDiscover("凌晨三点，一个陌生号码打了进来。");
        // The chapter opens with only its first message shown.
        assertEquals("喂？", storyLines(story).get(0));
        tapStory(story);
        TestServer.waitFor(() -> storyLines(story).contains("你终于接电话了。"));
        // past the chapter's last message the next chapter opens: the second night is sealed
        TestServer.waitFor(() -> {
            // Taps only while still in chapter 0; a chapterIndex of 1 means the next chapter has
            // opened.
            if (story.chapterIndex == 0) tapStory(story);
            return story.chapterIndex == 1;
        });
        TestServer.waitFor(() -> storyLines(story).equals(java.util.Collections.singletonList("unseal")));
    }

    @Test
    public void twoStoriesKeepTheirOwnReadingPositions() {
        // book 300's eleventh chapter (index 10) and book 3001's first (index 0): both join to 30010
        JsonObject book = server.store().book("3001").deepCopy();
        // A deep copy of story 3001, stored as book 300, so that editing it leaves 3001 unchanged.
        book.addProperty("book", "300");
        JsonObject firstChapter = server.store().chapters(server.store().book("3001")).get(0);
        com.google.gson.JsonArray chapters = new com.google.gson.JsonArray();
        // Eleven copies of the first chapter, numbered 30001 to 30011, so index 10 exists.
        for (int i = 1; i <= 11; i++) {
            JsonObject chapter = firstChapter.deepCopy();
            chapter.addProperty("chapter", 30000 + i);
            chapters.add(chapter);
        }
        book.add("chapters", chapters);
        server.store().list("books").add(book);

        ReadStoryActivity first = openStoryFromDiscover("凌晨三点，一个陌生号码打了进来。");
        tapStory(first);
        TestServer.waitFor(() -> storyLines(first).contains("你终于接电话了。"));

        // Same intent, but for book 300 at chapter_pos 10; the chapter extra is removed so only
        // chapter_pos picks the chapter.
        Intent other = new Intent(first.getIntent()).putExtra("book", "300").putExtra("chapter_pos", 10);
        other.removeExtra("chapter");
        ReadStoryActivity second = Robolectric.buildActivity(ReadStoryActivity.class, other).setup().get();
        TestServer.waitFor(() -> second.chapterIndex == 10 && !second.displayedMessages.isEmpty()
                && second.mLoadingView.getVisibility() == View.GONE);
        waitMillis(300);
        // The second story shows only its opening line and the next marker, not the first story's
        // progress.
        assertEquals(java.util.Arrays.asList("喂？", "next"), storyLines(second));
    }

    @Test
    public void aStoryTappedOnStillReloadsItsChapterWhenAMembershipIsClaimed() {
        ReadStoryActivity story = openStoryFromDiscover("凌晨三点，一个陌生号码打了进来。");
        tapStory(story);
        TestServer.waitFor(() -> storyLines(story).contains("你终于接电话了。"));
        List<String> shown = storyLines(story);
        // Kept so that a rebuilt message list can be detected by identity.
        StoryMessageBean first = story.displayedMessages.get(0);
        // what the free-membership dialog posts once the membership is claimed
        RxBus.getInstance().post(new RxEvent(3, ""));
        // the chapter is fetched and shown again, up to the line reached
        TestServer.waitFor(() -> !story.displayedMessages.isEmpty() && story.displayedMessages.get(0) != first
                && story.mLoadingView.getVisibility() == View.GONE);
        // The same lines are shown as before the reload.
        assertEquals(shown, storyLines(story));
    }

    @Test
    public void aVipStoryChapterShowsOnlyTheVipRowToANonMember() {
        TestServer.login("reader", "secret123");
        ReadStoryActivity story = openStoryFromDiscover("凌晨三点，一个陌生号码打了进来。");
        // the first chapter's second pass (its deleted lines) lands shortly after it shows
        waitMillis(500);
        pickStoryChapter(story, 2);
        TestServer.waitFor(() -> java.util.Collections.singletonList("vip").equals(storyLines(story)));
        waitMillis(300);
        // Checked again after 300 ms, so a late pass replacing the vip row would be caught.
        assertEquals(java.util.Collections.singletonList("vip"), storyLines(story));
    }

    @Test
    public void unsealingASealedStoryChapterThroughCheckChapterSealOpensIt() {
        TestServer.login("reader", "secret123");
        ReadStoryActivity story = openStoryFromDiscover("凌晨三点，一个陌生号码打了进来。");
        pickStoryChapter(story, 1);
        TestServer.waitFor(() -> storyLines(story).equals(java.util.Collections.singletonList("unseal")));
        // rl_seat_1 is looked up inside the message list once its row has bound.
        TestServer.waitFor(() -> story.mRecyclerView.findViewById(R.id.rl_seat_1) != null);
        story.mRecyclerView.findViewById(R.id.rl_seat_1).performClick();
        TestServer.waitFor(() -> storyLines(story).contains("还是那个号码。"));
        // The unseal is paid in coins, leaving 190 in the store.
        assertEquals(190, server.store().coins(server.store().userByName("reader")));
    }
}
