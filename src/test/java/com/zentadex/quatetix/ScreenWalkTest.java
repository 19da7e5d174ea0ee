/*
 * Walks from the launch screen through the main tabs and two chains of detail screens on a 360 by
 * 740 dp configuration, tapping visible text as a user would. After each step, checkControls
 * recurses through the decor view. Every visible, clickable view with a listener must have a size,
 * and outside scrolling containers it must also fit in the window and be the view hit at its
 * centre. open consumes the started intent and builds that screen, tapText scrolls text fully into
 * view before touching it, and touched and within perform the hit test.
 */
package com.zentadex.quatetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import com.zentadex.quatetix.repository.manager.ConfigManager;
import com.zentadex.quatetix.ui.activity.LaunchActivity;
import com.zentadex.quatetix.ui.activity.look.BookDetailNewActivity;
import com.zentadex.quatetix.ui.activity.look.FanCoilAnswerDetailActivity;
import com.zentadex.quatetix.ui.activity.look.FanCoilDetailActivity;
import com.zentadex.quatetix.ui.activity.look.StoryActivity;
import com.zentadex.quatetix.ui.activity.reader.ReadStoryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * The ways in from the first screen, by touch, on a phone of 360 by 740 dp: every control that a
 * screen on the way shows has room, lies on the screen and takes a touch at its centre.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {

    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theControlsOnTheWayInHaveRoomOnTheScreenAndTakeATouch() {
        server = TestServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ConfigManager.getInstance().setPrivacyAgreed(true);
        TestServer.login("reader", "secret123");
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // The launcher leaves on its own schedule, so the walk waits for its started intent before
        // opening the main screen.
        TestServer.waitFor(() -> shadowOf(launch).peekNextStartedActivity() != null);
        IndexMainActivity main = open(launch, IndexMainActivity.class);
        TabHost tabHost = main.findViewById(android.R.id.tabhost);
        // Visits tabs 0, 2 and 3 and ends on 1, the tab the main screen opens on, which holds the
        // book store that the later taps go through.
        for (int tab : new int[]{0, 2, 3, 1}) {
            TestServer.tap(tabHost.getTabWidget().getChildTabViewAt(tab));
            assertEquals(tab, tabHost.getCurrentTab());
            checkControls(main);
        }

        // 书城 → a book's page → its fan circle → an answer
        tapText(main, "青云志异");
        BookDetailNewActivity detail = open(main, BookDetailNewActivity.class);
        tapText(detail, "青云山门");
        FanCoilDetailActivity circle = open(detail, FanCoilDetailActivity.class);
        tapText(circle, "问答");
        // the answers list's row is clicked as the fan circle's tests click it
        TestServer.clickRow(TestServer.findText(circle.getWindow().getDecorView(), "少年的父亲还活着吗？"));
        open(circle, FanCoilAnswerDetailActivity.class);

        // 书城 → 气泡小说 → a story's reader
        tapText(main, "气泡小说");
        StoryActivity stories = open(main, StoryActivity.class);
        tapText(stories, "凌晨三点，一个陌生号码打了进来。");
        ReadStoryActivity story = open(stories, ReadStoryActivity.class);
        // The story reader is checked only after its loading view is gone, so its controls are
        // measured in their loaded places.
        TestServer.waitFor(() -> story.findViewById(R.id.loadingView).getVisibility() == View.GONE);
        checkControls(story);
    }

    /** Builds the screen the last touch started, once it has loaded, and checks its controls. */
    private static <T extends Activity> T open(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent, so each touch can be followed by only one
        // open.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, next).setup().get();
        // Waits 600 ms of wall time, giving the new screen's requests and layout passes time to
        // finish before its controls are checked.
        long end = System.currentTimeMillis() + 600;
        TestServer.waitFor(() -> System.currentTimeMillis() >= end);
        checkControls(screen);
        return screen;
    }

    /** Brings the text on the screen, as a finger scrolling to it would, and touches it. */
    private static void tapText(Activity screen, String text) {
        View root = screen.getWindow().getDecorView();
        // A bitmap the size of the decor view, used only as a target for drawing frames.
        android.graphics.Canvas frame = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        TestServer.waitFor(() -> {
            View view = TestServer.findText(root, text);
            if (view == null) return false;
            // a frame drawn, as the screen would: a pager's turn moves on as it is drawn
            root.draw(frame);
            // Passing immediate as true asks the ancestors to scroll the text into view at once.
            // The loop ends when the visible part is as wide as the view, meaning nothing is cut
            // off at the left or right.
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            Rect shown = new Rect();
            return view.getGlobalVisibleRect(shown) && shown.width() == view.getWidth();
        });
        // The view is looked up again after the loop, because the lambda cannot hand out the view
        // it found.
        TestServer.tap(TestServer.findText(root, text));
    }

    private static void checkControls(Activity screen) {
        View root = screen.getWindow().getDecorView();
        checkControls(root, root, false);
    }

    private static void checkControls(View root, View view, boolean scrolls) {
        if (view.getVisibility() != View.VISIBLE) return;
        // Failure messages name the view by its resource name when it has an id, and by toString
        // otherwise.
        String name = view.getId() > 0 ? view.getResources().getResourceName(view.getId()) : view.toString();
        // Only views that are both clickable and have a listener count as controls.
        if (view.hasOnClickListeners() && view.isClickable()) {
            assertTrue(name + " has no room", view.getWidth() > 0 && view.getHeight() > 0);
            int[] at = new int[2];
            view.getLocationInWindow(at);
            // a scrolling list or pager brings its own rows on the screen
            if (!scrolls) {
                // The control must fit wholly inside the decor view. For example, a 100 × 40 view
                // at (20, 600) passes on a root at least 120 wide and 640 high, and its centre
                // (70, 620) is then hit-tested.
                assertTrue(name + " lies off the screen", at[0] >= 0 && at[1] >= 0
                        && at[0] + view.getWidth() <= root.getWidth() && at[1] + view.getHeight() <= root.getHeight());
                View touched = touched(root, at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
                // The topmost clickable view at the centre must be the control or one of its
                // descendants. Another clickable view on top fails with that view's name, and no
                // hit at all fails as covered by null.
                assertTrue(name + " is covered by " + touched, within(touched, view));
            }
        }
        if (view instanceof ViewGroup) {
            // Once inside a scrolling view, list, recycler, horizontal scroller or pager, the flag
            // stays true for the whole subtree, since those containers can place children off
            // screen until scrolled.
            boolean inner = scrolls || view.canScrollVertically(1) || view.canScrollVertically(-1)
                    || view instanceof android.widget.AdapterView || view instanceof androidx.recyclerview.widget.RecyclerView
                    || view instanceof android.widget.HorizontalScrollView || view instanceof androidx.viewpager.widget.ViewPager;
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                checkControls(root, ((ViewGroup) view).getChildAt(i), inner);
            }
        }
    }

    /** The view that takes a touch at the point: the topmost clickable one under it. */
    private static View touched(View view, int x, int y) {
        // Hidden views and everything inside them never take the touch.
        if (view.getVisibility() != View.VISIBLE) return null;
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Right and bottom edges are exclusive, so a point exactly on a view's right edge falls
        // outside it.
        if (x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) return null;
        if (view instanceof ViewGroup) {
            // Children are tried from last to first because later children are drawn above earlier
            // ones. A child subtree with nothing clickable returns null, and the search moves on
            // to the siblings below it.
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = touched(((ViewGroup) view).getChildAt(i), x, y);
                if (found != null) return found;
            }
        }
        // When no clickable descendant is hit, the view itself takes the touch only if it is
        // clickable.
        return view.isClickable() ? view : null;
    }

    private static boolean within(View view, View ancestor) {
        // Walks up the parents until one is not a View, which is how the root's parent ends the
        // loop; a null start returns false at once.
        for (Object at = view; at instanceof View; at = ((View) at).getParent()) {
            if (at == ancestor) return true;
        }
        return false;
    }
}
