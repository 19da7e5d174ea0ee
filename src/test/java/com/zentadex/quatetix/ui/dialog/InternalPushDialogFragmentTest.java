/*
 * Runs the in-app push popup on a fully set up IndexMainActivity under Robolectric, with a fresh
 * test server started before each test and stopped after it. One test builds the popup itself from
 * a picture URL on that server and a book link, then counts calls to its listener. It checks that
 * a picture tap keeps the popup added and that the close view removes it. The other test waits for
 * the popup the main screen adds under the "app_dialog" tag, taps its picture and reads the
 * SchemeActivity intent this starts.
 */
package com.zentadex.quatetix.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zentadex.quatetix.IndexMainActivity;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.TestServer;
import com.zentadex.quatetix.ui.activity.SchemeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * The in-app push popup over the main screen: the server's app dialog shows it at start and its
 * picture opens the dialog's link; a tap on the picture reaches the app's listener and leaves the
 * popup, the close button dismisses it.
 */
@RunWith(RobolectricTestRunner.class)
public class InternalPushDialogFragmentTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void thePictureReachesTheListenerAndCloseDismisses() {
        IndexMainActivity main = Robolectric.buildActivity(IndexMainActivity.class).setup().get();
        InternalPushDialogFragment popup = InternalPushDialogFragment.newInstance(
                server.baseUrl() + "img/push/1.png", "quatetix://book?book=1001");
        // A one-element array lets the lambda count taps, because a lambda may only capture
        // effectively final locals.
        int[] taps = new int[1];
        popup.setOnPushClickListener(() -> taps[0]++);
        popup.show(main.getSupportFragmentManager(), "push");
        // Forces the show transaction to run now, so getDialog() below returns the shown dialog
        // instead of null.
        main.getSupportFragmentManager().executePendingTransactions();

        popup.getDialog().findViewById(R.id.iv_content).performClick();
        TestServer.waitFor(() -> true);
        assertEquals(1, taps[0]);
        // With a listener set, the picture tap goes to the listener and the popup stays added;
        // only the close view dismisses it.
        assertTrue(popup.isAdded());

        popup.getDialog().findViewById(R.id.iv_close).performClick();
        TestServer.waitFor(() -> !popup.isAdded());
        assertFalse(popup.isAdded());
    }

    @Test
    public void theServersPopupShowsAtStartAndOpensItsLink() {
        IndexMainActivity main = Robolectric.buildActivity(IndexMainActivity.class).setup().get();
        TestServer.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("app_dialog") != null);
        InternalPushDialogFragment popup = (InternalPushDialogFragment) main.getSupportFragmentManager().findFragmentByTag("app_dialog");
        // The fragment is found before its dialog exists, so the test waits a second time for the
        // dialog.
        TestServer.waitFor(() -> popup.getDialog() != null);
        popup.getDialog().findViewById(R.id.iv_content).performClick();
        TestServer.waitFor(() -> !popup.isAdded());
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(SchemeActivity.class.getName(), link.getComponent().getClassName());
        // The uri extra is the server's help link, not the book link used in the other test, so
        // the link comes from the server's dialog data.
        assertEquals(server.baseUrl() + "help/newbie", link.getStringExtra("uri"));
    }
}
