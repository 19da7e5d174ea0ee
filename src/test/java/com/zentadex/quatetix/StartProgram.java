/*
 * Runs the app's first start end to end under Robolectric with native graphics, so views really
 * draw. It starts a StubServer through TestServer, clears the privacy-agreed flag and grants the
 * phone-state and storage permissions. It then builds LaunchActivity, clicks agree in the
 * "privacy" dialog, and builds IndexMainActivity from the intent the launcher started. Every step
 * waits through TestServer.waitFor, which idles the main looper while network replies come back on
 * io threads. Finally it prints the screen class, its current tab and every shown text, and saves
 * a PNG of the whole window.
 */
package com.zentadex.quatetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zentadex.quatetix.repository.manager.ConfigManager;
import com.zentadex.quatetix.ui.activity.LaunchActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

/**
 * The start command (see README): starts the stand-in server, launches the launcher as Android
 * would, agrees to the privacy notice and allows the permissions as a user would, follows the
 * launcher to the main screen, prints what it shows and saves a screenshot under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    /**
     * Started at the top of start() and stopped in tearDown, so the port closes after the test.
     */
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        server = TestServer.start();
        // a first start: the privacy notice has not been agreed to yet
        ConfigManager.getInstance().setPrivacyAgreed(false);
        // Granted before the launcher is built, so both permissions already count as allowed when
        // the launcher asks for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Confirms that Robolectric built the app's own Application class from the manifest, so
        // the app's startup code has run.
        assertEquals(QuateTixApplication.class, RuntimeEnvironment.getApplication().getClass());

        // setup() runs create, start, postCreate, resume and visible in that order, so the
        // launcher's views and first fragment transactions exist afterwards.
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // The dialog may only be added after posted work runs, so the test waits until a fragment
        // tagged "privacy" is attached before casting it.
        TestServer.waitFor(() -> launch.getSupportFragmentManager().findFragmentByTag("privacy") != null);
        DialogFragment privacy = (DialogFragment) launch.getSupportFragmentManager().findFragmentByTag("privacy");
        privacy.getDialog().findViewById(R.id.btn_agree).performClick();

        // peek leaves the intent queued; getNextStartedActivity on the next line then takes it off
        // the queue.
        TestServer.waitFor(() -> shadowOf(launch).peekNextStartedActivity() != null);
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(IndexMainActivity.class.getName(), next.getComponent().getClassName());

        // Building the activity from the launcher's own intent keeps any extras the launcher
        // passed.
        IndexMainActivity main = Robolectric.buildActivity(IndexMainActivity.class, next).setup().get();
        // A condition that is already true makes waitFor idle the main looper once, running the
        // work setup queued before the tabs are checked.
        TestServer.waitFor(() -> true);
        TabHost tabHost = main.findViewById(android.R.id.tabhost);
        // Four tabs are expected, and the current tab's tag must name an attached fragment, which
        // shows the tab's content was really added.
        assertEquals(4, tabHost.getTabWidget().getTabCount());
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag(tabHost.getCurrentTabTag()));

        // The decor view spans the whole window, so both the collected texts and the screenshot
        // cover everything in it.
        View root = main.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("screen: " + main.getClass().getName() + " (tab " + tabHost.getCurrentTabTag() + ")");
        System.out.println("texts: " + texts);
        System.out.println("screenshot: " + screenshot(root, "target/screenshots/main.png"));
    }

    /**
     * Walks the tree depth first in child order and appends each shown, non-empty TextView text as
     * "[text] ". Buttons and edit fields count too, since they are TextViews. A view that is not
     * shown is skipped together with its whole subtree.
     */
    static void collectTexts(View view, StringBuilder out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append('[').append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    static String screenshot(View root, String path) throws Exception {
        // Width and height are raised to at least 1 because createBitmap rejects zero, which a
        // view that was never laid out reports; such a view gives a 1x1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(path);
        // Creates target/screenshots and any missing parents; directories that already exist are
        // left as they are.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality value 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }
}
