/*
 * Drives the author screens end to end under Robolectric against a stub server that is started and
 * logged in as an author before each test, then stopped and reset after it. Each test reaches its
 * screen in one of two ways: through authorHome, which opens the main screen's fourth tab and the
 * author entry, or by building the activity directly with a book id extra. It then acts on views
 * and checks toasts, started screens and the server's stored JSON. Screens started for a result
 * are run through forResult. Bottom sheets are worked through pickFromSheet and sheetRow, which
 * lays out the sheet's list itself so its rows exist.
 */
package com.zentadex.quatetix.ui.activity.author;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.zentadex.quatetix.IndexMainActivity;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The author's tools, reached from the mine tab: creating a work, managing its chapters, the
 * story editor's roles and the notices.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class AuthorToolsTest {

    /**
     * The stub server for the current test; tests read and edit its store directly, both to set up
     * data and to check what the app sent.
     */
    private StubServer server;

    /**
     * Login happens before any activity is built, so every screen opens under the author account.
     */
    @Before
    public void setUp() {
        server = TestServer.start();
        TestServer.login("author", "author123");
    }

    @After
    public void tearDown() {
        // Stop comes before reset; setUp starts a new server for the next test.
        server.stop();
        TestServer.reset();
    }

    /** The sheet's row that shows the text (Robolectric leaves the sheet's list unsized, so rows are made here). */
    @SuppressWarnings("unchecked")
    private static View sheetRow(View view, String text) {
        // A RecyclerView is given an exact 320 by 800 pixel measure and layout so that it binds
        // its rows, and only rows laid out within that area are searched. Any other view group is
        // searched depth first, returning the first match.
        if (view instanceof androidx.recyclerview.widget.RecyclerView) {
            androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) view;
            list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 320, 800);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (containsText(list.getChildAt(i), text)) return list.getChildAt(i);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View row = sheetRow(((ViewGroup) view).getChildAt(i), text);
                if (row != null) return row;
            }
        }
        return null;
    }

    private static boolean containsText(View view, String text) {
        // contentEquals compares against any CharSequence, so styled text matches on its
        // characters. A TextView ends its branch of the search whether or not it matches.
        if (view instanceof TextView) return text.contentEquals(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (containsText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // lets ButterKnife's click debounce re-enable itself
        TestServer.waitFor(() -> true);
    }

    /** Opens the screen the click asked a result of, lets it run, and hands its result back. */
    private static <T extends Activity> void forResult(Activity from, Class<T> type, java.util.function.Consumer<T> use) {
        // The request is peeked, not consumed, so its intent can still be paired with the screen's
        // result once the screen has finished.
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(from).peekNextStartedActivityForResult();
        T screen = TestServer.next(from, type);
        use.accept(screen);
        // The result code and intent are read only after the screen is finishing, since the last
        // tap inside use is what sets them.
        TestServer.waitFor(screen::isFinishing);
        shadowOf(from).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** Opens the bottom sheet the view shows (again, until its items have loaded) and picks the item. */
    private static void pickFromSheet(Activity activity, int id, String item) {
        // Each attempt clicks the opener again and takes the newest dialog. An id of 0 means the
        // caller has already opened the sheet, so nothing is clicked. If the item's row isn't
        // there yet, the sheet is dismissed and the attempt fails, so the next attempt opens a
        // fresh sheet.
        TestServer.waitFor(() -> {
            if (id != 0) click(activity, id);
            Dialog sheet = ShadowDialog.getLatestDialog();
            View row = sheetRow(sheet.getWindow().getDecorView(), item);
            if (row == null) {
                sheet.dismiss();
                return false;
            }
            row.performClick();
            return true;
        });
        // The same always-true wait that click uses, this time after the row's tap.
        TestServer.waitFor(() -> true);
    }

    private static Activity authorHome() {
        IndexMainActivity main = Robolectric.buildActivity(IndexMainActivity.class).setup().get();
        TabHost tabHost = main.findViewById(android.R.id.tabhost);
        // Tab index 3 is the mine tab. Its author entry only shows once the tab's content is
        // visible, hence the wait before clicking it.
        tabHost.getTabWidget().getChildTabViewAt(3).performClick();
        TestServer.waitFor(() -> main.findViewById(R.id.rl_author) != null && main.findViewById(R.id.rl_author).isShown());
        click(main, R.id.rl_author);
        // TestServer.next hands back the activity that the click started, typed as the author
        // home.
        return TestServer.next(main, AuthorIndexActivity.class);
    }

    @Test
    public void aNewWorkNeedsItsFieldsAndAppearsInMyWorks() {
        Activity home = authorHome();
        click(home, R.id.tv_create_work);
        WorkCreateActivity create = TestServer.next(home, WorkCreateActivity.class);

        // Create with nothing filled in: the first check to fail is the work type.
        click(create, R.id.tv_create);
        assertEquals(create.getString(R.string.toast_select_work_type), ShadowToast.getTextOfLatestToast());
        pickFromSheet(create, R.id.rl_book_type, "小说");
        // With a type chosen, the name is the next field checked.
        click(create, R.id.tv_create);
        assertEquals(create.getString(R.string.toast_work_name_cannot_be_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.et_name)).setText("北境来信");
        pickFromSheet(create, R.id.rl_channel, create.getString(R.string.mail));

        // Class and tags come from screens started for a result. Each one taps a row found by its
        // text and confirms with the right-hand title button.
        click(create, R.id.rl_fenlei);
        forResult(create, WorkClassActivity.class, screen -> {
            TestServer.clickRow(TestServer.waitForText(screen, "仙侠"));
            screen.findViewById(R.id.tv_right).performClick();
        });
        click(create, R.id.rl_tag);
        forResult(create, WorkTagsActivity.class, screen -> {
            TestServer.clickRow(TestServer.waitForText(screen, "热血"));
            screen.findViewById(R.id.tv_right).performClick();
        });
        click(create, R.id.tv_create);
        // With class and tags set, the intro is the one required field still empty.
        assertEquals(create.getString(R.string.toast_work_intro_cannot_be_empty), ShadowToast.getTextOfLatestToast());
        click(create, R.id.rl_intro);
        forResult(create, WorkIntroActivity.class, screen -> {
            ((EditText) screen.findViewById(R.id.et_intro)).setText("一封来自北方的信。");
            screen.findViewById(R.id.tv_right).performClick();
        });

        click(create, R.id.tv_create);
        TestServer.waitFor(create::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());

        click(home, R.id.tv_my_works);
        MyWorksActivity works = TestServer.next(home, MyWorksActivity.class);
        // My works lists the new work next to 青云志异, which the stub store already holds for this
        // account.
        TestServer.waitForText(works, "北境来信");
        TestServer.waitForText(works, "青云志异");
    }

    /** The book's chapter list on the chapter manager, top to bottom. */
    private static java.util.List<String> chapterNames(ChapterManageActivity manage) {
        java.util.List<String> names = new java.util.ArrayList<>();
        // getData holds WorkChapterBean rows in the order shown, so moves show up here without
        // reading any views.
        for (Object bean : manage.adapter.getData()) {
            names.add(((com.zentadex.quatetix.model.bean.WorkChapterBean) bean).getV_chapter());
        }
        return names;
    }

    /** Author home → 我的作品 → the work's row: its chapter manager. */
    private static ChapterManageActivity chapterManagerOf(String title) {
        Activity home = authorHome();
        click(home, R.id.tv_my_works);
        MyWorksActivity works = TestServer.next(home, MyWorksActivity.class);
        // The row is found by its title once the list has loaded, and tapping it opens that work's
        // chapter manager.
        TestServer.clickRow(TestServer.waitForText(works, title));
        return TestServer.next(works, ChapterManageActivity.class);
    }

    @Test
    public void aSavedChapterKeepsItsTextAndCanBeMoved() {
        ChapterManageActivity manage = chapterManagerOf("青云志异");
        // The work's id reaches the manager as the book extra: 1001 for 青云志异.
        assertEquals("1001", manage.getIntent().getStringExtra("book"));
        TestServer.waitForText(manage, "第一章 入山");

        click(manage, R.id.rl_create_chapter);
        forResult(manage, ChapterEditActivity.class, edit -> {
            click(edit, R.id.tv_save);
            // Saving with an empty title is refused with a toast, and the editor stays open for
            // the next attempt.
            assertEquals(edit.getString(R.string.toast_chapter_title_cannot_be_empty), ShadowToast.getTextOfLatestToast());
            ((EditText) edit.findViewById(R.id.et_name)).setText("第四章 下山");
            ((EditText) edit.findViewById(R.id.et_content)).setText("山风很大。");
            click(edit, R.id.tv_save);
        });
        TextView added = TestServer.waitForText(manage, "第四章 下山");
        java.util.List<String> before = chapterNames(manage);
        // A newly saved chapter goes to the end of the list.
        assertEquals("第四章 下山", before.get(before.size() - 1));

        // opened again, the chapter shows the text it was saved with
        TestServer.clickRow(added);
        ChapterEditActivity reopened = TestServer.next(manage, ChapterEditActivity.class);
        TestServer.waitFor(() -> ((EditText) reopened.findViewById(R.id.et_content)).getText().toString().contains("山风很大。"));
        assertEquals("第四章 下山", ((EditText) reopened.findViewById(R.id.et_name)).getText().toString());

        // moved to follow the first chapter
        View row = added;
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        // The option icon sits inside the row, so the climb from the title's TextView stops at the
        // RecyclerView's direct child.
        row.findViewById(R.id.iv_option).performClick();
        // The icon has already opened the sheet, so an id of 0 tells pickFromSheet not to click
        // anything.
        pickFromSheet(manage, 0, manage.getString(R.string.sort));
        forResult(manage, ChapterOrderActivity.class, order -> {
            // Chooses placing the chapter after another one, then picks the list's first item, the
            // first chapter, as the one to follow.
            click(order, R.id.tv_chapter_after);
            android.widget.ListView list = order.findViewById(R.id.lv_chapter);
            list.performItemClick(list.getChildAt(0), 0, 0);
            click(order, R.id.tv_done);
        });
        // Index 1 means directly after the first chapter, which must stay at index 0.
        TestServer.waitFor(() -> chapterNames(manage).indexOf("第四章 下山") == 1);
        assertEquals("第一章 入山", chapterNames(manage).get(0));
    }

    @Test
    public void aComicsChapterRowOpensNoEditor() {
        ChapterManageActivity manage = chapterManagerOf("猫咪侦探");
        // The comic work arrives with book_type 2; the default of 1 would show if the extra were
        // missing.
        assertEquals(2, manage.getIntent().getIntExtra("book_type", 1));
        TestServer.clickRow(TestServer.waitForText(manage, "第1话 丢失的鱼干"));
        TestServer.waitFor(() -> true);
        // No started activity means the row tap led nowhere.
        assertNull(shadowOf(manage).getNextStartedActivity());
    }

    @Test
    public void theWorksNoticeOpensFromTheListAndShowsOnItsChapterManager() {
        Activity home = authorHome();
        click(home, R.id.tv_work_notice);
        WorkNoticeListActivity notices = TestServer.next(home, WorkNoticeListActivity.class);
        TestServer.clickRow(TestServer.waitForText(notices, "本周加更通知"));
        WorkNoticeDetailActivity detail = TestServer.next(notices, WorkNoticeDetailActivity.class);
        TestServer.waitForText(detail, "本周每天两更。");
        TestServer.waitForText(detail, "本周加更通知");

        // Built directly for book 1001, the manager loads the notice by itself and shows it
        // through string_author_notice filled with the notice's title.
        ChapterManageActivity manage = Robolectric.buildActivity(ChapterManageActivity.class,
                new Intent().putExtra("book", "1001")).setup().get();
        TestServer.waitForText(manage, manage.getString(R.string.string_author_notice, "本周加更通知"));
    }

    private static java.util.List<String> roleNames(StubServer server) {
        java.util.List<String> names = new java.util.ArrayList<>();
        // Reads the role names from book 3001 in the stub store, so checks see what the server
        // holds rather than what the screen shows.
        for (com.google.gson.JsonElement role : server.store().book("3001").getAsJsonArray("roles")) {
            names.add(role.getAsJsonObject().get("name").getAsString());
        }
        return names;
    }

    @Test
    public void storyRolesAreAddedAndRemoved() throws Exception {
        // With book_type 3, a new chapter opens the story chapter editor instead of the plain one.
        ChapterManageActivity manage = Robolectric.buildActivity(ChapterManageActivity.class,
                new Intent().putExtra("book", "3001").putExtra("book_type", 3)).setup().get();
        // a draft with a narration line, which the saved chapter keeps without a role
        click(manage, R.id.rl_create_chapter);
        forResult(manage, StoryChapterEditActivity.class, draft -> {
            ((EditText) draft.findViewById(R.id.et_name)).setText("第四夜");
            // btn_center opens the line input, and btn_send adds its text to the draft.
            click(draft, R.id.btn_center);
            ((EditText) draft.findViewById(R.id.dialog_edit_text_view)).setText("夜深了。");
            click(draft, R.id.btn_send);
            click(draft, R.id.tv_save);
        });
        TestServer.clickRow(TestServer.waitForText(manage, "第四夜"));
        StoryChapterEditActivity story = TestServer.next(manage, StoryChapterEditActivity.class);
        // The editor is ready once its role adapter holds two entries and the draft's single line
        // has loaded.
        TestServer.waitFor(() -> story.characterAdapter != null && story.characterAdapter.getItemCount() == 2
                && story.editAdapter.getData().size() == 1);

        click(story, R.id.character_manager_view);
        androidx.fragment.app.DialogFragment roles = (androidx.fragment.app.DialogFragment)
                story.getSupportFragmentManager().findFragmentByTag("character_manage");
        // The role dialog fills asynchronously, so the 新建角色 entry is waited for before it is
        // tapped.
        TestServer.waitFor(() -> TestServer.findText(roles.getDialog().getWindow().getDecorView(), "新建角色") != null);
        TestServer.clickRow(TestServer.findText(roles.getDialog().getWindow().getDecorView(), "新建角色"));
        TestServer.waitFor(() -> story.getSupportFragmentManager().findFragmentByTag("modify") != null);
        androidx.fragment.app.DialogFragment modify = (androidx.fragment.app.DialogFragment)
                story.getSupportFragmentManager().findFragmentByTag("modify");
        View form = modify.getDialog().getWindow().getDecorView();

        // the avatar comes from the image picker
        form.findViewById(R.id.iv_avatar).performClick();
        TestServer.waitFor(() -> true);
        // The avatar tap starts the image picker for a result. That result is delivered by hand
        // with one ImageItem pointing at a small temp file, under the extra key and result code
        // that the editor reads.
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(story).getNextStartedActivityForResult();
        assertEquals(com.lzy.imagepicker.ui.ImageGridActivity.class.getName(), picker.intent.getComponent().getClassName());
        java.io.File avatar = java.io.File.createTempFile("avatar", ".png");
        java.nio.file.Files.write(avatar.toPath(), new byte[]{1, 2, 3});
        com.lzy.imagepicker.bean.ImageItem item = new com.lzy.imagepicker.bean.ImageItem();
        item.path = avatar.getPath();
        java.util.ArrayList<com.lzy.imagepicker.bean.ImageItem> items = new java.util.ArrayList<>();
        items.add(item);
        shadowOf(story).receiveResult(picker.intent, 1004, new Intent().putExtra("extra_result_items", items));

        ((EditText) form.findViewById(R.id.et_name)).setText("老板");
        form.findViewById(R.id.tv_confirm).performClick();
        // The role counts as saved once the stub store's book lists it.
        TestServer.waitFor(() -> roleNames(server).contains("老板"));
        // the grid redraws a moment later
        TestServer.waitFor(() -> {
            // Each attempt advances the main looper by 100 ms, so delayed redraws run before the
            // dialog is searched.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return TestServer.findText(roles.getDialog().getWindow().getDecorView(), "老板") != null;
        });

        // removed after the confirmation
        View tile = TestServer.findText(roles.getDialog().getWindow().getDecorView(), "老板");
        while (!(tile.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) tile = (View) tile.getParent();
        // Delete on the tile brings up a confirmation dialog tagged message.
        tile.findViewById(R.id.btn_delete).performClick();
        TestServer.waitFor(() -> story.getSupportFragmentManager().findFragmentByTag("message") != null);
        androidx.fragment.app.DialogFragment confirm = (androidx.fragment.app.DialogFragment)
                story.getSupportFragmentManager().findFragmentByTag("message");
        TestServer.waitFor(() -> confirm.getDialog() != null);
        // run at once, so that the editor's clean-up of the role's lines has run when the tap returns
        TestServer.synchronousRx();
        java.util.List<Throwable> errors = new java.util.ArrayList<>();
        // Errors sent to RxJava's global handler are collected instead of thrown, so the check
        // below can assert that the deletion raised none.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(errors::add);
        confirm.getDialog().findViewById(R.id.tv_confirm).performClick();
        TestServer.waitFor(() -> !roleNames(server).contains("老板"));
        TestServer.waitFor(() -> TestServer.findText(roles.getDialog().getWindow().getDecorView(), "老板") == null);
        assertEquals(java.util.Collections.emptyList(), errors);
        // The narration line outlives the removed role.
        assertEquals("夜深了。", story.editAdapter.getData().get(0).getContent());
    }

    @Test
    public void theWorkSettingsShowItsContractAndMarkItFinished() {
        ChapterManageActivity manage = Robolectric.buildActivity(ChapterManageActivity.class,
                new Intent().putExtra("book", "1001")).setup().get();
        // The settings screen opens from the manager's right-hand title button.
        manage.findViewById(R.id.tv_right).performClick();
        WorkSettingActivity setting = TestServer.next(manage, WorkSettingActivity.class);
        TestServer.waitForText(setting, "青云志异");

        click(setting, R.id.rl_property);
        WorkPropertyActivity property = TestServer.next(setting, WorkPropertyActivity.class);
        assertEquals(property.getString(R.string.work_status_signed), ((TextView) property.findViewById(R.id.tv_sign)).getText().toString());
        assertEquals(property.getString(R.string.work_status_publiced), ((TextView) property.findViewById(R.id.tv_pub)).getText().toString());

        click(setting, R.id.rl_status);
        WorkStatusActivity status = TestServer.next(setting, WorkStatusActivity.class);
        click(status, R.id.rl_end);
        status.findViewById(R.id.tv_right).performClick();
        // A fullflag of 1 in the stored book is the finished mark. The wait also needs the success
        // toast, so the request has fully returned.
        TestServer.waitFor(() -> server.store().book("1001").get("fullflag").getAsInt() == 1
                && status.getString(R.string.toast_set_success).equals(ShadowToast.getTextOfLatestToast()));
        // committed again, the work stays finished
        int toasts = ShadowToast.shownToastCount();
        // The second commit counts as handled once a toast beyond the count saved in toasts has
        // shown.
        status.findViewById(R.id.tv_right).performClick();
        TestServer.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(1, server.store().book("1001").get("fullflag").getAsInt());

        // a finished work no longer opens its chapters from My works
        MyWorksActivity works = Robolectric.buildActivity(MyWorksActivity.class).setup().get();
        // The row tap is refused with a toast and starts no screen.
        TestServer.clickRow(TestServer.waitForText(works, "青云志异"));
        assertEquals("本作品已设置完本，如需修改请联系编辑", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(works).getNextStartedActivity());
    }

    @Test
    public void changedTagsAreSavedFromTheWorkSettings() {
        WorkSettingActivity setting = Robolectric.buildActivity(WorkSettingActivity.class,
                new Intent().putExtra("book", "1001")).setup().get();
        TestServer.waitForText(setting, "热血");
        click(setting, R.id.ll_tag);
        forResult(setting, WorkTagsActivity.class, screen -> {
            TestServer.clickRow(TestServer.waitForText(screen, "悬疑"));
            screen.findViewById(R.id.tv_right).performClick();
        });
        TestServer.waitForText(setting, "悬疑");
        setting.findViewById(R.id.tv_right).performClick();
        // The tag field is stored as a comma-joined list with the newly picked tag after the
        // existing ones.
        TestServer.waitFor(() -> "修仙,热血,悬疑".equals(server.store().book("1001").get("tag").getAsString()));
    }

    @Test
    public void anUnpublishedWorkIsPublishedAndSigned() {
        // This is the store's own object, so the waits below see the changes the app's requests
        // make to it.
        com.google.gson.JsonObject book = server.store().book("1002");
        book.addProperty("published", false);
        WorkPropertyActivity property = Robolectric.buildActivity(WorkPropertyActivity.class,
                new Intent().putExtra("book", "1002")).setup().get();
        TestServer.tap(property.findViewById(R.id.tv_pub));
        TestServer.waitFor(() -> book.get("published").getAsBoolean());

        TestServer.tap(property.findViewById(R.id.tv_sign));
        // The sign tap shows a dialog fragment tagged work_sign, whose text is committed with
        // tv_commit.
        androidx.fragment.app.DialogFragment sign = (androidx.fragment.app.DialogFragment)
                property.getSupportFragmentManager().findFragmentByTag("work_sign");
        ((EditText) sign.getDialog().findViewById(R.id.et_content)).setText("QQ 10003");
        sign.getDialog().findViewById(R.id.tv_commit).performClick();
        TestServer.waitFor(() -> book.get("signed").getAsBoolean());
    }

    private static java.util.List<String> readersCatalog() {
        java.util.List<String> names = new java.util.ArrayList<>();
        // Asks the reader-side repository for book 1001's catalog and blocks until it arrives, so
        // the list is complete when it is built.
        for (com.zentadex.quatetix.model.bean.ChapterListBean chapter
                : new com.zentadex.quatetix.repository.ReadRepository().getChapterList("1001", "").blockingGet()) {
            names.add(chapter.getV_chapter());
        }
        return names;
    }

    @Test
    public void aScheduledChapterStaysHiddenFromReadersUntilItsHour() {
        ChapterManageActivity manage = Robolectric.buildActivity(ChapterManageActivity.class,
                new Intent().putExtra("book", "1001")).setup().get();
        click(manage, R.id.rl_create_chapter);
        ChapterEditActivity edit = TestServer.next(manage, ChapterEditActivity.class);
        ((EditText) edit.findViewById(R.id.et_name)).setText("第五章 夜雨");
        ((EditText) edit.findViewById(R.id.et_content)).setText("雨下了一夜。");
        click(edit, R.id.tv_option);
        // Tomorrow is taken from the current clock, so the chosen release time is always in the
        // future.
        java.util.Calendar tomorrow = java.util.Calendar.getInstance();
        tomorrow.add(java.util.Calendar.DAY_OF_MONTH, 1);
        forResult(edit, ChapterReleaseSettingActivity.class, release -> {
            // rl_set picks a timed release and rl_time opens the date picker, taken as the newest
            // dialog.
            click(release, R.id.rl_set);
            click(release, R.id.rl_time);
            Dialog picker = ShadowDialog.getLatestDialog();
            ((android.widget.DatePicker) picker.findViewById(R.id.new_act_date_picker)).updateDate(
                    tomorrow.get(java.util.Calendar.YEAR), tomorrow.get(java.util.Calendar.MONTH), tomorrow.get(java.util.Calendar.DAY_OF_MONTH));
            picker.findViewById(R.id.tv_done).performClick();
            release.findViewById(R.id.tv_right).performClick();
        });
        TestServer.waitFor(edit::isFinishing);
        // The stored chapter is marked as scheduled rather than released.
        assertEquals("定时发布", chapterNamed("第五章 夜雨").get("status").getAsString());

        // From here Rx runs at once, so the blocking catalog reads below don't depend on scheduler
        // timing.
        TestServer.synchronousRx();
        assertFalse(readersCatalog().contains("第五章 夜雨"));
        // its hour has come
        chapterNamed("第五章 夜雨").addProperty("timing", "2020-1-1 10");
        // With a timing that has already passed, the same catalog call now includes the chapter.
        assertTrue(readersCatalog().contains("第五章 夜雨"));
        TestServer.reset();
    }

    @Test
    public void theReleaseSettingReopensOnTheChaptersSchedule() {
        // as the chapter editors open it for a chapter already set to a time
        ChapterReleaseSettingActivity release = Robolectric.buildActivity(ChapterReleaseSettingActivity.class, new Intent()
                .putExtra("isTimer", true).putExtra("date", "2030-06-01").putExtra("hour", "20")).setup().get();
        // With isTimer true, the timed option is the selected one and its time row is shown.
        assertTrue(release.findViewById(R.id.rl_set).isSelected());
        assertFalse(release.findViewById(R.id.rl_no_set).isSelected());
        assertTrue(release.findViewById(R.id.rl_time).isShown());
        // The date and hour extras are shown together, with :00 as the minutes.
        assertEquals("2030-06-01 20:00", ((TextView) release.findViewById(R.id.tv_time)).getText().toString());
        release.findViewById(R.id.tv_right).performClick();
        // Confirming hands the timed choice back in the result intent.
        assertTrue(shadowOf(release).getResultIntent().getBooleanExtra("isTimer", false));
    }

    private com.google.gson.JsonObject chapterNamed(String name) {
        // Finds the chapter by v_chapter among book 1001's stored chapters and returns the live
        // object, so edits reach the server's data. A missing name fails the test with that name.
        for (com.google.gson.JsonElement chapter : server.store().book("1001").getAsJsonArray("chapters")) {
            if (name.equals(chapter.getAsJsonObject().get("v_chapter").getAsString())) return chapter.getAsJsonObject();
        }
        throw new AssertionError(name);
    }
}
