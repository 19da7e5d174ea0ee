/*
 * Walks through the mine tab's account screens under Robolectric. openMineTab signs in through
 * TestServer.login, builds the main screen, switches to tab 3 and returns that fragment's view.
 * From there tap() clicks a view and takes the intent its activity started, open() checks the
 * target class and builds that activity, and find/rowOf locate views by exact text. Each test
 * checks both the shown text and the store of the server started in setUp. tearDown closes every
 * activity, stops the server and resets TestServer before the next test's setUp starts another.
 */
package com.zentadex.quatetix.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.zentadex.quatetix.IndexMainActivity;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.TestServer;
import com.zentadex.quatetix.repository.manager.LoginManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import stubserver.Store;

/**
 * The account screens of the mine tab (coins, membership, joy-bean mall, prizes, messages, avatar
 * decorations), each reached from the main screen, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * Shared per test so the tests can tap from the main screen and read the store.
     */
    private StubServer server;
    private IndexMainActivity main;
    /**
     * The controller is kept so a test can pause and resume the main screen later.
     */
    private org.robolectric.android.controller.ActivityController<IndexMainActivity> mainController;

    @Before
    public void setUp() {
        server = TestServer.start();
        // Every test starts signed out. openMineTab signs in before any screen is built.
        LoginManager.sharedInstance().setLogin(false);
        // screens left open by earlier tests would otherwise be the top of the app's stack
        com.zentadex.quatetix.navigation.ActivityRouter.finishAll();
    }

    @After
    public void tearDown() {
        TestServer.waitFor(() -> true);
        // Activities are closed here as well as in setUp, so none outlive their test's server.
        com.zentadex.quatetix.navigation.ActivityRouter.finishAll();
        server.stop();
        TestServer.reset();
    }

    /** Signs in through the app's login code, opens the main screen and its mine tab. */
    private View openMineTab(String user, String password) {
        TestServer.login(user, password);
        mainController = Robolectric.buildActivity(IndexMainActivity.class).setup();
        main = mainController.get();
        TabHost tabHost = main.findViewById(android.R.id.tabhost);
        tabHost.getTabWidget().getChildTabViewAt(3).performClick();
        // This waits until tab 3 is current and its fragment is resumed with a view, because
        // callers search that view straight away.
        TestServer.waitFor(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentByTag(tabHost.getCurrentTabTag());
            return tabHost.getCurrentTab() == 3 && f != null && f.isResumed() && f.getView() != null;
        });
        return main.getSupportFragmentManager().findFragmentByTag(tabHost.getCurrentTabTag()).getView();
    }

    /** Taps a view and returns the intent of the screen it started from the given activity. */
    private static Intent tap(Activity from, View view) {
        // Consuming the intent means the next tap on the same activity sees only its own start.
        // The trailing pass lets the tap's queued work run before the caller builds the screen.
        view.performClick();
        TestServer.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        TestServer.waitFor(() -> true);
        return next;
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The view under root that shows exactly this text, or null. */
    private static TextView find(View root, String text) {
        // This is a depth-first search matching exact text, unlike FanFeaturesTest's contains. It
        // returns the first match in child order, or null when nothing shows the text.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    private static boolean shows(Activity a, String text) {
        return shows(a.getWindow().getDecorView(), text);
    }

    /** The row (direct child of a list) that holds the view showing this text. */
    private static View rowOf(Activity a, String text) {
        return rowOf(a.getWindow().getDecorView(), text);
    }

    private static View rowOf(View root, String text) {
        View v = find(root, text);
        assertNotNull("no view shows " + text, v);
        // This climbs to the direct child of the nearest RecyclerView or AdapterView, the view
        // that takes the row's click. The assertNotNull above fails first when the text isn't
        // shown.
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)
                && !(v.getParent() instanceof android.widget.AdapterView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The "all" tab of the avatar decoration screen. */
    private static View allDresses(AvatarDressActivity a) {
        return dressTab(a, false);
    }

    /** The "my" tab of the avatar decoration screen. */
    private static View myDresses(AvatarDressActivity a) {
        return dressTab(a, true);
    }

    private static View dressTab(AvatarDressActivity a, boolean mine) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // The two tabs are both AvatarDressFragment, told apart only by the "is_mine"
            // argument. If neither matches, the AssertionError below ends the test.
            if (f instanceof com.zentadex.quatetix.ui.fragment.AvatarDressFragment && f.getArguments().getBoolean("is_mine") == mine) return f.getView();
        }
        throw new AssertionError("no '" + (mine ? "my" : "all") + "' tab");
    }

    private int unread(String name) {
        int n = 0;
        // This counts messages whose receiver is the user's "user" field and whose "read" flag is
        // not set.
        for (JsonObject m : server.store().filter("messages", "receiver", Store.str(user(name), "user"))) {
            if (!Store.bool(m, "read")) n++;
        }
        return n;
    }

    private JsonObject user(String name) {
        return server.store().userByName(name);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void coinsScreenShowsTheBalanceChargesUnpaidAndListsRecords() {
        View mine = openMineTab("reader", "secret123");
        MyKubiActivity kubi = open(MyKubiActivity.class, tap(main, mine.findViewById(R.id.rl_kubi)));
        // Reader's seeded balance is 200.
        TestServer.waitFor(() -> "200".equals(text(kubi, R.id.tv_kubi_num)));

        ChargeActivity charge = open(ChargeActivity.class, tap(kubi, kubi.findViewById(com.quatetix.reader.R.id.btn_charge)));
        // btn_ok submits the preselected 6-yuan amount.
        charge.findViewById(R.id.btn_ok).performClick();
        // the server makes the order, the billing stand-in leaves it unpaid
        TestServer.waitFor(() -> "支付失败：支付服务不可用".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.store().all("orders").size());
        assertEquals("6", Store.str(server.store().all("orders").get(0), "amount"));
        assertEquals("unpaid", Store.str(server.store().all("orders").get(0), "status"));
        // One unpaid order for "6" exists, and the balance stays 200.
        assertEquals(200, server.store().coins(server.store().userByName("reader")));

        // a 6元 top-up (600 coins) this month next to the 2024 one of the store
        JsonObject topUp = new JsonObject();
        topUp.addProperty("user", "10001");
        topUp.addProperty("kind", "charge");
        topUp.addProperty("amount", 600);
        topUp.addProperty("payment_name", "微信");
        // The time is formatted from now, so the record falls in the current month whenever the
        // test runs.
        topUp.addProperty("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        server.store().list("records").add(topUp);
        Intent records = tap(kubi, kubi.findViewById(R.id.rl_chargerecord));
        // The records screen is told what it lists through the "title" extra.
        assertEquals("充值记录", records.getStringExtra("title"));
        HistroyRecordActivity history = open(HistroyRecordActivity.class, records);
        TestServer.waitFor(() -> shows(history, "6元") && shows(history, "微信"));
        View month = find(history.getWindow().getDecorView(), "本月");
        while (!month.hasOnClickListeners()) month = (View) month.getParent();
        month.performClick();
        // The month filter sets days to "30". The list is checked only once the refresh ends.
        TestServer.waitFor(() -> history.days.equals("30") && !history.getRefreshLayout().isRefreshing());
        TestServer.waitFor(() -> true);
        assertTrue(shows(history, "微信"));
        // The filter keeps this month's 微信 record and drops the older 支付宝 one.
        assertFalse(shows(history, "支付宝"));
    }

    @Test
    public void membershipIsBoughtWithCoinsOnTheMemberScreen() {
        // 2000 coins, enough for the 1500-coin monthly plan.
        user("reader").addProperty("amount", 2000);
        View mine = openMineTab("reader", "secret123");
        Intent intent = tap(main, mine.findViewById(R.id.iv_memeber));
        // From the mine tab the member screen gets page_from 1 and "from=mine". The avatar-dress
        // gate below uses page_from 5.
        assertEquals(1, intent.getIntExtra("page_from", 0));
        assertEquals("from=mine", intent.getStringExtra("extra_params"));
        MemberActivity member = open(MemberActivity.class, intent);
        TestServer.waitFor(() -> shows(member, "月度会员") && shows(member, "年度会员"));
        // The presenter keeps the balance as a string, so the comparison is with "2000".
        TestServer.waitFor(() -> "2000".equals(member.getPresenter().getBalance()));

        rowOf(member, "月度会员").findViewById(R.id.tv_buy).performClick();
        TestServer.waitFor(() -> "开通成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.store().isMember(user("reader")));
        // 2000 − 1500 = 500.
        assertEquals(500, server.store().coins(user("reader")));
    }

    @Test
    public void joyBeanMallListsProductsAndExchangesOne() {
        View mine = openMineTab("reader", "secret123");
        JoyBeanActivity joy = open(JoyBeanActivity.class, tap(main, mine.findViewById(R.id.rl_beanstore)));
        TestServer.waitFor(() -> "500".equals(text(joy, R.id.tv_bean)) && shows(joy, "兑换商城") && shows(joy, "5酷币"));

        View bookmark = rowOf(joy, "书签");
        assertEquals("200欢乐豆", ((TextView) bookmark.findViewById(R.id.tv_bean)).getText().toString());
        bookmark.performClick();
        TestServer.waitFor(() -> joy.getSupportFragmentManager().findFragmentByTag("exchange_joybean") != null);
        // The 200 beans are taken when the bookmark is tapped, before the address form is sent:
        // 500 − 200 = 300.
        assertEquals(300, Store.num(user("reader"), "bean"));
        DialogFragment dialog = (DialogFragment) joy.getSupportFragmentManager().findFragmentByTag("exchange_joybean");
        TestServer.waitFor(() -> dialog.getDialog() != null);
        View form = dialog.getDialog().getWindow().getDecorView();
        ((EditText) form.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) form.findViewById(R.id.et_name)).setText("小明");
        ((EditText) form.findViewById(R.id.et_address)).setText("北京市海淀区");
        form.findViewById(R.id.tv_commit).performClick();
        // Sending the form marks the first exchange complete and stores the address.
        TestServer.waitFor(() -> Store.bool(server.store().all("exchanges").get(0), "is_complete"));
        assertEquals("北京市海淀区", Store.str(server.store().all("exchanges").get(0), "address"));

        // the daily exchange: its button takes 50 beans for 5 coins
        ExchangeDialyJoyBeanProductActivity daily = open(ExchangeDialyJoyBeanProductActivity.class, tap(joy, rowOf(joy, "5酷币")));
        find(daily.getWindow().getDecorView(), "立即兑换").performClick();
        TestServer.waitFor(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        // 300 − 50 = 250 beans.
        assertEquals(250, Store.num(user("reader"), "bean"));

        // 20酷币 asks for nothing: the coins come at once
        user("reader").addProperty("bean", 1000);
        ((androidx.recyclerview.widget.RecyclerView) TestServer.find(joy.getWindow().getDecorView(),
                v -> v instanceof androidx.recyclerview.widget.RecyclerView)).scrollBy(0, 1000);
        rowOf(joy, "20酷币").performClick();
        // 200 + 5 from the daily exchange + 20 = 225 coins.
        TestServer.waitFor(() -> server.store().coins(user("reader")) == 225);
        // No address form is shown for this product.
        assertEquals(null, joy.getSupportFragmentManager().findFragmentByTag("exchange_joybean"));

        MyExchangedJoyBeanProductActivity exchanged = open(MyExchangedJoyBeanProductActivity.class, tap(joy, find(joy.getWindow().getDecorView(), "我的兑换")));
        TestServer.waitFor(() -> shows(exchanged, "书签") && shows(exchanged, "20酷币"));
    }

    @Test
    public void exchangingWithTooFewJoyBeansIsRefused() {
        // 100 beans, below the bookmark's 200.
        user("reader").addProperty("bean", 100);
        View mine = openMineTab("reader", "secret123");
        JoyBeanActivity joy = open(JoyBeanActivity.class, tap(main, mine.findViewById(R.id.rl_beanstore)));
        TestServer.waitFor(() -> "100".equals(text(joy, R.id.tv_bean)) && shows(joy, "书签"));
        rowOf(joy, "书签").performClick();
        TestServer.waitFor(() -> "快豆不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(100, Store.num(user("reader"), "bean"));
        assertTrue(server.store().all("exchanges").isEmpty());
        // The refusal leaves beans, exchanges and dialogs as they were.
        assertEquals(null, joy.getSupportFragmentManager().findFragmentByTag("exchange_joybean"));
    }

    @Test
    public void myPrizesListsTheUsersPrizes() {
        View mine = openMineTab("reader", "secret123");
        MyPrizeActivity prizes = open(MyPrizeActivity.class, tap(main, mine.findViewById(R.id.rl_prize)));
        TestServer.waitFor(() -> shows(prizes, "书签"));
        assertTrue(shows(prizes, "参加活动：开学季"));
        // These come from the prize seeded in the store.
        assertTrue(shows(prizes, "中奖时间：2024-03-01 10:00:00"));
    }

    @Test
    public void messagesOpenRepliesLettersAndOfficialNotices() {
        View mine = openMineTab("reader", "secret123");
        MyMessageActivity messages = open(MyMessageActivity.class, tap(main, mine.findViewById(R.id.rl_message)));
        TestServer.waitFor(() -> shows(messages, "回复我的") && shows(messages, "私信"));

        Intent replyIntent = tap(messages, rowOf(messages, "回复我的"));
        MyMessageDetailActivity replies = open(MyMessageDetailActivity.class, replyIntent);
        TestServer.waitFor(() -> shows(replies, "同感，第二章就有伏笔"));
        assertTrue(shows(replies, "vipreader"));

        MyMessageDetailActivity letters = open(MyMessageDetailActivity.class, tap(messages, rowOf(messages, "私信")));
        TestServer.waitFor(() -> shows(letters, "去对话"));
        Intent talk = tap(letters, find(letters.getWindow().getDecorView(), "去对话"));
        // The conversation screen gets the other party's id as "sender".
        assertEquals("10002", talk.getStringExtra("sender"));
        MyLetterDetailActivity letter = open(MyLetterDetailActivity.class, talk);
        TestServer.waitFor(() -> shows(letter, "你好，一起追《青云志异》吗？"));
        letter.mEmoticonKeyBoard.getEtChat().setText("好呀，一起追");
        letter.mEmoticonKeyBoard.getBtnSend().performClick();
        TestServer.waitFor(() -> shows(letter, "好呀，一起追"));
        // One seeded letter plus the one just sent.
        assertEquals(2, server.store().all("letters").size());

        // main is still alive, so the official-notice row can be tapped from it after the other
        // screens.
        OfficialMessageActivity official = open(OfficialMessageActivity.class, tap(main, mine.findViewById(R.id.rl_official)));
        TestServer.waitFor(() -> shows(official, "五一活动开启"));
        assertTrue(shows(official, "充值返酷币"));
    }

    @Test
    public void unreadMessageCountDropsOnceRead() {
        View mine = openMineTab("reader", "secret123");
        TextView count = mine.findViewById(R.id.tv_msg_num);
        // Reader starts with two unread messages, and the badge must be visible.
        TestServer.waitFor(() -> "2".equals(count.getText().toString()) && count.getVisibility() == View.VISIBLE);
        MyMessageActivity messages = open(MyMessageActivity.class, tap(main, mine.findViewById(R.id.rl_message)));
        TestServer.waitFor(() -> shows(messages, "回复我的"));
        open(MyMessageDetailActivity.class, tap(messages, rowOf(messages, "回复我的")));
        // Opening the reply list marks one message read: 2 → 1.
        TestServer.waitFor(() -> unread("reader") == 1);
        // the user comes back to the mine tab
        mainController.pause().resume();
        TestServer.waitFor(() -> "1".equals(count.getText().toString()));
    }

    @Test
    public void avatarDecorationIsWorn() {
        View mine = openMineTab("reader", "secret123");
        AvatarDressActivity dress = open(AvatarDressActivity.class, tap(main, mine.findViewById(R.id.rl_dressup)));
        TestServer.waitFor(() -> shows(dress, "书香框") && shows(dress, "新手头像框"));
        View frame = rowOf(allDresses(dress), "书香框");
        // The row shows the frame's bean price. Selecting it puts that price in the prompt.
        assertEquals("100", ((TextView) frame.findViewById(R.id.tv_text)).getText().toString());
        frame.performClick();
        TestServer.waitFor(() -> "100快豆兑换".equals(text(dress, R.id.tv_prompt)));
        dress.findViewById(R.id.btn_set_now).performClick();
        TestServer.waitFor(() -> "装扮成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("d3", Store.str(user("reader"), "current_dress"));
        assertEquals(400, Store.num(user("reader"), "bean"));
        // 500 − 100 = 400 beans, the dress becomes "d3", and the button now reads 已设置.
        assertEquals("已设置", text(dress, R.id.btn_set_now));
    }

    @Test
    public void aReaderWithNoDressesWearsAFreeOne() {
        // author is used as the user with no dresses of their own yet.
        View mine = openMineTab("author", "author123");
        AvatarDressActivity dress = open(AvatarDressActivity.class, tap(main, mine.findViewById(R.id.rl_dressup)));
        TestServer.waitFor(() -> shows(dress, "新手头像框"));
        rowOf(allDresses(dress), "新手头像框").performClick();
        dress.findViewById(R.id.btn_set_now).performClick();
        TestServer.waitFor(() -> "装扮成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("d1", Store.str(user("author"), "current_dress"));
        assertEquals("已设置", text(dress, R.id.btn_set_now));
        // the worn dress is now the first of the user's own
        TestServer.waitFor(() -> shows(myDresses(dress), "新手头像框"));
    }

    @Test
    public void memberOnlyDressIsRefusedToANonMemberAndWornByAMember() {
        View mine = openMineTab("reader", "secret123");
        AvatarDressActivity dress = open(AvatarDressActivity.class, tap(main, mine.findViewById(R.id.rl_dressup)));
        TestServer.waitFor(() -> shows(dress, "会员金框"));
        rowOf(allDresses(dress), "会员金框").performClick();
        dress.findViewById(R.id.btn_set_now).performClick();
        // A non-member gets the "message" dialog instead of the dress.
        TestServer.waitFor(() -> dress.getSupportFragmentManager().findFragmentByTag("message") != null);
        DialogFragment vip = (DialogFragment) dress.getSupportFragmentManager().findFragmentByTag("message");
        assertEquals("此装饰为会员专享，低至每月8元即可享受会员权益",
                ((TextView) vip.getDialog().findViewById(R.id.tv_content)).getText().toString());
        Intent toMember = tap(dress, vip.getDialog().findViewById(R.id.tv_confirm));
        assertEquals(MemberActivity.class.getName(), toMember.getComponent().getClassName());
        // The confirm button leads to the member screen with page_from 5, and the worn dress stays
        // "d1".
        assertEquals(5, toMember.getIntExtra("page_from", 0));
        assertEquals("d1", Store.str(user("reader"), "current_dress"));

        // a member passes the same gate
        com.zentadex.quatetix.navigation.ActivityRouter.finishAll();
        // This starts vipreader on "d1", so the switch to "d2" is seen in the store.
        user("vipreader").addProperty("current_dress", "d1");
        View vipMine = openMineTab("vipreader", "vip123456");
        AvatarDressActivity vipDress = open(AvatarDressActivity.class, tap(main, vipMine.findViewById(R.id.rl_dressup)));
        TestServer.waitFor(() -> shows(vipDress, "会员金框"));
        rowOf(allDresses(vipDress), "会员金框").performClick();
        vipDress.findViewById(R.id.btn_set_now).performClick();
        TestServer.waitFor(() -> "d2".equals(Store.str(user("vipreader"), "current_dress")));
        // No member prompt is shown to a member.
        assertEquals(null, vipDress.getSupportFragmentManager().findFragmentByTag("message"));
    }

    @Test
    public void aPaymentTheBillingStandInLeavesUnpaidChangesNoBalance() {
        // 200 coins don't cover the 1500-coin plan, so the member screen offers the pay channels
        View mine = openMineTab("reader", "secret123");
        MemberActivity member = open(MemberActivity.class, tap(main, mine.findViewById(R.id.iv_memeber)));
        TestServer.waitFor(() -> shows(member, "月度会员") && "200".equals(member.getPresenter().getBalance()));
        rowOf(member, "月度会员").findViewById(R.id.tv_buy).performClick();
        TestServer.waitFor(() -> member.getSupportFragmentManager().findFragmentByTag("member") != null);
        // Because the balance can't cover the plan, the member screen shows the pay panel tagged
        // "member".
        DialogFragment pay = (DialogFragment) member.getSupportFragmentManager().findFragmentByTag("member");
        View panel = pay.getDialog().getWindow().getDecorView();
        TestServer.waitFor(() -> "200".equals(((TextView) panel.findViewById(R.id.tv_kubi)).getText().toString()));
        assertEquals("本次购买会员需支付", ((TextView) panel.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("1500", ((TextView) panel.findViewById(R.id.tv_money)).getText().toString());
        // a tap on the panel itself (the view with the fixed id 2131296924) keeps the dialog open
        panel.findViewById(2131296924).performClick();
        TestServer.waitFor(() -> true);
        // The dialog is still added after the tap on the panel.
        assertTrue(pay.isAdded());

        panel.findViewById(R.id.rl_wxpay).performClick();
        TestServer.waitFor(() -> server.store().all("orders").size() == 1);
        TestServer.waitFor(() -> "支付失败：支付服务不可用".equals(ShadowToast.getTextOfLatestToast()));
        // The rl_wxpay tap creates one order with method "weixin". Payment fails, so membership
        // and the 200 coins are unchanged.
        assertEquals("weixin", Store.str(server.store().all("orders").get(0), "method"));
        assertFalse(server.store().isMember(user("reader")));
        assertEquals(200, server.store().coins(user("reader")));
    }
}
