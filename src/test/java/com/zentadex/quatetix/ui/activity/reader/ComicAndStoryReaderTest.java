package com.zentadex.quatetix.ui.activity.reader;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zentadex.quatetix.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * Opening a comic and a chat-style story with the extras the book pages send; their free first
 * chapters fill the reading lists.
 */
@RunWith(RobolectricTestRunner.class)
public class ComicAndStoryReaderTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Intent open(Class<?> screen, String book, long chapter) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("book", book);
        intent.putExtra("chapter", chapter);
        return intent;
    }

    @Test
    public void aComicChapterShowsItsPages() {
        ReadComicActivity activity = Robolectric.buildActivity(ReadComicActivity.class, open(ReadComicActivity.class, "2001", 200101L)).setup().get();
        TestServer.waitFor(() -> activity.comicAdapter != null && activity.comicAdapter.getItemCount() > 0);
        assertTrue(activity.comicAdapter.getItemCount() > 0);
    }

    @Test
    public void aStoryChapterShowsItsMessages() {
        ReadStoryActivity activity = Robolectric.buildActivity(ReadStoryActivity.class, open(ReadStoryActivity.class, "3001", 300101L)).setup().get();
        TestServer.waitFor(() -> activity.storyAdapter != null && activity.storyAdapter.getItemCount() > 0);
        assertTrue(activity.storyAdapter.getItemCount() > 0);
    }
}
