/*
 * Drives the app's fan features end to end under Robolectric. Each test builds the main screen,
 * taps through to a book's detail page, follows it into sheets and screens, and then checks both
 * the UI and the records in the server's store. setUp resets the shared click guards and the
 * open-activity stack, starts the server and signs in as reader. tearDown gives pending work one
 * more pass, then stops the server and resets TestServer. The helpers find views by shown text,
 * turn the next started intent into a freshly built activity, and wait for dialog fragments by
 * tag. Each waitFor(() -> true) sits between a tap and the lookup that depends on it.
 */
package com.zentadex.quatetix.ui.activity.look;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.zentadex.quatetix.IndexMainActivity;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.TestServer;
import com.zentadex.quatetix.navigation.ActivityRouter;
import com.zentadex.quatetix.ui.activity.mine.BookDecorateActivity;
import com.zentadex.quatetix.ui.activity.mine.BookDecorateDetailActivity;
import com.zentadex.quatetix.ui.dialog.BookSupportingDialogFragment;
import com.zentadex.quatetix.ui.view.BookVerticalView;
import com.zentadex.quatetix.utils.ClickUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;

import butterknife.internal.DebouncingOnClickListener;
import stubserver.StubServer;

/**
 * Supporting a book and the fan features (jobs 13–18), each reached from the main screen the way
 * the app reaches it, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class FanFeaturesTest {

    /**
     * The title openBookDetail() taps by default. The assertions on book "1001" follow taps made
     * on this book's page.
     */
    private static final String BOOK = "青云志异";

    /**
     * A new server is started for each test in setUp and stopped in tearDown. coins() and the
     * store assertions read it.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // This runs first so the first tap of this test is not swallowed by a click guard the
        // previous test left closed.
        clickDebounceReady();
        // screens left open by earlier tests would otherwise be the "top" screens start from
        ActivityRouter.finishAll();
        server = TestServer.start();
        // Every test starts signed in as reader. The fan-circle and paid-answer tests switch users
        // with a further login.
        TestServer.login("reader", "secret123");
    }

    @After
    public void tearDown() {
        // One last pass for work queued by the final tap, while the server is still running.
        TestServer.waitFor(() -> true);
        server.stop();
        TestServer.reset();
    }

    // ------------------------------------------------------------------ helpers

    /**
     * ButterKnife re-enables clicks from a runnable on the main looper; a test that ends right
     * after a click leaves it disabled once the looper is reset for the next test. Likewise the
     * app's own fast-click guard remembers the previous test's taps.
     */
    private static void clickDebounceReady() {
        try {
            // The field is static, so setBoolean takes a null receiver. If the field is renamed,
            // getDeclaredField throws and the catch below fails the test.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            // the book page also drops taps within 500 ms (wall clock) of the last one
            Field last = ClickUtils.class.getDeclaredField("lastClickTimes");
            // get(null) reads the static map. Clearing it means a tap right at the start of this
            // test is not treated as within 500 ms of a tap from the previous test.
            last.setAccessible(true);
            ((Map<?, ?>) last.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            // Wrapping in AssertionError makes a missing field fail the test without a throws
            // clause on every caller.
            throw new AssertionError(e);
        }
    }

    private static View findText(View root, String text) {
        // This matches with contains() and only on shown TextViews, so "200" also matches longer
        // texts such as "2000". Which match is returned is decided by TestServer.find.
        return TestServer.find(root, v -> v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // next() first waits until `from` has started something. getNextStartedActivity then
        // consumes that intent, so a second next() on the same activity sees the following start.
        // After checking the target class, setup() takes the new activity through create, start
        // and resume with that intent.
        TestServer.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private BookDetailNewActivity openBookDetail() {
        return openBookDetail(BOOK);
    }

    /** Main screen → discover tab (the default) → the book's cell → its detail page, loaded. */
    private BookDetailNewActivity openBookDetail(String title) {
        IndexMainActivity main = Robolectric.buildActivity(IndexMainActivity.class).setup().get();
        // A one-element array, because the lambda below can't assign a local variable but can
        // store into an array slot.
        View[] cell = new View[1];
        // This polls until a BookVerticalView whose tv_bookname equals the title exactly has been
        // bound on the main screen.
        TestServer.waitFor(() -> (cell[0] = TestServer.find(main.getWindow().getDecorView(), v -> v instanceof BookVerticalView
                && ((TextView) v.findViewById(R.id.tv_bookname)).getText().toString().equals(title))) != null);
        cell[0].performClick();
        BookDetailNewActivity detail = next(main, BookDetailNewActivity.class);
        // The detail page is only returned once it has bound this book's name, so later taps act
        // on loaded data.
        TestServer.waitFor(() -> title.equals(((TextView) detail.findViewById(R.id.tv_book_name)).getText().toString()));
        // and the reader's own state on the book (followed, signed today), which the taps below read
        if (com.zentadex.quatetix.repository.manager.UserManager.getInstance().isLogin()) {
            // This is only awaited when signed in; signed out, bookUser would presumably never be
            // filled.
            TestServer.waitFor(() -> bookUser(detail) != null);
        }
        return detail;
    }

    private static Object bookUser(BookDetailNewActivity detail) {
        try {
            // This reads the private bookUser field of the detail page. A rename turns into an
            // AssertionError.
            java.lang.reflect.Field field = BookDetailNewActivity.class.getDeclaredField("bookUser");
            field.setAccessible(true);
            return field.get(detail);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static <T extends DialogFragment> T dialog(FragmentActivity activity, String tag) {
        // Tags are the ones each screen shows its dialog under. The cast to T is unchecked and is
        // trusted at the call site.
        TestServer.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (T) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private int coins() {
        // This always reads reader's balance from the store, whoever is logged in. The paid-answer
        // test reads vipreader's balance directly instead.
        return server.store().coins(server.store().userByName("reader"));
    }

    // ------------------------------------------------------------------ jobs

    /** 13: the supporting sheet: its reward tab lists the server's gifts and spends coins; recommend and devil fruit. */
    @Test
    public void rewardingABookSpendsCoinsFromTheBalance() {
        BookDetailNewActivity detail = openBookDetail();
        // cl_reward opens the supporting sheet, which dialog() finds under the tag "supporting".
        detail.findViewById(R.id.cl_reward).performClick();
        TestServer.waitFor(() -> true);
        BookSupportingDialogFragment sheet = dialog(detail, "supporting");
        View root = sheet.getDialog().getWindow().getDecorView();
        GridView gifts = root.findViewById(R.id.gv_reward);
        // The reward grid must hold exactly the three gifts the server lists before anything is
        // tapped.
        TestServer.waitFor(() -> gifts.getAdapter() != null && gifts.getAdapter().getCount() == 3);
        // The reader starts with 200 coins. No gift item is clicked, so tv_go_reward sends the
        // preselected gift: 200 → 190 means it costs 10.
        TestServer.waitFor(() -> findText(root, "200") != null);
        assertNotNull(findText(gifts, "鲜花"));
        root.findViewById(R.id.tv_go_reward).performClick();
        TestServer.waitFor(() -> coins() == 190);

        // the same sheet's other tabs: a recommendation ticket and a devil fruit (monthly ticket)
        pageOf(root, R.id.gv_recommend).findViewById(R.id.tv_present).performClick();
        // 30 → 31: one recommendation ticket was sent to the book.
        TestServer.waitFor(() -> server.store().book("1001").get("recommend_count").getAsInt() == 31);
        pageOf(root, R.id.gv_emg).findViewById(R.id.tv_present).performClick();
        // 12 → 13 devil fruits for the book.
        TestServer.waitFor(() -> server.store().book("1001").get("ticket_count").getAsInt() == 13);
    }

    /** The ViewPager page of the supporting sheet that holds the given grid. */
    private static View pageOf(View root, int gridId) {
        View page = root.findViewById(gridId);
        while (!(page.getParent() instanceof ViewPager)) page = (View) page.getParent();
        return page;
    }

    /** Rule: a reward above the balance offers a top-up (billing answers unpaid) and changes nothing. */
    @Test
    public void aRewardAboveTheBalanceLeadsToTopUpAndChangesNothing() {
        // This lowers reader's balance to 30 before the sheet loads it.
        server.store().userByName("reader").addProperty("amount", 30);
        BookDetailNewActivity detail = openBookDetail();
        detail.findViewById(R.id.cl_reward).performClick();
        TestServer.waitFor(() -> true);
        BookSupportingDialogFragment sheet = dialog(detail, "supporting");
        View root = sheet.getDialog().getWindow().getDecorView();
        GridView gifts = root.findViewById(R.id.gv_reward);
        TestServer.waitFor(() -> gifts.getAdapter() != null && gifts.getAdapter().getCount() == 3);
        // 香茗 costs 50, the balance is 30
        gifts.performItemClick(gifts.getChildAt(1), 1, 1);
        root.findViewById(R.id.tv_go_reward).performClick();
        // Instead of sending, the sheet brings up the top-up dialog under the tag "reward".
        DialogFragment topUp = dialog(detail, "reward");
        assertTrue(topUp.isAdded());
        assertEquals(30, coins());
        // Besides the balance staying at 30, the store must hold no "reward" record for the book.
        assertTrue(server.store().filter("records", "book", "1001").stream().noneMatch(r -> "reward".equals(r.get("kind").getAsString())));
    }

    /** 14: the guard sheet shows the server's guard offers and buys one from the coin balance; the guard list shows it. */
    @Test
    public void buyingAGuardPutsTheReaderOnTheGuardList() {
        // 3200 coins, so the 3000-coin bronze guard leaves exactly 200.
        server.store().userByName("reader").addProperty("amount", 3200);
        BookDetailNewActivity detail = openBookDetail();
        detail.findViewById(R.id.btn_open_guard).performClick();
        TestServer.waitFor(() -> true);
        DialogFragment sheet = dialog(detail, "guard");
        View root = sheet.getDialog().getWindow().getDecorView();
        // The first offer's price text shows once the server's guard offers have arrived.
        TestServer.waitFor(() -> "￥30".equals(((TextView) root.findViewById(R.id.tv_guard_price1)).getText().toString()));
        assertEquals("青铜守护", ((TextView) root.findViewById(R.id.tv_guard_time1)).getText().toString());
        // ¥30 is 3000 coins, paid from the balance once the sheet has it
        TestServer.waitFor(() -> ((com.zentadex.quatetix.ui.dialog.GuardProductDialogFragment) sheet).getPresenter().getBalance() != null);
        root.findViewById(R.id.rl_guard1).performClick();
        TestServer.waitFor(() -> true);
        // Buying goes through a confirm dialog tagged "message"; only its tv_confirm spends the
        // coins.
        DialogFragment confirm = dialog(detail, "message");
        confirm.getDialog().findViewById(R.id.tv_confirm).performClick();
        // 3200 − 3000 = 200.
        TestServer.waitFor(() -> coins() == 200);
        TestServer.waitFor(() -> "购买成功！".equals(ShadowToast.getTextOfLatestToast()));

        // The guard animation on the detail page opens the book's guard list.
        detail.findViewById(R.id.guard_anim_view).performClick();
        TestServer.waitFor(() -> true);
        BookGuardListActivity guards = next(detail, BookGuardListActivity.class);
        TestServer.waitFor(() -> findText(guards.getWindow().getDecorView(), "vipreader") != null);
        // The exact-text match makes sure "reader" itself is listed, not just the "vipreader" row
        // matched by contains above.
        assertNotNull(TestServer.find(guards.getWindow().getDecorView(), v -> v instanceof TextView && "reader".equals(((TextView) v).getText().toString())));
    }

    /** 15: the activity ranks of a book and the site-wide contributor rank. */
    @Test
    public void fanActivityAndContributorRanks() {
        BookDetailNewActivity detail = openBookDetail();
        detail.findViewById(R.id.rl_contri).performClick();
        TestServer.waitFor(() -> true);
        // rl_contri opens the book's activity ranks. "vipreader" appearing there shows the list
        // was loaded.
        BookActivenessActivity ranks = next(detail, BookActivenessActivity.class);
        TestServer.waitFor(() -> findText(ranks.getWindow().getDecorView(), "vipreader") != null);

        View[] badge = new View[1];
        // The contributor badge is found by id and must be shown. next() works again on detail
        // because the first start intent was already consumed.
        TestServer.waitFor(() -> (badge[0] = TestServer.find(detail.getWindow().getDecorView(), v -> v.getId() == R.id.iv_pay_level && v.isShown())) != null);
        badge[0].performClick();
        BookAllContriActivity all = next(detail, BookAllContriActivity.class);
        // An exact "reader" text shows the site-wide rank includes the signed-in reader.
        TestServer.waitFor(() -> TestServer.find(all.getWindow().getDecorView(), v -> v instanceof TextView && "reader".equals(((TextView) v).getText().toString())) != null);
    }

    /** 16: signing in to a book, then its task center with the server's tasks. */
    @Test
    public void bookCheckInThenTaskCenter() {
        BookDetailNewActivity detail = openBookDetail();
        // The first tap on iv_sign, not yet signed today, signs in and shows the "book_sign"
        // dialog.
        detail.findViewById(R.id.iv_sign).performClick();
        TestServer.waitFor(() -> true);
        DialogFragment signed = dialog(detail, "book_sign");
        assertEquals("已连续签到1天", ((TextView) signed.getDialog().findViewById(R.id.tv_sign_days)).getText().toString());
        signed.dismiss();

        // Once signed today, the same icon starts the task center instead of signing again.
        detail.findViewById(R.id.iv_sign).performClick();
        TestServer.waitFor(() -> true);
        BookTaskCenterActivity tasks = next(detail, BookTaskCenterActivity.class);
        // The server's task text and the reader's name both have to appear.
        TestServer.waitFor(() -> findText(tasks.getWindow().getDecorView(), "阅读本书10分钟") != null);
        assertNotNull(findText(tasks.getWindow().getDecorView(), "reader"));
    }

    /** Rules: one check-in a day; the make-up check-in signs a missed day for coins. */
    @Test
    public void checkInOnceADayAndTheMakeUpCheckIn() {
        BookDetailNewActivity detail = openBookDetail();
        detail.findViewById(R.id.iv_sign).performClick();
        TestServer.waitFor(() -> true);
        dialog(detail, "book_sign").dismiss();
        // a second sign-in the same day is refused by the server
        detail.getPresenter().signBook("1001");
        TestServer.waitFor(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
        // The refused second sign-in still leaves one signed day.
        assertEquals(1, signDays());

        detail.findViewById(R.id.iv_sign).performClick();
        TestServer.waitFor(() -> true);
        BookTaskCenterActivity tasks = next(detail, BookTaskCenterActivity.class);
        View[] makeUp = new View[1];
        // The make-up button must be found by id and be shown, since the row is bound after the
        // task list loads.
        TestServer.waitFor(() -> (makeUp[0] = TestServer.find(tasks.getWindow().getDecorView(), v -> v.getId() == R.id.tv_task_sign && v.isShown())) != null);
        makeUp[0].performClick();
        DialogFragment sheet = dialog(tasks, "retroactive_sign");
        // The fragment can be added before its dialog exists, so the wait is for getDialog() as
        // well.
        TestServer.waitFor(() -> sheet.getDialog() != null);
        sheet.getDialog().findViewById(R.id.tv_sign_one).performClick();
        TestServer.waitFor(() -> signDays() == 2);
        // 200 → 180: one make-up day costs 20 coins.
        assertEquals(180, coins());
    }

    private int signDays() {
        JsonObject signs = server.store().userByName("reader").getAsJsonObject("book_signs");
        // book_signs maps a book id to an array with one entry per signed day. A missing object or
        // a missing book key counts as 0.
        return signs == null || !signs.has("1001") ? 0 : signs.getAsJsonArray("1001").size();
    }

    /** 17: the author creates a fan circle for a book; a reader joins it and asks the author. */
    @Test
    public void fanCircleCreatedJoinedAndAskedIn() throws Exception {
        // Only the author's view of 星河旅人 shows the create button that the next wait relies on.
        TestServer.login("author", "author123");
        BookDetailNewActivity detail = openBookDetail("星河旅人");
        TestServer.waitFor(() -> detail.findViewById(R.id.tv_create_fan_coil).isShown());
        detail.findViewById(R.id.tv_create_fan_coil).performClick();
        TestServer.waitFor(() -> true);
        CreateFanCoilActivity create = next(detail, CreateFanCoilActivity.class);
        // the avatar comes back from the image picker
        create.findViewById(R.id.iv_avatar).performClick();
        TestServer.waitFor(() -> true);
        // The picker intent is read directly rather than through next(), because the picker screen
        // is never built; its result is delivered below instead.
        Intent picker = shadowOf(create).getNextStartedActivity();
        assertEquals(ImageGridActivity.class.getName(), picker.getComponent().getClassName());
        // A small temporary file whose path is handed back as the picked image.
        File image = File.createTempFile("avatar", ".png");
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        ImageItem item = new ImageItem();
        item.path = image.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // Request code 1004 and the "extra_result_items" key are what the create screen reads the
        // pick from. The "上传成功" toast shows the upload went through.
        shadowOf(create).receiveResult(picker, 1004, new Intent().putExtra("extra_result_items", items));
        TestServer.waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) create.findViewById(R.id.et_name)).setText("星河舰队");
        ((EditText) create.findViewById(R.id.et_intro)).setText("《星河旅人》书友圈");
        ((EditText) create.findViewById(R.id.et_join_condtion)).setText("0");
        create.findViewById(R.id.tv_create).performClick();
        FanCoilDetailActivity created = next(create, FanCoilDetailActivity.class);
        TestServer.waitFor(() -> "星河舰队".equals(((TextView) created.findViewById(R.id.tv_fan_coil_name)).getText().toString()));
        // A new circle starts with no fans.
        assertEquals("0位粉丝", ((TextView) created.findViewById(R.id.tv_fan_coil_count)).getText().toString());

        // a reader finds the circle on the book's page and joins it
        TestServer.login("reader", "secret123");
        BookDetailNewActivity page = openBookDetail("星河旅人");
        TestServer.waitFor(() -> page.findViewById(R.id.rl_fan_coil_info).isShown());
        page.findViewById(R.id.rl_fan_coil_info).performClick();
        TestServer.waitFor(() -> true);
        FanCoilDetailActivity circle = next(page, FanCoilDetailActivity.class);
        TestServer.waitFor(() -> circle.findViewById(R.id.tv_join).isShown());
        circle.findViewById(R.id.tv_join).performClick();
        TestServer.waitFor(() -> "1位粉丝".equals(((TextView) circle.findViewById(R.id.tv_fan_coil_count)).getText().toString()));
        // After joining, the fan count becomes 1 and the join button is gone.
        assertEquals(View.GONE, circle.findViewById(R.id.tv_join).getVisibility());

        // 作者说: ask the author, for the circle's question price
        ((ViewPager) circle.findViewById(R.id.view_pager)).setCurrentItem(2);
        TestServer.waitFor(() -> circle.findViewById(R.id.tv_to_question).isShown());
        circle.findViewById(R.id.tv_to_question).performClick();
        TestServer.waitFor(() -> true);
        FanCoilCreateQuestionActivity ask = next(circle, FanCoilCreateQuestionActivity.class);
        ((EditText) ask.findViewById(R.id.et_content)).setText("下一卷什么时候开始？");
        // The send button is enabled only once the content has been applied, so the test waits for
        // it.
        TestServer.waitFor(() -> ask.findViewById(R.id.tv_question).isEnabled());
        ask.findViewById(R.id.tv_question).performClick();
        // The ask screen finishes after a successful post.
        TestServer.waitFor(ask::isFinishing);
        assertNotNull(server.store().find("questions", "question", "下一卷什么时候开始？"));
        // 200 → 190: the circle's question price is 10 coins.
        assertEquals(190, coins());
    }

    /** 17: a member raises their fan level from the circle's page: 去提升 donates the coins the next level needs. */
    @Test
    public void raisingTheFanLevelDonatesCoinsToTheCircle() {
        BookDetailNewActivity detail = openBookDetail();
        TestServer.waitFor(() -> detail.findViewById(R.id.rl_fan_coil_info).isShown());
        detail.findViewById(R.id.rl_fan_coil_info).performClick();
        TestServer.waitFor(() -> true);
        FanCoilDetailActivity circle = next(detail, FanCoilDetailActivity.class);
        TextView growth = circle.findViewById(R.id.tv_my_growth_value);
        // The reader starts this circle with 30 growth, and the view must be shown.
        TestServer.waitFor(() -> "30成长值".equals(growth.getText().toString()) && growth.isShown());
        circle.findViewById(R.id.ll_my_info).performClick();
        FanCoilLevelInstructionActivity level = next(circle, FanCoilLevelInstructionActivity.class);
        // LV2 needs 100, so 30 leaves 70 to go.
        assertNotNull(findText(level.getWindow().getDecorView(), "我的成长值为30还差70升级为LV2"));
        level.findViewById(R.id.tv_raise).performClick();
        // The growth view belongs to the circle screen, still alive behind the level screen, and
        // refreshes after the donation.
        TestServer.waitFor(() -> "100成长值".equals(growth.getText().toString()));
        // 200 − 70 = 130 coins, and growth 30 + 70 = 100.
        assertEquals(130, coins());
    }

    /** Rule: a paid answer stays locked until bought. */
    @Test
    public void aPaidAnswerStaysLockedUntilBought() {
        // the asker hears the answer for free: a member who didn't ask pays for it
        TestServer.login("vipreader", "vip123456");
        BookDetailNewActivity detail = openBookDetail();
        TestServer.waitFor(() -> detail.findViewById(R.id.rl_fan_coil_info).isShown());
        detail.findViewById(R.id.rl_fan_coil_info).performClick();
        TestServer.waitFor(() -> true);
        FanCoilDetailActivity circle = next(detail, FanCoilDetailActivity.class);
        ((ViewPager) circle.findViewById(R.id.view_pager)).setCurrentItem(1);
        View[] row = new View[1];
        TestServer.waitFor(() -> (row[0] = findText(circle.getWindow().getDecorView(), "少年的父亲还活着吗？")) != null);
        View item = row[0];
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        item.performClick();
        FanCoilAnswerDetailActivity answer = next(circle, FanCoilAnswerDetailActivity.class);
        TextView state = answer.findViewById(R.id.tv_question_time);
        // A locked answer shows its price, 1 coin, in the time field.
        TestServer.waitFor(() -> state.getText().toString().contains("1酷币悄悄听"));

        // tapping the locked answer offers it for sale instead of playing; closing leaves it locked
        answer.findViewById(R.id.rl_answer).performClick();
        TestServer.waitFor(() -> true);
        // The sale offer comes up as the "listen" dialog. Cancel closes it without buying.
        DialogFragment offer = dialog(answer, "listen");
        offer.getDialog().findViewById(R.id.tv_cancel).performClick();
        TestServer.waitFor(() -> true);
        assertTrue(state.getText().toString().contains("悄悄听"));
        // vipreader's 50 coins are untouched.
        assertEquals(50, server.store().coins(server.store().userByName("vipreader")));

        // the closed dialog's view never turns ButterKnife's clicks back on
        TestServer.clicksEnabled();
        answer.findViewById(R.id.rl_answer).performClick();
        TestServer.waitFor(() -> true);
        // the new offer, not the closed one still on its way out
        TestServer.waitFor(() -> answer.getSupportFragmentManager().findFragmentByTag("listen") != offer);
        DialogFragment again = dialog(answer, "listen");
        TestServer.waitFor(() -> again.getDialog() != null && again.getDialog().isShowing());
        // Clicks are re-enabled again, since the tap that opened this dialog disabled them.
        TestServer.clicksEnabled();
        again.getDialog().findViewById(R.id.tv_buy).performClick();
        // 50 → 49 coins after the buy, and the field now offers playback.
        TestServer.waitFor(() -> state.getText().toString().contains("点击播放"));
        assertEquals(49, server.store().coins(server.store().userByName("vipreader")));
    }

    /** 18: book decorations from the mine tab, and one decoration's detail. */
    @Test
    public void bookDecorationsFromTheMineTab() {
        IndexMainActivity main = Robolectric.buildActivity(IndexMainActivity.class).setup().get();
        TabHost tabHost = main.findViewById(android.R.id.tabhost);
        // Tab index 3 is the mine tab.
        tabHost.getTabWidget().getChildTabViewAt(3).performClick();
        // The decorate row must both exist and be shown, since the mine fragment's view arrives
        // after the tab switch.
        TestServer.waitFor(() -> main.findViewById(R.id.rl_bookdecorate) != null && main.findViewById(R.id.rl_bookdecorate).isShown());
        main.findViewById(R.id.rl_bookdecorate).performClick();
        TestServer.waitFor(() -> true);
        BookDecorateActivity decorations = next(main, BookDecorateActivity.class);
        View[] card = new View[1];
        TestServer.waitFor(() -> findText(decorations.getWindow().getDecorView(), "青云卡") != null);
        assertNotNull(findText(decorations.getWindow().getDecorView(), "守护装扮"));
        RecyclerView list = (RecyclerView) TestServer.find(decorations.getWindow().getDecorView(),
                v -> v instanceof RecyclerView);
        // Scrolling to the last position makes the RecyclerView bind the rows near the end, where
        // 星河卡 is.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestServer.waitFor(() -> (card[0] = findText(decorations.getWindow().getDecorView(), "星河卡")) != null);
        ((View) card[0].getParent()).performClick();
        BookDecorateDetailActivity one = next(decorations, BookDecorateDetailActivity.class);
        TestServer.waitFor(() -> findText(one.getWindow().getDecorView(), "所有读者可用") != null);

        // dress a book on the shelf with it
        TestServer.waitFor(() -> one.getPresenter().getBookList() != null);
        one.findViewById(R.id.btn_decorate).performClick();
        TestServer.waitFor(() -> true);
        DialogFragment choose = dialog(one, "book_decorate");
        GridView books = choose.getDialog().findViewById(R.id.gv_books);
        // Exactly one shelf book is offered. Position 0 selects it before confirm.
        TestServer.waitFor(() -> books.getAdapter().getCount() == 1);
        books.performItemClick(books.getChildAt(0), 0, 0);
        choose.getDialog().findViewById(R.id.tv_confirm).performClick();
        TestServer.waitFor(() -> "装扮成功".equals(ShadowToast.getTextOfLatestToast()));
        // The store now records the decoration "c2" on book 1001.
        assertEquals("c2", server.store().book("1001").get("dress").getAsString());
    }
}
