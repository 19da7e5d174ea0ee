/*
 * Robolectric tests drive the discover tab and its child screens from the main activity through to
 * book pages, with a test server started before and stopped after each test. Small helpers walk
 * the view tree depth-first to collect or find visible text. await advances the main looper in 20
 * ms steps while it polls a condition. follow takes the intent an activity started, asserts its
 * target class, stores it in lastIntent and builds the target from it. Each test then repeats the
 * same steps: open, wait for server content, tap, follow and assert on intent extras.
 */
package com.zentadex.quatetix.ui.activity.look;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentadex.quatetix.IndexMainActivity;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.TestServer;
import com.zentadex.quatetix.navigation.ActivityRouter;
import com.zentadex.quatetix.ui.fragment.LookFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * The discover (书城) tab: channel home, search, rankings, categories, story channel, free
 * listening, each reached from the main screen against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {

    /**
     * A fresh server per test; the monthly ticket test writes into its store before the screen
     * that reads it is opened.
     */
    private StubServer server;

    /**
     * setup() runs the activity through create, start, resume and visible, so its views are laid
     * out and can be searched and clicked at once.
     */
    private static <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Before
    public void setUp() {
        // the app keeps its open screens in a static list that outlives each test's application;
        // screens of earlier tests are finished so that Navigator starts from this test's screens
        ActivityRouter.finishAll();
        // Started after the old screens are finished; its baseUrl is what the recharge link's url
        // extra is compared against.
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        // lets ButterKnife's click debounce re-enable itself before the next test
        await(() -> true);
        // Finishing again after the test keeps this test's screens out of the static list; the
        // server is stopped only after that.
        ActivityRouter.finishAll();
        server.stop();
    }

    /**
     * Pre-order walk, so the texts come in the order of the tree, which the history assertion
     * relies on. isShown is false when the view or any ancestor is hidden, so rows on pages that
     * are not visible are left out. EditText and Button extend TextView, so their text is
     * collected too.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i), out);
        }
    }

    /** Waits for the server's answer, letting frames (layout passes) run as time goes on. */
    private static void await(java.util.function.BooleanSupplier condition) {
        // Each poll first moves the main looper on by 20 ms of virtual time, then checks, so
        // posted delays and rotating views advance between checks; await(() -> true) is used only
        // for that step.
        TestServer.waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        texts(view, out);
        return out;
    }

    /**
     * Whole-text equality, not a substring test: "青云志异" does not match a line that only contains
     * it.
     */
    private static boolean shows(View view, String text) {
        return texts(view).contains(text);
    }

    /**
     * Returns the first visible match in pre-order, or null. Callers often click its parent
     * because the listener sits on the row or tab container, not on the label.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private IndexMainActivity main() {
        IndexMainActivity main = open(IndexMainActivity.class, null);
        TabHost tabHost = main.findViewById(android.R.id.tabhost);
        // The main screen must open on tab index 1, which holds LookFragment; openSearch reaches
        // the bookshelf by clicking tab 0.
        assertEquals(1, tabHost.getCurrentTab());
        return main;
    }

    private static Fragment lookFragment(IndexMainActivity main) {
        TabHost tabHost = main.findViewById(android.R.id.tabhost);
        // Looked up by the current tab's tag, so the result follows tab switches and can be null
        // before that tab's fragment is added.
        return main.getSupportFragmentManager().findFragmentByTag(tabHost.getCurrentTabTag());
    }

    private static View lookView(IndexMainActivity main) {
        TabHost tabHost = main.findViewById(android.R.id.tabhost);
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(tabHost.getCurrentTabTag());
        // Fails the test if the current tab's fragment is not LookFragment.
        assertTrue(f instanceof LookFragment);
        return f.getView();
    }

    @Test
    public void channelHomeShowsTheServersRowsAndSwitchesChannel() {
        IndexMainActivity main = main();
        View look = lookView(main);
        // 男生 (column 1): ranking sections with their books
        TestServer.waitFor(() -> shows(look, "追书榜") && shows(look, "青云志异"));
        assertTrue(shows(look, "新书《青云志异》火热连载中"));
        // the notice line turns to the recharge event, a page of the server's
        await(() -> shows(look, "五一充值活动开启"));
        // The click sends an intent to SchemeActivity, which starts EasyWebActivity in turn; the
        // two nested follow calls walk both hops, and the url must be the server's base URL plus
        // "help/activity".
        look.findViewById(R.id.rl_chain).performClick();
        follow(follow(main, com.zentadex.quatetix.ui.activity.SchemeActivity.class), com.zentadex.quatetix.ui.activity.EasyWebActivity.class);
        assertEquals(server.baseUrl() + "help/activity", lastIntent.getStringExtra("url"));

        // the strip switches to i次元: the listen home from the server
        ((View) withText(look.findViewById(R.id.tab_layout), "i次元").getParent()).performClick();
        await(() -> shows(look, "夜读三国"));
        // a listen cell opens its book through the link it carries
        tap(withText(look, "夜读三国"));
        // The listen cell also goes through SchemeActivity, ending on the detail page for book
        // "4001".
        follow(follow(main, com.zentadex.quatetix.ui.activity.SchemeActivity.class), BookDetailNewActivity.class);
        assertEquals("4001", lastIntent.getStringExtra("book"));

        // channel management adds 漫画 to the strip; its page shows the comics
        look.findViewById(R.id.iv_channel).performClick();
        // The channel dialog is added to LookFragment's child fragment manager under
        // "channel_manage"; waiting for the tag first keeps the cast below from getting null.
        TestServer.waitFor(() -> lookFragment(main).getChildFragmentManager().findFragmentByTag("channel_manage") != null);
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment) lookFragment(main)
                .getChildFragmentManager().findFragmentByTag("channel_manage");
        // The dialog's views live in its own window, so searches start from that window's decor
        // view, not from the activity.
        View dialogView = dialog.getDialog().getWindow().getDecorView();
        TestServer.waitFor(() -> withText(dialogView, "漫画") != null);
        ((View) withText(dialogView, "漫画").getParent()).performClick();
        // One wait step so the selection is taken in before the dialog is closed.
        TestServer.waitFor(() -> true);
        dialogView.findViewById(R.id.btn_close).performClick();
        // The strip only gains 漫画 after the dialog closes, so the test waits for the tab before
        // clicking it.
        TestServer.waitFor(() -> withText(look.findViewById(R.id.tab_layout), "漫画") != null);
        ((View) withText(look.findViewById(R.id.tab_layout), "漫画").getParent()).performClick();
        await(() -> shows(look, "龙骑少年") && shows(look, "猫咪侦探"));
    }

    /** Starts the intent the given activity sent, asserting its target. */
    private static <T extends android.app.Activity> T follow(android.app.Activity from, Class<T> target) {
        // An intent may be recorded on the activity's shadow or, if started from the application
        // context, on the application's shadow, so both are checked. getNextStartedActivity
        // removes the intent it returns, so each one is followed once. If neither has one, next is
        // null and the test fails on getComponent.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) next = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(target.getName(), next.getComponent().getClassName());
        // Overwritten by every follow; each extra check reads it right after the follow it belongs
        // to, and nested follows leave the last hop here.
        lastIntent = next;
        return open(target, next);
    }

    private static Intent lastIntent;

    private static void submit(SearchActivity search, String word) {
        android.widget.EditText box = search.findViewById(R.id.et_search);
        box.setText(word);
        // the typed word's suggestions come first, then the search key is pressed
        await(() -> search.findViewById(R.id.recycler_dynamic).isShown());
        // Calls the box's editor-action handling as the keyboard's search key would.
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchFromTheBookshelfFindsABookAndOpensIt() {
        SearchActivity search = openSearch();
        // hot words from the server
        await(() -> shows(search.findViewById(R.id.container), "猫咪侦探"));

        submit(search, "青云");
        await(() -> shows(search.findViewById(R.id.recycler_search), "青云志异"));
        // The first row of the results is the match; clicking it must start the detail page for
        // book "1001".
        View row = ((androidx.recyclerview.widget.RecyclerView) search.findViewById(R.id.recycler_search)).getChildAt(0);
        row.performClick();
        TestServer.waitFor(() -> true);
        BookDetailNewActivity detail = follow(search, BookDetailNewActivity.class);
        assertEquals("1001", lastIntent.getStringExtra("book"));
        await(() -> shows(detail.getWindow().getDecorView(), "青云志异"));
    }

    /** The bookshelf tab's search button opens the search screen. */
    private SearchActivity openSearch() {
        IndexMainActivity main = main();
        TabHost tabHost = main.findViewById(android.R.id.tabhost);
        // Tab 0 is the bookshelf. Its fragment and iv_search appear only after the switch is laid
        // out, hence the wait for an attached view before the click.
        tabHost.getTabWidget().getChildTabViewAt(0).performClick();
        await(() -> lookFragmentView(main) != null && lookFragmentView(main).findViewById(R.id.iv_search) != null
                && lookFragmentView(main).findViewById(R.id.iv_search).isAttachedToWindow());
        lookFragmentView(main).findViewById(R.id.iv_search).performClick();
        await(() -> true);
        return follow(main, SearchActivity.class);
    }

    @Test
    public void typingSuggestsByTitleWhileSubmittingSearchesEverything() {
        SearchActivity search = openSearch();
        androidx.recyclerview.widget.RecyclerView suggestions = search.findViewById(R.id.recycler_dynamic);
        androidx.recyclerview.widget.RecyclerView results = search.findViewById(R.id.recycler_search);
        android.widget.EditText box = search.findViewById(R.id.et_search);
        box.setText("青云");
        await(() -> suggestions.isShown() && shows(suggestions, "青云志异"));
        // a pen name is suggested as its author
        box.setText("墨染");
        // The pen name gives exactly one suggestion; the count rules out title matches shown next
        // to it.
        await(() -> suggestions.isShown() && shows(suggestions, "墨染") && suggestions.getAdapter().getItemCount() == 1);
        // a tag is no title: nothing to suggest, but the search finds the book
        box.setText("修仙");
        // The list stays shown but empty, which tells an answered request apart from one not yet
        // made.
        await(() -> suggestions.isShown() && suggestions.getAdapter().getItemCount() == 0);
        // the search key on the word as typed (typing it again would ask for suggestions again)
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // The search key hides the suggestions and shows results; 青云志异 is found by its tag, not by
        // its title.
        await(() -> results.isShown() && !suggestions.isShown() && shows(results, "青云志异"));
    }

    @Test
    public void searchHistoryKeepsEachWordOnceNewestFirstUntilCleared() {
        SearchActivity search = openSearch();
        View history = search.findViewById(R.id.his_container);
        android.widget.EditText box = search.findViewById(R.id.et_search);
        // Three searches with 猫咪 twice; the expected history ["猫咪", "青云"] shows a repeated word is
        // stored once and the newest is first.
        for (String word : new String[]{"青云", "猫咪", "猫咪"}) {
            submit(search, word);
            // Each search waits for its own book, so the next word is not typed over an unanswered
            // search.
            await(() -> shows(search.findViewById(R.id.recycler_search), word.equals("青云") ? "青云志异" : "猫咪侦探"));
        }
        // emptying the box shows the saved history again
        box.setText("");
        await(() -> texts(history).size() == 2);
        assertEquals(java.util.Arrays.asList("猫咪", "青云"), texts(history));

        search.findViewById(R.id.btn_clear_his).performClick();
        TestServer.waitFor(() -> true);
        assertEquals(0, texts(history).size());
        // and it stays cleared for the next visit
        SearchActivity again = open(SearchActivity.class, null);
        await(() -> true);
        assertEquals(0, texts(again.findViewById(R.id.his_container)).size());
    }

    private static View lookFragmentView(IndexMainActivity main) {
        Fragment f = lookFragment(main);
        return f == null ? null : f.getView();
    }

    private static <T extends View> T find(View root, Class<T> type) {
        // The root is checked first, then children in pre-order, so callers get the first visible
        // list of a screen and rely on it being the content list.
        if (type.isInstance(root) && root.isShown()) return type.cast(root);
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The discover tab's first channel, once the server's cards are shown. */
    private View channelHome(IndexMainActivity main) {
        View look = lookView(main);
        // The 追书榜 title shows the server's cards have been laid out.
        await(() -> shows(look, "追书榜"));
        return look;
    }

    @Test
    public void rankingsOpenFromTheChannelAndLeadToABook() {
        IndexMainActivity main = main();
        View look = channelHome(main);
        tap(withText(look.findViewById(R.id.rl_ranking), "排行榜"));
        BookRankingActivity ranking = follow(main, BookRankingActivity.class);
        View root = ranking.getWindow().getDecorView();
        await(() -> shows(root, "追书榜"));
        // the 推荐榜 card is further down the list
        androidx.recyclerview.widget.RecyclerView cards = find(root, androidx.recyclerview.widget.RecyclerView.class);
        await(() -> {
            // RecyclerView only creates rows near the screen, so withText cannot see the card
            // until the list has been scrolled 200 px per poll far enough.
            if (!shows(root, "推荐榜")) cards.scrollBy(0, 200);
            return shows(root, "推荐榜");
        });

        // the 推荐榜 card opens its ranking
        ((View) withText(root, "推荐榜").getParent().getParent()).performClick();
        // The card's click starts the ranking detail from the ranking screen, so the intent is
        // looked for on that activity.
        BookRankingDetailActivity detail = follow(ranking, BookRankingDetailActivity.class);
        View detailRoot = detail.getWindow().getDecorView();
        await(() -> shows(detailRoot, "青云志异"));
        androidx.recyclerview.widget.RecyclerView list = find(detailRoot, androidx.recyclerview.widget.RecyclerView.class);
        // The top row is book "1001", whose detail page the click must start.
        list.getChildAt(0).performClick();
        TestServer.waitFor(() -> true);
        follow(detail, BookDetailNewActivity.class);
        assertEquals("1001", lastIntent.getStringExtra("book"));
    }

    /**
     * Fails on a view with no size, since it could not be seen on screen. It then climbs to the
     * nearest ancestor with a click listener; if none has one, the cast of the root's non-View
     * parent fails the test.
     */
    private static void tap(View view) {
        // a user taps what the screen shows: the view has room on it
        assertTrue(view.getWidth() > 0 && view.getHeight() > 0);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        // Called before each tap, as filter does before each of its repeated clicks.
        TestServer.clicksEnabled();
        view.performClick();
        TestServer.waitFor(() -> true);
    }

    @Test
    public void aRankingTabLoadsItsOwnList() {
        IndexMainActivity main = main();
        View look = channelHome(main);
        // the section header's "更多" opens the whole ranking
        tap(withText(look, "更多"));
        BookRankingDetailActivity detail = follow(main, BookRankingDetailActivity.class);
        View root = detail.getWindow().getDecorView();
        androidx.recyclerview.widget.RecyclerView list = find(root, androidx.recyclerview.widget.RecyclerView.class);
        // 周榜: only the books updated in the last week (6 of 8)
        await(() -> shows(root, "青云志异") && list.getAdapter().getItemCount() == 6);
        tap(withText(root, "总榜"));
        // Switching tabs must replace the list's rows, not add to them: 8, then back to 6.
        await(() -> list.getAdapter().getItemCount() == 8);
        tap(withText(root, "周榜"));
        await(() -> list.getAdapter().getItemCount() == 6);
    }

    @Test
    public void theMonthlyTicketRankingListsTheChosenMonthsTickets() {
        // no screen in the tree opens it; it reads its ranking from "book_section"
        com.zentadex.quatetix.model.bean.BookSectionBean section = new com.zentadex.quatetix.model.bean.BookSectionBean();
        section.setTitle("月票榜");
        section.setAction_url("ticket");
        // One ticket for user "reader": the current year-month from DateUtils, a colon and book id
        // 2001, so this month shows exactly that book.
        server.store().userList(server.store().userByName("reader"), "emg_casts")
                .add(com.zentadex.quatetix.utils.DateUtils.getCurrentYearMonth() + ":2001");
        // The activity is built directly with the section as its "book_section" extra.
        BookRankingEmgActivity emg = open(BookRankingEmgActivity.class, new Intent().putExtra("book_section", section));
        View root = emg.getWindow().getDecorView();
        androidx.recyclerview.widget.RecyclerView list = find(root, androidx.recyclerview.widget.RecyclerView.class);
        // this month: the one ticket cast
        await(() -> shows(root, "猫咪侦探") && list.getAdapter().getItemCount() == 1);

        // May 2024: the tickets cast then, the most first
        tap(emg.findViewById(R.id.iv_calendar));
        // The calendar tap shows the date picker as the latest dialog; DatePicker months count
        // from zero, so month 4 is May.
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.DatePicker) picker.findViewById(R.id.new_act_date_picker)).updateDate(2024, 4, 15);
        picker.findViewById(R.id.tv_done).performClick();
        await(() -> list.getAdapter().getItemCount() == 2 && shows(root, "星河旅人"));
        // The first row must be 星河旅人, the book with the most tickets that month.
        assertEquals("星河旅人", ((TextView) list.getChildAt(0).findViewById(R.id.tv_bookname)).getText().toString());
    }

    /** Picks one option in the filter dialog of the category page and closes it. */
    private static void filter(BookClassDetailActivity detail, String option) {
        // the filters come from the server; until then the page only asks for them
        await(() -> {
            // The click is repeated on every poll because, before the filters arrive, it only
            // requests them and shows no dialog.
            TestServer.clicksEnabled();
            detail.findViewById(R.id.tv_classify).performClick();
            android.app.Dialog shown = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            // the page's alert dialog: the main screen's start-up popup may show later
            return shown instanceof androidx.appcompat.app.AlertDialog && shown.isShowing();
        });
        // The same dialog the poll just checked is showing.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        // The option list is filled after the dialog is shown, so both the list and its first
        // items are waited for.
        await(() -> find(root, androidx.recyclerview.widget.RecyclerView.class) != null);
        androidx.recyclerview.widget.RecyclerView options = find(root, androidx.recyclerview.widget.RecyclerView.class);
        await(() -> options.getAdapter().getItemCount() > 0);
        // the dialog's list scrolls until the option is on screen
        for (int i = 0; withText(root, option) == null && i < options.getAdapter().getItemCount(); i++) {
            options.scrollToPosition(i);
            await(() -> true);
        }
        // the option's row is the tap target
        ((View) withText(root, option).getParent()).performClick();
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // After the positive button, one wait step lets the filtered request be sent before the
        // caller checks the count.
        TestServer.waitFor(() -> true);
    }

    @Test
    public void categoriesOpenAClassAndFiltersNarrowIt() {
        IndexMainActivity main = main();
        View look = channelHome(main);
        tap(withText(look.findViewById(R.id.rl_all_class), "全部分类"));
        BookClassActivity classes = follow(main, BookClassActivity.class);
        View classesRoot = classes.getWindow().getDecorView();
        await(() -> shows(classesRoot, "仙侠") && shows(classesRoot, "科幻"));

        tap(withText(classesRoot, "仙侠"));
        BookClassDetailActivity detail = follow(classes, BookClassDetailActivity.class);
        // The class tap passes its code, "xianxia", to the detail page.
        assertEquals("xianxia", lastIntent.getStringExtra("code"));
        View root = detail.getWindow().getDecorView();
        androidx.recyclerview.widget.RecyclerView list = find(root, androidx.recyclerview.widget.RecyclerView.class);
        await(() -> shows(root, "青云志异") && list.getAdapter().getItemCount() == 1);

        // 完结 leaves no 仙侠 book; 科幻 then brings the finished 星河旅人
        filter(detail, "完结");
        // Filters add up: 完结 stays chosen when 科幻 is picked next, which is why only the finished
        // 星河旅人 is shown.
        await(() -> list.getAdapter().getItemCount() == 0);
        filter(detail, "科幻");
        await(() -> shows(root, "星河旅人") && list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void storyChannelListsTheStoriesAndOpensOne() {
        IndexMainActivity main = main();
        View look = channelHome(main);
        tap(withText(look.findViewById(R.id.rl_story), "气泡小说"));
        StoryActivity story = follow(main, StoryActivity.class);
        View root = story.getWindow().getDecorView();
        // the server's stories (their intros) after the tips banner
        await(() -> shows(root, "凌晨三点，一个陌生号码打了进来。") && shows(root, "高三那年的纸条。"));

        tap(withText(root, "凌晨三点，一个陌生号码打了进来。"));
        // Stories open in ReadStoryActivity, not in the book detail page.
        follow(story, com.zentadex.quatetix.ui.activity.reader.ReadStoryActivity.class);
        assertEquals("3001", lastIntent.getStringExtra("book"));
    }

    @Test
    public void freeListeningAndTheListenRankingShowTheServersBooks() {
        // no screen in the tree opens these two; they read no extras
        ListenBookFreeActivity free = open(ListenBookFreeActivity.class, null);
        View root = free.getWindow().getDecorView();
        await(() -> shows(root, "夜读三国"));
        // Asserts that 宋词小讲 is not shown on the free listening screen.
        assertTrue(!shows(root, "宋词小讲"));
        tap(withText(root, "夜读三国"));
        follow(follow(free, com.zentadex.quatetix.ui.activity.SchemeActivity.class), BookDetailNewActivity.class);
        assertEquals("4001", lastIntent.getStringExtra("book"));

        ListenBookRankingActivity ranking = open(ListenBookRankingActivity.class, null);
        View rankingRoot = ranking.getWindow().getDecorView();
        androidx.recyclerview.widget.RecyclerView list = find(rankingRoot, androidx.recyclerview.widget.RecyclerView.class);
        // 人气榜: both audio books, the most followed first
        await(() -> shows(rankingRoot, "夜读三国") && list.getAdapter().getItemCount() == 2);
    }
}
