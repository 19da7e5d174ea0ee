/*
 * Robolectric tests of app start-up: the launch screen's splash types, the main screen's four-tab
 * bar, and the dialogs the main screen opens on start (update offer, forced update, install
 * confirmation, the server's member dialog). Each test gets a fresh StubServer. It edits the JSON
 * config in that server's store before building an activity, then uses TestServer.waitFor for
 * results that arrive asynchronously. setUp also grants the phone-state and storage permissions
 * and records privacy consent before any activity is built. tearDown stops the server.
 */
package com.zentadex.quatetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Process;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.zentadex.quatetix.repository.manager.ConfigManager;
import com.zentadex.quatetix.repository.manager.LoginManager;
import com.zentadex.quatetix.ui.activity.LaunchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import stubserver.StubServer;

/**
 * The launcher's splash branches and the main screen's start dialogs (updates, the server's app
 * dialog), against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Started in setUp for each test; tests edit its store's config objects ("splash", "version",
     * "app_dialog") before building an activity.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ConfigManager.getInstance().setPrivacyAgreed(true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Writes the splash type into the store's config. The first test changes it between three
     * launches, so each launch is expected to read the config again.
     */
    private void splash(String type) {
        JsonObject splash = server.store().object("config").getAsJsonObject("splash");
        splash.addProperty("type", type);
    }

    /**
     * Builds and sets up a LaunchActivity and hands it to the caller while the splash is still up.
     * It then waits until the launcher has started IndexMainActivity, asserts the launcher is
     * finishing, and returns that intent. The consumer runs before the wait, so its checks see the
     * splash views before the hop to the main screen.
     */
    private Intent launchUntilMain(java.util.function.Consumer<LaunchActivity> whileWaiting) {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        whileWaiting.accept(launch);
        // peek leaves the intent queued, so the get below can still take it.
        TestServer.waitFor(() -> shadowOf(launch).peekNextStartedActivity() != null);
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(IndexMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launch.isFinishing());
        return next;
    }

    @Test
    public void splashTypesAllEndOnTheMainScreen() {
        // With no splash, the launcher is expected to go straight on to the main screen.
        splash("none");
        launchUntilMain(launch -> { });

        // an image promotion shows the content frame and counts down before leaving
        splash("only_splash");
        launchUntilMain(launch -> {
            // The content frame becomes visible only once the promotion has loaded, so this waits
            // rather than asserting at once.
            TestServer.waitFor(() -> launch.findViewById(R.id.fr_launch_content).getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, launch.findViewById(R.id.skip_view).getVisibility());
        });

        // an ad the platform can't fill falls back to the main screen
        splash("only_ad");
        launchUntilMain(launch -> { });
    }

    @Test
    public void skippingTheSplashGoesStraightToMain() {
        splash("only_splash");
        launchUntilMain(launch -> {
            TestServer.waitFor(() -> launch.findViewById(R.id.skip_view).getVisibility() == View.VISIBLE);
            // The skip view is tapped while the splash counts down. launchUntilMain still requires
            // the hop to IndexMainActivity afterwards, so a skip must not leave the launcher
            // stranded.
            launch.findViewById(R.id.skip_view).performClick();
            assertTrue(launch.isSkipped());
        });
    }

    @Test
    public void theTabBarSwitchesBetweenTheFourTabs() {
        IndexMainActivity main = Robolectric.buildActivity(IndexMainActivity.class).setup().get();
        android.widget.TabHost tabHost = main.findViewById(android.R.id.tabhost);
        // The main screen opens on tab index 1. The loop then visits the other three tabs, 0, 2
        // and 3.
        assertEquals(1, tabHost.getCurrentTab());
        for (int tab : new int[]{0, 2, 3}) {
            tabHost.getTabWidget().getChildTabViewAt(tab).performClick();
            // A tab counts as shown only once the fragment found by the current tab's tag exists
            // and is resumed, not merely when the index changes.
            TestServer.waitFor(() -> tabHost.getCurrentTab() == tab
                    && main.getSupportFragmentManager().findFragmentByTag(tabHost.getCurrentTabTag()) != null
                    && main.getSupportFragmentManager().findFragmentByTag(tabHost.getCurrentTabTag()).isResumed());
        }
    }

    @Test
    public void decliningAForcedUpdateLogsOutAndEndsTheProcess() {
        JsonObject version = server.store().object("config").getAsJsonObject("version");
        // A version code one above the app's own makes the server report a newer version; is_force
        // 1 marks it as forced.
        version.addProperty("version_code", AppConfig.VERSION_CODE + 1);
        version.addProperty("is_force", 1);
        LoginManager.sharedInstance().setLogin(true);

        IndexMainActivity main = Robolectric.buildActivity(IndexMainActivity.class).setup().get();
        // The version check answers asynchronously, so the test waits for the dialog tagged
        // force_update to be added.
        TestServer.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("force_update") != null);
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("force_update");
        // Closing the forced-update dialog instead of updating is expected to clear the login and
        // kill the app's own process, which ShadowProcess records.
        TestServer.tap(dialog.getDialog().findViewById(R.id.iv_close));

        assertFalse(LoginManager.sharedInstance().isLogin());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void anAcceptedUpdateIsDownloadedAndHandedToTheInstallerAsAContentLink() {
        JsonObject version = server.store().object("config").getAsJsonObject("version");
        version.addProperty("version_code", AppConfig.VERSION_CODE + 1);
        // The download link points back at the StubServer, so the apk is fetched from the test's
        // own server.
        version.addProperty("download_url", server.baseUrl() + "app/update.apk");
        IndexMainActivity main = Robolectric.buildActivity(IndexMainActivity.class).setup().get();
        TestServer.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("new_version") != null);
        DialogFragment offer = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("new_version");
        // The flow runs offer, then download, then an install confirmation tagged install_confirm,
        // then the installer intent.
        offer.getDialog().findViewById(R.id.btn_update).performClick();
        TestServer.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("install_confirm") != null);
        DialogFragment confirm = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("install_confirm");
        confirm.getDialog().findViewById(R.id.tv_confirm).performClick();

        TestServer.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent installer = shadowOf(main).getNextStartedActivity();
        // The MIME type Android uses for a package archive.
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // a file:// link is refused by Android 7 and later; the installer is let read the content link
        assertEquals("content", installer.getData().getScheme());
        assertTrue((installer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void unreadMessagesShowNoUpdateDialogWithoutANewerVersion() throws Exception {
        TestServer.login("reader", "secret123");
        IndexMainActivity main = Robolectric.buildActivity(IndexMainActivity.class).setup().get();
        // versionBean is private. Reflection lets the test wait until the version answer has been
        // stored before calling showUpdateDialog itself.
        java.lang.reflect.Field version = IndexMainActivity.class.getDeclaredField("versionBean");
        version.setAccessible(true);
        TestServer.waitFor(() -> {
            try {
                return version.get(main) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        // reader has unread messages: checkPendingReward's answer, when it comes after the version's
        main.showUpdateDialog();
        TestServer.waitFor(() -> true);
        // The store's version is not raised in this test, so no new_version dialog may appear even
        // when showUpdateDialog is called directly.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("new_version"));
    }

    @Test
    public void theServersMemberDialogClaimsAFreeMembership() {
        // An app_dialog of type "member" is expected to make the main screen offer a free
        // membership, in a dialog tagged receive_member, to the logged-in reader.
        server.store().object("config").getAsJsonObject("app_dialog").addProperty("type", "member");
        TestServer.login("reader", "secret123");
        IndexMainActivity main = Robolectric.buildActivity(IndexMainActivity.class).setup().get();
        TestServer.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("receive_member") != null);
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("receive_member");
        // Right after the fragment is added its Dialog may not exist yet, so the test waits before
        // looking up the button.
        TestServer.waitFor(() -> dialog.getDialog() != null);
        dialog.getDialog().findViewById(R.id.btn_receive_member).performClick();
        // The dialog removes itself after a successful claim. Only then are the toast text and the
        // store's membership for "reader" checked.
        TestServer.waitFor(() -> !dialog.isAdded());
        assertEquals("领取成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(server.store().isMember(server.store().userByName("reader")));
    }
}
