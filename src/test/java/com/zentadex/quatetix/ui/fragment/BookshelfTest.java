/*
 * Exercises the bookshelf tab of IndexMainActivity against a test server, logged in as the
 * "reader" account before each test. Helpers open the tab through its TabHost, read row titles by
 * laying out the RecyclerView and find a row by its title. Others open a book's long-press info
 * sheet, and add or look up entries in a user's "shelf" array in the server store. Each test
 * builds a fresh main activity, so setUp first clears the app's singletons. The tests cover
 * opening the reader, local and server merging, deleting, pinning, banner ads, links and signing
 * in.
 */
package com.zentadex.quatetix.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zentadex.quatetix.IndexMainActivity;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.TestServer;
import com.zentadex.quatetix.model.bean.CollectBookBean;
import com.zentadex.quatetix.repository.local.BookRepository;
import com.zentadex.quatetix.repository.manager.ConfigManager;
import com.zentadex.quatetix.ui.activity.look.SearchActivity;
import com.zentadex.quatetix.ui.activity.mine.DailySignActivity;
import com.zentadex.quatetix.ui.activity.reader.ReaderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.Store;
import stubserver.StubServer;

/**
 * The bookshelf tab of the main screen (job 29) against the stand-in server: the followed books,
 * opening one in its reader, the local/server merge, deleting, pinning, the banner ad, and the
 * links to search and daily sign-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class BookshelfTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        // Every test runs as this account unless it logs in again; follow and onShelf take the
        // user name and so act on this account only when passed "reader".
        TestServer.login("reader", "secret123");
        // state kept by the app's singletons between tests: the screens of earlier tests (the
        // router starts screens from its top one), the local shelf and the list style
        com.zentadex.quatetix.navigation.ActivityRouter.finishAll();
        BookRepository.getInstance().syncCollectBooks();
        // Style 0 is the start for every test, so the iv_switch tap in the reader test always
        // switches away from it.
        ConfigManager.getInstance().setBookshelfStyle(0);
    }

    @After
    public void tearDown() {
        server.stop();
        TestServer.reset();
    }

    /**
     * Taps the first tab, then waits until the fragment under the current tab's tag is a
     * BookshelfFragment, because the tab switch attaches it through the fragment manager
     * afterwards.
     */
    private static BookshelfFragment openShelf(IndexMainActivity main) {
        TabHost tabHost = main.findViewById(android.R.id.tabhost);
        tabHost.getTabWidget().getChildTabViewAt(0).performClick();
        TestServer.waitFor(() -> tabHost.getCurrentTab() == 0
                && main.getSupportFragmentManager().findFragmentByTag(tabHost.getCurrentTabTag()) instanceof BookshelfFragment);
        return (BookshelfFragment) main.getSupportFragmentManager().findFragmentByTag(tabHost.getCurrentTabTag());
    }

    /** The titles the shelf's rows show, top to bottom. */
    private static List<String> titles(BookshelfFragment shelf) {
        RecyclerView list = (RecyclerView) shelf.getScrollableView();
        // The list is measured and laid out at its own size so the adapter's latest data is bound
        // to child rows before they are read; without this, a changed adapter would still show its
        // old children.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        List<String> titles = new ArrayList<>();
        // Only attached children, the rows that fit the tall screen set in @Config, are read, and
        // children without a tv_bookname view are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_bookname);
            if (name != null) titles.add(name.getText().toString());
        }
        return titles;
    }

    private static View row(BookshelfFragment shelf, String title) {
        RecyclerView list = (RecyclerView) shelf.getScrollableView();
        // Searches the attached children without a new layout, so it relies on an earlier titles
        // call; the error message lists what titles shows at that moment.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_bookname);
            if (name != null && title.contentEquals(name.getText())) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + title + " in " + titles(shelf));
    }

    /** The screen the shelf started, from its activity or (through the app's router) the application. */
    private static Intent nextStarted(IndexMainActivity main) {
        // getNextStartedActivity removes the intent it returns, so two calls never report the same
        // screen twice.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private void follow(String user, String book, String time) {
        JsonObject entry = new JsonObject();
        entry.addProperty("book", book);
        entry.addProperty("time", time);
        // Writes only to the server store, not to the local collection, so the book reaches the
        // app on its next shelf load or refresh.
        Store.array(server.store().userByName(user), "shelf").add(entry);
    }

    private static boolean onShelf(StubServer server, String user, String book) {
        // A linear scan of the user's shelf entries, true as soon as one entry's "book" equals the
        // id.
        for (com.google.gson.JsonElement e : Store.array(server.store().userByName(user), "shelf")) {
            if (book.equals(Store.str(e.getAsJsonObject(), "book"))) return true;
        }
        return false;
    }

    /** Long-presses a row and taps one action of the book's info sheet. */
    private static void shelfAction(IndexMainActivity main, BookshelfFragment shelf, String title, int actionId) {
        // The long press must report that it was handled; the wait then covers both the sheet
        // fragment and its dialog, which is created after the fragment is added.
        assertTrue(row(shelf, title).performLongClick());
        TestServer.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("shelf_info") != null
                && ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("shelf_info")).getDialog() != null);
        DialogFragment info = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("shelf_info");
        // Checks that the sheet names this book, so the action tapped below applies to the right
        // row.
        assertEquals(title, ((TextView) info.getDialog().findViewById(R.id.tv_book_name)).getText().toString());
        info.getDialog().findViewById(actionId).performClick();
        TestServer.waitFor(() -> true);
    }

    @Test
    public void aFollowedBookOpensInTheReaderOfItsType() {
        IndexMainActivity main = Robolectric.buildActivity(IndexMainActivity.class).setup().get();
        BookshelfFragment shelf = openShelf(main);
        TestServer.waitFor(() -> titles(shelf).contains("青云志异"));
        // At first the shelf holds only book 1001, the one the server's "reader" user follows.
        assertEquals(List.of("青云志异"), titles(shelf));

        // the grid style opens a book from its cover, in the reader that fits its type (1: novel)
        main.findViewById(R.id.iv_switch).performClick();
        TestServer.waitFor(() -> titles(shelf).contains("青云志异"));
        row(shelf, "青云志异").findViewById(R.id.iv_bookcover).performClick();
        // Advances the main looper by one second so tasks posted or delayed by the cover tap run
        // before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent novel = nextStarted(main);
        assertEquals(ReaderActivity.class.getName(), novel.getComponent().getClassName());
        assertEquals("1001", novel.getStringExtra("book"));
        // The book id reaches the reader twice, as a string extra and inside the parcelable
        // collect bean.
        assertEquals("1001", ((CollectBookBean) novel.getParcelableExtra("extra_coll_book")).getBook());

        ReaderActivity reader = Robolectric.buildActivity(ReaderActivity.class, novel).setup().get();
        android.widget.ListView catalog = reader.findViewById(R.id.lv_category);
        List<JsonObject> chapters = server.store().chapters(server.store().book("1001"));
        // Built from the same intent, the reader fills its catalog from the server; the wait ends
        // when the adapter holds as many rows as the store has chapters for 1001.
        TestServer.waitFor(() -> catalog.getAdapter().getCount() == chapters.size());
        assertEquals(Store.str(chapters.get(0), "v_chapter"),
                ((com.zentadex.quatetix.model.bean.ChapterListBean) catalog.getAdapter().getItem(0)).getV_chapter());
        assertEquals("青云志异", ((TextView) reader.findViewById(R.id.tv_book_name)).getText().toString());
    }

    @Test
    public void aBookFollowedOfflineStaysAndADeletedBookIsGoneFromBoth() {
        // followed while offline: only in the local collection
        CollectBookBean offline = new CollectBookBean();
        offline.setBook("2001");
        offline.setV_book("猫咪侦探");
        offline.setBook_type(2);
        // Collect time is in seconds, cast to int as the bean's setter takes it.
        offline.setCollectTime((int) (System.currentTimeMillis() / 1000));
        BookRepository.getInstance().saveCollectBook(offline);

        IndexMainActivity main = Robolectric.buildActivity(IndexMainActivity.class).setup().get();
        BookshelfFragment shelf = openShelf(main);
        TestServer.waitFor(() -> titles(shelf).size() == 2);
        // The book kept only locally is merged ahead of the server's book.
        assertEquals(List.of("猫咪侦探", "青云志异"), titles(shelf));

        // delete through the book's sheet, then confirm
        shelfAction(main, shelf, "青云志异", R.id.tv_delete);
        // The delete action only opens a confirmation under the "alert" tag; nothing is removed
        // until its confirm view is tapped.
        DialogFragment confirm = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("alert");
        assertNotNull(confirm);
        assertEquals("确定删除本书？", ((TextView) confirm.getDialog().findViewById(R.id.tv_msg)).getText().toString());
        confirm.getDialog().findViewById(R.id.tv_confirm).performClick();
        TestServer.waitFor(() -> titles(shelf).equals(List.of("猫咪侦探")));
        assertFalse(onShelf(server, "reader", "1001"));
        // Confirming removes the book from both the server store's shelf and the local repository.
        assertNull(BookRepository.getInstance().getCollectBook("1001"));

        // the next sync with the server (which meanwhile got another book) brings neither change back
        follow("reader", "2002", "2024-06-01 10:00:00");
        // The refresh reloads the server shelf, which now has 2002 but not 2001: 2002 is merged
        // in, 2001 stays from the local side and 1001 does not come back.
        shelf.getRefreshLayout().autoRefresh();
        TestServer.waitFor(() -> titles(shelf).contains("龙骑少年"));
        assertEquals(List.of("猫咪侦探", "龙骑少年"), titles(shelf));
        assertNull(BookRepository.getInstance().getCollectBook("1001"));
    }

    @Test
    public void pinningPutsABookAtTheTop() {
        // Gives the server a second book for this user before the activity loads, so both rows
        // come from the server.
        follow("reader", "2001", "2024-06-01 10:00:00");
        IndexMainActivity main = Robolectric.buildActivity(IndexMainActivity.class).setup().get();
        BookshelfFragment shelf = openShelf(main);
        TestServer.waitFor(() -> titles(shelf).size() == 2);
        // newest followed first
        assertEquals(List.of("猫咪侦探", "青云志异"), titles(shelf));

        // In the info sheet the tv_sign action pins the book, moving it above the newer one.
        shelfAction(main, shelf, "青云志异", R.id.tv_sign);
        TestServer.waitFor(() -> titles(shelf).get(0).equals("青云志异"));
        assertEquals(List.of("青云志异", "猫咪侦探"), titles(shelf));
    }

    /** Opens the shelf tab and records every view the shelf puts into its banner slot. */
    private static List<View> bannersShown(IndexMainActivity main) {
        List<View> added = new ArrayList<>();
        // Registered before openShelf so the callback sees the shelf's view being created; false
        // limits it to this manager's own fragments.
        main.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(androidx.fragment.app.FragmentManager fm, androidx.fragment.app.Fragment f, View v, android.os.Bundle state) {
                if (!(f instanceof BookshelfFragment)) return;
                ((ViewGroup) v.findViewById(R.id.bannerContainer)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                    @Override
                    public void onChildViewAdded(View parent, View child) {
                        // Removals are ignored, so a banner added and then removed still counts as
                        // shown.
                        added.add(child);
                    }

                    @Override
                    public void onChildViewRemoved(View parent, View child) {
                    }
                });
            }
        }, false);
        BookshelfFragment shelf = openShelf(main);
        // the floating picture and the banner are asked for together, after the shelf loads
        TestServer.waitFor(() -> main.findViewById(R.id.iv_floating).getVisibility() == View.VISIBLE);
        // Ten extra waitFor calls give the banner request time to finish; the returned list can
        // still grow afterwards, which is why the reader case waits on it again.
        for (int i = 0; i < 10; i++) TestServer.waitFor(() -> true);
        return added;
    }

    @Test
    public void theBannerAdIsShownToReadersButNotToMembers() {
        List<View> forReader = bannersShown(Robolectric.buildActivity(IndexMainActivity.class).setup().get());
        TestServer.waitFor(() -> !forReader.isEmpty());
        // The first view added to the slot must be the ad library's UnifiedBannerView.
        assertEquals(com.qq.e.ads.banner2.UnifiedBannerView.class, forReader.get(0).getClass());

        TestServer.login("vipreader", "vip123456");
        // For the member account a fresh activity must add nothing to the slot within the same
        // rounds.
        List<View> forMember = bannersShown(Robolectric.buildActivity(IndexMainActivity.class).setup().get());
        assertTrue(forMember.isEmpty());
    }

    @Test
    public void theShelfLeadsToSearchAndDailySign() {
        IndexMainActivity main = Robolectric.buildActivity(IndexMainActivity.class).setup().get();
        BookshelfFragment shelf = openShelf(main);
        TestServer.waitFor(() -> titles(shelf).contains("青云志异"));

        main.findViewById(R.id.iv_search).performClick();
        // Each link is read straight after its click; the waitFor after it lets the click's
        // remaining work run before the next tap.
        assertEquals(SearchActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        TestServer.waitFor(() -> true);

        main.findViewById(R.id.iv_daily_sign).performClick();
        assertEquals(DailySignActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        TestServer.waitFor(() -> true);
    }
    @Test
    public void signingInToAllBooksIsForMembers() {
        // a reader without membership is offered membership instead
        IndexMainActivity main = Robolectric.buildActivity(IndexMainActivity.class).setup().get();
        BookshelfFragment shelf = openShelf(main);
        TestServer.waitFor(() -> titles(shelf).contains("青云志异"));
        main.findViewById(R.id.btn_sign).performClick();
        // For the reader without membership, the "message" tag holds a VipDialogFragment instead
        // of a sign-in.
        TestServer.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("message") instanceof com.zentadex.quatetix.ui.dialog.VipDialogFragment);
        // No sign-in for 1001 today is recorded in the store, and the row's sign label keeps its
        // unsigned text.
        assertFalse(Store.contains(Store.array(Store.child(server.store().userByName("reader"), "book_signs"), "1001"), Store.today()));
        assertEquals("签到", ((TextView) row(shelf, "青云志异").findViewById(R.id.tv_sign)).getText().toString());

        // a member signs in to every book on the shelf at once
        TestServer.login("vipreader", "vip123456");
        // Gives the member account a shelf entry for 1001 so its shelf has a row to sign.
        follow("vipreader", "1001", "2024-06-01 10:00:00");
        IndexMainActivity vipMain = Robolectric.buildActivity(IndexMainActivity.class).setup().get();
        BookshelfFragment vipShelf = openShelf(vipMain);
        TestServer.waitFor(() -> titles(vipShelf).contains("青云志异"));
        TextView sign = row(vipShelf, "青云志异").findViewById(R.id.tv_sign);
        assertEquals("签到", sign.getText().toString());
        vipMain.findViewById(R.id.btn_sign).performClick();
        // After the member's tap the row's label changes to the one-day count, a toast confirms
        // the sign-in, and today is added to the store's book_signs list for 1001.
        TestServer.waitFor(() -> "已签1天".contentEquals(((TextView) row(vipShelf, "青云志异").findViewById(R.id.tv_sign)).getText()));
        assertEquals("签到成功！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(Store.contains(Store.array(Store.child(server.store().userByName("vipreader"), "book_signs"), "1001"), Store.today()));
        TestServer.waitFor(() -> true);
    }
}
