/*
 * Drives the app through Robolectric from its launcher to the main screen's fourth tab, and on
 * into the account screens that tab opens. Each screen's text is checked against a StubServer
 * whose store the tests seed first and read back afterwards. setUp starts the server and resets
 * login, permissions, privacy consent and the splash before any activity exists. mineTab runs the
 * launch path every test shares and keeps the main screen's controller, so a test can pause and
 * resume it and then wait for new data. tearDown finishes every activity before stopping the
 * server.
 */
package com.zentadex.quatetix.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.zentadex.quatetix.IndexMainActivity;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.TestServer;
import com.zentadex.quatetix.model.bean.DailySignBean;
import com.zentadex.quatetix.navigation.ActivityRouter;
import com.zentadex.quatetix.repository.manager.ConfigManager;
import com.zentadex.quatetix.repository.manager.LoginManager;
import com.zentadex.quatetix.repository.manager.ReadSettings;
import com.zentadex.quatetix.repository.manager.UserManager;
import com.zentadex.quatetix.ui.activity.EasyWebActivity;
import com.zentadex.quatetix.ui.activity.LaunchActivity;
import com.zentadex.quatetix.ui.activity.login.AccountLoginActivity;
import com.zentadex.quatetix.ui.activity.login.LoginActivity;
import com.zentadex.quatetix.ui.activity.look.BookDetailNewActivity;
import com.zentadex.quatetix.ui.activity.look.ProfileInfoActivity;
import com.zentadex.quatetix.ui.activity.mine.DailySignActivity;
import com.zentadex.quatetix.ui.activity.mine.EditUserInfoActivity;
import com.zentadex.quatetix.ui.activity.mine.LoginRewardActivity;
import com.zentadex.quatetix.ui.activity.mine.ReadHistroyActivity;
import com.zentadex.quatetix.ui.activity.mine.TaskActivity;
import com.zentadex.quatetix.ui.activity.setting.SettingActivity;
import com.zentadex.quatetix.ui.component.signcanlendar.DaySignView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The mine tab and the account screens it opens, from the main screen, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * Started afresh in each setUp; tests seed its store before opening screens and read it back
     * to check what the app sent.
     */
    private StubServer server;
    /**
     * Set only by mineTab; it stays null in tests that never open the main screen, such as the
     * public profile test, so only tests that called mineTab may pause or resume it.
     */
    private ActivityController<IndexMainActivity> mainController;

    @Before
    public void setUp() {
        server = TestServer.start();
        // Every test starts as a guest; tests that need a user call TestServer.login themselves
        // before the first screen is built.
        LoginManager.sharedInstance().setLogin(false);
        // Granted up front so any check for phone state or storage permission finds them already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ConfigManager.getInstance().setPrivacyAgreed(true);
        // Edits the config object in the server's store before the launcher loads it; with type
        // none, mineTab expects the launcher's next screen to be the main screen itself.
        server.store().object("config").getAsJsonObject("splash").addProperty("type", "none");
    }

    @After
    public void tearDown() {
        TestServer.waitFor(() -> true);
        // screens of this test stay in the app's static stack otherwise, and Navigator starts from its top
        ActivityRouter.finishAll();
        server.stop();
        TestServer.reset();
    }

    /** The main screen with the mine tab shown and its fragment resumed. */
    private IndexMainActivity mineTab() {
        // the program's start: the launcher loads the config and goes on to the main screen
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // peekNextStartedActivity leaves the intent queued, so the next line can still take it
        // with getNextStartedActivity.
        TestServer.waitFor(() -> shadowOf(launch).peekNextStartedActivity() != null);
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(IndexMainActivity.class.getName(), next.getComponent().getClassName());
        // Built from the launcher's own intent, so the main screen receives whatever extras the
        // launcher put in it.
        mainController = Robolectric.buildActivity(IndexMainActivity.class, next).setup();
        IndexMainActivity main = mainController.get();
        TabHost tabHost = main.findViewById(android.R.id.tabhost);
        // Index 3 is the fourth tab widget child; the wait below confirms that this tab is the one
        // holding MineFragment.
        tabHost.getTabWidget().getChildTabViewAt(3).performClick();
        TestServer.waitFor(() -> {
            // The fragment is looked up by the current tab's tag; it must also be resumed, since
            // being added alone does not mean its views are ready to read.
            Fragment f = main.getSupportFragmentManager().findFragmentByTag(tabHost.getCurrentTabTag());
            return f instanceof MineFragment && f.isResumed();
        });
        return main;
    }

    private static String text(Activity a, int id) {
        // A view that is missing or is not a TextView throws here, which fails the test rather
        // than comparing a wrong value.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps a view and returns the screen it started (asserting its class). */
    private static Intent tap(Activity a, int id, Class<?> expected) {
        a.findViewById(id).performClick();
        TestServer.waitFor(() -> true);
        // getNextStartedActivity removes the intent it returns, so each call sees the screen
        // started after the one taken before.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void mineTabShowsTheSignedInUserFromTheServer() {
        TestServer.login("reader", "secret123");
        // Set after login so the mine tab shows a value no account starts with; the 500 beans and
        // id 10001 asserted below are the store's own for this user.
        server.store().userByName("reader").addProperty("amount", 321);
        IndexMainActivity main = mineTab();
        // Waits on the money field because it changes only once the user data has arrived; the
        // other fields are read after that.
        TestServer.waitFor(() -> "321".equals(text(main, R.id.tv_money)));
        assertEquals("reader", text(main, R.id.tv_name));
        assertEquals("ID:10001", text(main, R.id.tv_user_id));
        assertEquals("500", text(main, R.id.tv_bean_num));
    }

    @Test
    public void guestLogsInFromTheMineTab() {
        IndexMainActivity main = mineTab();
        // A guest's head opens the login screen; in the edit profile test the same tap opens
        // EditUserInfoActivity once a user is logged in.
        Intent loginIntent = tap(main, R.id.iv_user_head, LoginActivity.class);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();

        // a third-party platform can't be reached: the stand-in reports it and nobody is logged in
        login.findViewById(R.id.iv_qq).performClick();
        TestServer.waitFor(() -> true);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("not available"));
        assertFalse(UserManager.getInstance().isLogin());
        // The login screen stays open after the failed platform login.
        assertFalse(login.isFinishing());

        // the protocol link opens the web page
        TextView protocol = login.findViewById(R.id.tv_protocol);
        // The first ClickableSpan over the whole text is called directly, the way
        // LinkMovementMethod would on a touch; a plain performClick on the TextView does not reach
        // a span.
        ClickableSpan[] spans = ((Spanned) protocol.getText()).getSpans(0, protocol.length(), ClickableSpan.class);
        spans[0].onClick(protocol);
        Intent web = shadowOf(login).getNextStartedActivity();
        assertEquals(EasyWebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").contains("protocol"));

        Intent accountIntent = tap(login, R.id.tv_switch, AccountLoginActivity.class);
        AccountLoginActivity account = Robolectric.buildActivity(AccountLoginActivity.class, accountIntent).setup().get();
        ((EditText) account.findViewById(R.id.et_account)).setText("reader");
        ((EditText) account.findViewById(R.id.et_password)).setText("secret123");
        account.findViewById(R.id.tv_login).performClick();
        // A successful login finishes both the account screen and the login screen that opened it.
        TestServer.waitFor(() -> account.isFinishing() && login.isFinishing());
        assertTrue(UserManager.getInstance().isLogin());

        // back on the mine tab, which shows the user
        mainController.pause().resume();
        TestServer.waitFor(() -> "reader".equals(text(main, R.id.tv_name)));
        // This test sets no amount, so the tab shows the account's stored 200, not the 321 written
        // in the first test.
        assertEquals("200", text(main, R.id.tv_money));
    }

    /** Lays a list out and returns its row views. */
    private static List<View> rows(RecyclerView list) {
        // A RecyclerView that has not been laid out has no child rows, so the list is measured and
        // laid out at a fixed 1080 by 1920 pixels first.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<View> out = new ArrayList<>();
        // Only rows that fit in that height are attached, so this can return fewer views than the
        // adapter's item count.
        for (int i = 0; i < list.getChildCount(); i++) out.add(list.getChildAt(i));
        return out;
    }

    private static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        // Depth-first with a parent before its children and children in index order, so matches
        // come out in layout order; the root counts too when it matches.
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(find(((ViewGroup) root).getChildAt(i), type));
        }
        return out;
    }

    private static boolean signed(DaySignView day) {
        try {
            // DaySignView keeps its day's data in a private field read here by reflection; if the
            // field is renamed, the lookup fails and the test ends with an AssertionError.
            java.lang.reflect.Field f = DaySignView.class.getDeclaredField("dateBean");
            f.setAccessible(true);
            return ((DailySignBean.MonthSignInfoBean.DateBean) f.get(day)).is_signed();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        // Calendar.add rolls over months and years, so day(-1) on the 1st gives the last day of
        // the month before, still as yyyy-MM-dd.
        c.add(Calendar.DAY_OF_MONTH, offset);
        // The locale is fixed so the formatted text does not change with the machine's default
        // locale.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
    }

    @Test
    public void editProfileSavesTheChangesOnTheServer() {
        TestServer.login("reader", "secret123");
        IndexMainActivity main = mineTab();
        TestServer.waitFor(() -> "reader".equals(text(main, R.id.tv_name)));
        // With a user logged in, the head opens the profile editor instead of the login screen.
        Intent intent = tap(main, R.id.iv_user_head, EditUserInfoActivity.class);
        EditUserInfoActivity edit = Robolectric.buildActivity(EditUserInfoActivity.class, intent).setup().get();
        assertEquals("13800000001", text(edit, R.id.et_phone));
        ((EditText) edit.findViewById(R.id.et_qq)).setText("778899");
        ((EditText) edit.findViewById(R.id.et_contact_address)).setText("青云路1号");
        // tv_right saves the form; the toast is awaited because the save goes through the server
        // before it appears.
        edit.findViewById(R.id.tv_right).performClick();
        TestServer.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject user = server.store().userByName("reader");
        // The QQ field is stored as im and the contact address as receiver_address on the user
        // object.
        assertEquals("778899", user.get("im").getAsString());
        assertEquals("青云路1号", user.get("receiver_address").getAsString());

        // a new avatar: picked in the image picker, compressed and uploaded
        Intent pick = tap(edit, R.id.iv_head, com.lzy.imagepicker.ui.ImageGridActivity.class);
        com.lzy.imagepicker.bean.ImageItem image = new com.lzy.imagepicker.bean.ImageItem();
        // A real 40 by 40 PNG is written to the cache dir, because the editor compresses and
        // uploads the picked file by its path.
        image.path = new java.io.File(edit.getCacheDir(), "head.png").getPath();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(image.path)) {
            android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        ArrayList<com.lzy.imagepicker.bean.ImageItem> picked = new ArrayList<>();
        picked.add(image);
        // Hands the editor the picker's result as if the picker had returned: request code 1004,
        // with the picked items under extra_result_items.
        shadowOf(edit).receiveResult(pick, 1004, new Intent().putExtra("extra_result_items", picked));
        TestServer.waitFor(() -> "上传成功，等待审核".equals(ShadowToast.getTextOfLatestToast()));
        // Only the prefix is checked, which starts with the user's id 10001 followed by a dash.
        assertTrue(user.get("avatar").getAsString().startsWith("img/avatar/10001-"));
    }

    @Test
    public void publicProfileShowsTheAuthorAndTheirWorks() {
        Intent detailIntent = new Intent(RuntimeEnvironment.getApplication(), BookDetailNewActivity.class);
        detailIntent.putExtra("book", "1001");
        detailIntent.putExtra("extra_params", "from=home");
        // Book 1001 is opened directly with the extras above, without going through the main
        // screen.
        BookDetailNewActivity detail = Robolectric.buildActivity(BookDetailNewActivity.class, detailIntent).setup().get();
        // the book the discover tab opens (LookFragment.openBook's extras); its author's name comes from the server
        TestServer.waitFor(() -> "墨染".equals(text(detail, R.id.tv_writer)));
        detail.findViewById(R.id.tv_writer).performClick();
        TestServer.waitFor(() -> true);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(ProfileInfoActivity.class.getName(), intent.getComponent().getClassName());
        // The author's user id, 10003, is passed in the user extra.
        assertEquals("10003", intent.getStringExtra("user"));

        ProfileInfoActivity profile = Robolectric.buildActivity(ProfileInfoActivity.class, intent).setup().get();
        TestServer.waitFor(() -> "墨染".equals(text(profile, R.id.tv_name)));
        // This screen's jointime field holds the user's id text.
        assertEquals("ID:10003", text(profile, R.id.tv_jointime));
        ViewPager pager = profile.findViewById(R.id.view_pager);
        // The pager creates its fragments only once it has an adapter and has added pages, so this
        // wait comes before looking them up.
        TestServer.waitFor(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
        // Found among all the activity's fragments by type; get() fails the test if the pager made
        // none.
        ProfileBooksFragment works = (ProfileBooksFragment) profile.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ProfileBooksFragment).findFirst().get();
        List<View> books = rows(works.getView().findViewById(R.id.recycler_view));
        assertTrue(books.size() >= 2);
        // The first work listed is book 1001, the same title the history test shows for that id.
        assertEquals("青云志异", ((TextView) books.get(0).findViewById(R.id.tv_bookname)).getText().toString());
    }

    @Test
    public void dailySignInMarksTheCalendarOncePerDayAndMakesUpADay() {
        TestServer.login("reader", "secret123");
        IndexMainActivity main = mineTab();
        Intent intent = tap(main, R.id.iv_task, DailySignActivity.class);
        DailySignActivity sign = Robolectric.buildActivity(DailySignActivity.class, intent).setup().get();
        TestServer.waitFor(() -> sign.getDailySignBean() != null);
        // Calendar.MONTH counts from 0, so 1 is added to match the month number the description
        // starts with.
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        assertTrue(text(sign, R.id.tv_daily_sign_description).startsWith(month + "月已签0天"));
        assertEquals("每日签到得10酷币，看视频再得5酷币", text(sign, R.id.tv_daily_sign_award_tip));

        sign.findViewById(R.id.tv_daily_sign_operate).performClick();
        // Signing shows the reward dialog under the tag reward, and the screen's bean then marks
        // today as signed.
        TestServer.waitFor(() -> sign.getSupportFragmentManager().findFragmentByTag("reward") != null
                && sign.getDailySignBean().getCurrent_day_info().is_signed());
        assertTrue(server.store().userList(server.store().userByName("reader"), "sign_days").toString().contains(day(0)));
        // 210 is the 200 the account shows in the guest test plus the 10 coins per sign-in stated
        // in the tip.
        assertEquals(210, server.store().coins(server.store().userByName("reader")));
        assertTrue(text(sign, R.id.tv_daily_sign_description).startsWith(month + "月已签1天"));
        // After signing, the same button offers the video reward instead of signing again.
        assertEquals("看视频领酷币", text(sign, R.id.tv_daily_sign_operate));
        ((DialogFragment) sign.getSupportFragmentManager().findFragmentByTag("reward")).dismissAllowingStateLoss();

        // the whole month: today is marked
        sign.findViewById(R.id.ll_daily_sign_bottom_indcator).performClick();
        List<DaySignView> days = find(sign.findViewById(R.id.msv_daily_sign_month_view), DaySignView.class);
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // There is one DaySignView per day of the current month, so day n sits at index n - 1: on
        // the 15th, today's view is at index 14.
        assertEquals(Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH), days.size());
        assertTrue(signed(days.get(today - 1)));

        // a second sign-in the same day is refused
        sign.getPresenter().requestSign();
        TestServer.waitFor(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(210, server.store().coins(server.store().userByName("reader")));

        // make up the 1st of the month with coins (on the 1st there is no earlier day to make up)
        if (today == 1) return;
        // The 1st is earlier than today and was never signed, so it can be made up.
        assertFalse(signed(days.get(0)));
        days.get(0).performClick();
        TestServer.waitFor(() -> sign.getSupportFragmentManager().findFragmentByTag("retroactive") != null);
        DialogFragment retro = (DialogFragment) sign.getSupportFragmentManager().findFragmentByTag("retroactive");
        // The fragment is added before its dialog is shown, which is why there are two waits.
        TestServer.waitFor(() -> retro.getDialog() != null && retro.getDialog().isShowing());
        // The month as yyyy-MM with -01 appended gives the 1st of this month in the day format the
        // store keeps.
        String first = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(Calendar.getInstance().getTime()) + "-01";
        assertEquals("补签 " + first, ((TextView) retro.getDialog().findViewById(R.id.tv_retroactive_date)).getText().toString());
        retro.getDialog().findViewById(R.id.tv_retroactive_pay).performClick();
        TestServer.waitFor(() -> server.store().userList(server.store().userByName("reader"), "sign_days").toString().contains(first));
        // Making up a day costs 20 coins: 210 minus 20 leaves 190.
        assertEquals(190, server.store().coins(server.store().userByName("reader")));
        // The month view is searched anew, so the check holds even if the calendar replaced its
        // day views after the make-up.
        TestServer.waitFor(() -> signed(find(sign.findViewById(R.id.msv_daily_sign_month_view), DaySignView.class).get(0)));
    }

    @Test
    public void finishedTaskPaysOnceAndTheLoginRewardShowsTheDaysInARow() {
        TestServer.login("reader", "secret123");
        JsonObject reader = server.store().userByName("reader");
        // recommended a book today and logged in the two days before
        server.store().userList(reader, "done_tasks").add("recommend:" + day(0) + ":1");
        server.store().userList(reader, "login_days").add(day(-2));
        server.store().userList(reader, "login_days").add(day(-1));

        // no in-tree opener: started as the code starts screens, without extras
        TaskActivity tasks = Robolectric.buildActivity(TaskActivity.class).setup().get();
        // The button reads 领取 while the reward can be claimed and 已完成 once it has been.
        TestServer.waitFor(() -> "领取".equals(text(tasks, R.id.tv_day_complete)));
        assertEquals("推荐1次", text(tasks, R.id.tv_detail_repeat));
        tasks.findViewById(R.id.tv_day_complete).performClick();
        TestServer.waitFor(() -> "已完成".equals(text(tasks, R.id.tv_day_complete)));
        // 800 is the account's 500 beans plus 300 for the recommend task.
        assertEquals(800, reader.get("bean").getAsInt());
        TestServer.waitFor(() -> true);
        // A second claim is refused with a toast, and the beans stay at 800.
        tasks.findViewById(R.id.tv_day_complete).performClick();
        TestServer.waitFor(() -> "奖励已领取".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(800, reader.get("bean").getAsInt());
        TestServer.waitFor(() -> true);

        // the login block's third day (today) is not logged in yet; its task can be swapped
        assertEquals("未完成", text(tasks, R.id.tv_three_sign_success));
        // The block counts 0 of 3 days although the two earlier days are recorded, because today
        // is not yet recorded.
        assertEquals("（0/3天）", text(tasks, R.id.tv_three_repeat_progress));
        // tv_sign_repeat swaps the block's task, and the new task text is awaited.
        tasks.findViewById(R.id.tv_sign_repeat).performClick();
        TestServer.waitFor(() -> "签到1本书".equals(text(tasks, R.id.tv_detail_three_repeat)));
        TestServer.waitFor(() -> true);

        Intent intent = tap(tasks, R.id.rl_day_sign, LoginRewardActivity.class);
        LoginRewardActivity reward = Robolectric.buildActivity(LoginRewardActivity.class, intent).setup().get();
        TestServer.waitFor(() -> ((ImageView) reward.findViewById(R.id.iv_3)).getDrawable() != null);
        // Day 3's slot shows its image resource, while day 4's slot still has no drawable.
        assertEquals(R.mipmap.image_task_day3, shadowOf(((ImageView) reward.findViewById(R.id.iv_3)).getDrawable()).getCreatedFromResId());
        assertEquals(null, ((ImageView) reward.findViewById(R.id.iv_4)).getDrawable());
        // 205 is 5 more than the 200 the account holds in the guest test.
        assertEquals(205, server.store().coins(reader));

        // opened again: today completes the 3-day block, whose 1000 beans are paid once
        TaskActivity again = Robolectric.buildActivity(TaskActivity.class).setup().get();
        TestServer.waitFor(() -> "领取".equals(text(again, R.id.tv_three_sign_success)));
        assertEquals("（3/3天）", text(again, R.id.tv_three_repeat_progress));
        again.findViewById(R.id.tv_three_sign_success).performClick();
        TestServer.waitFor(() -> "已完成".equals(text(again, R.id.tv_three_sign_success)));
        // 1800 is the 800 from the recommend task plus the block's 1000.
        assertEquals(1800, reader.get("bean").getAsInt());
    }

    @Test
    public void readingHistoryListsTheBooksAndDeletesOne() {
        TestServer.login("reader", "secret123");
        JsonObject reader = server.store().userByName("reader");
        JsonObject entry = new JsonObject();
        entry.addProperty("book", "1001");
        entry.addProperty("chapter", "100101");
        entry.addProperty("page_position", "0");
        // A history entry gets a book id, a chapter id, a page position and a timestamp of today
        // at 08:00.
        entry.addProperty("time", day(0) + " 08:00:00");
        // The entry is added straight to the user's history array in the store before the screen
        // loads it.
        stubserver.Store.array(reader, "history").add(entry);

        IndexMainActivity main = mineTab();
        Intent intent = tap(main, R.id.ll_history, ReadHistroyActivity.class);
        ReadHistroyActivity history = Robolectric.buildActivity(ReadHistroyActivity.class, intent).setup().get();
        // The first RecyclerView in the window is taken as the history list.
        RecyclerView list = find(history.getWindow().getDecorView(), RecyclerView.class).get(0);
        // Waits until the adapter holds the one entry before laying out its rows.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 1);
        View row = rows(list).get(0);
        assertEquals("青云志异", ((TextView) row.findViewById(R.id.tv_bookname)).getText().toString());
        // The last-read text is the title of chapter 100101.
        assertEquals("第一章 入山", ((TextView) row.findViewById(R.id.tv_lastread)).getText().toString());

        row.findViewById(R.id.btn_delete).performClick();
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 0);
        // Deleting removes the entry from the server store as well as from the list.
        assertEquals(0, stubserver.Store.array(reader, "history").size());
    }

    @Test
    public void logoutFromSettingsClearsTheUser() {
        // Starts with the read switch off, so the first tap below has to turn it on.
        ReadSettings.getInstance().setEnabled(false);
        TestServer.login("reader", "secret123");
        IndexMainActivity main = mineTab();
        TestServer.waitFor(() -> "reader".equals(text(main, R.id.tv_name)));
        Intent intent = tap(main, R.id.rl_setting, SettingActivity.class);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        settings.findViewById(R.id.sb_read_setting).performClick();
        assertTrue(ReadSettings.getInstance().isEnabled());
        // The logout entry must be visible here, since a user is logged in.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.tv_logout).getVisibility());
        settings.findViewById(R.id.tv_logout).performClick();
        TestServer.waitFor(settings::isFinishing);
        assertFalse(UserManager.getInstance().isLogin());
        assertEquals(null, UserManager.getInstance().getUserInfo());
        assertEquals("", UserManager.getInstance().getToken());
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        // back on the mine tab the user is a guest: no name or coins, tapping the head asks for login
        mainController.pause().resume();
        // The empty name is awaited because the tab reloads after resume.
        TestServer.waitFor(() -> "".equals(text(main, R.id.tv_name)));
        assertEquals("", text(main, R.id.tv_money));
        // Only the class of the started screen is checked; that intent is never built into an
        // activity.
        tap(main, R.id.iv_user_head, LoginActivity.class);

        // settings reopened show the saved read switch on: a tap turns it off
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class, tap(main, R.id.rl_setting, SettingActivity.class)).setup().get();
        // Turning it off here shows the earlier on state was kept in ReadSettings, not just in the
        // first settings screen's view.
        again.findViewById(R.id.sb_read_setting).performClick();
        assertFalse(ReadSettings.getInstance().isEnabled());
    }
}
