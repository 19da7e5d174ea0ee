package com.zentadex.quatetix.ui.activity.reader;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.zentadex.quatetix.TestServer;
import com.zentadex.quatetix.model.bean.CollectBookBean;
import com.zentadex.quatetix.ui.component.readview.reader.PageLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * Opening a novel's free chapter in the reader, with the extras the bookshelf sends.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderActivityTest {

    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aFreeChapterIsPaged() {
        server = TestServer.start();
        CollectBookBean book = new CollectBookBean();
        book.setBook("1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReaderActivity.class);
        intent.putExtra("extra_coll_book", book);
        intent.putExtra("extra_chapter", 100101L);
        ReaderActivity activity = Robolectric.buildActivity(ReaderActivity.class, intent).setup().get();
        TestServer.waitFor(() -> activity.pageLoader != null && activity.pageLoader.getPageState() == PageLoader.STATE_READY);
        assertEquals(PageLoader.STATE_READY, activity.pageLoader.getPageState());
    }
}
