/*
 * Opens SchemeActivity with a uri extra and reads which screen it started next, with no server
 * involved. route builds a fresh activity on every call, so each link is routed on its own. A book
 * or community path opens its screen with the id as an extra, an unknown path starts nothing, and
 * a full https address goes to EasyWebActivity unchanged.
 */
package com.zentadex.quatetix.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zentadex.quatetix.ui.activity.look.BookDetailNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Deep links: a book link opens the book's page, a web address opens the web page screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SchemeActivityTest {

    private static Intent route(String uri) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchemeActivity.class);
        intent.putExtra("uri", uri);
        intent.putExtra("extra_params", "from=notification");
        SchemeActivity activity = Robolectric.buildActivity(SchemeActivity.class, intent).setup().get();
        // Robolectric returns null here when nothing was started, which is what the unknown-link
        // check compares against.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void linksOpenTheScreensTheyName() {
        Intent book = route("book/1001");
        assertEquals(BookDetailNewActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("1001", book.getStringExtra("book"));

        Intent post = route("community/12");
        assertEquals("com.zentadex.quatetix.ui.activity.community.CommunityDetailActivity", post.getComponent().getClassName());
        assertEquals("12", post.getStringExtra("review"));

        // an unknown link opens nothing
        assertEquals(null, route("help/newbie"));

        Intent web = route("https://m.app.example/help");
        assertEquals(EasyWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://m.app.example/help", web.getStringExtra("url"));
    }
}
