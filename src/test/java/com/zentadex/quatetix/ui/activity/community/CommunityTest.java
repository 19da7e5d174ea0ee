/*
 * Exercises the community tab and its post screens under Robolectric against a stub server, logged
 * in as reader before each test. Tests either open the main screen on its third tab or build
 * CommunityDetailActivity directly with a review id extra. They then act on views and check
 * toasts, started screens and the stub store. Screens the code starts are taken from the started
 * intent with TestServer.next, and results are handed back by hand with receiveResult.
 */
package com.zentadex.quatetix.ui.activity.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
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
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The community tab: the feed from the server, a post and its replies, replying and writing a post.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class CommunityTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        TestServer.login("reader", "secret123");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static IndexMainActivity communityTab() {
        IndexMainActivity main = Robolectric.buildActivity(IndexMainActivity.class).setup().get();
        TabHost tabHost = main.findViewById(android.R.id.tabhost);
        // Tab index 2 is the community tab. Its feed loads after this call returns, so callers
        // wait for the feed's text.
        tabHost.getTabWidget().getChildTabViewAt(2).performClick();
        return main;
    }

    @Test
    public void theFeedOpensAPostWithItsReplies() {
        IndexMainActivity main = communityTab();
        TestServer.clickRow(TestServer.waitForText(main, "大家最近在追什么书？"));

        CommunityDetailActivity detail = TestServer.next(main, CommunityDetailActivity.class);
        // The feed row passes the post's id as the review extra.
        assertEquals("8001", detail.getIntent().getStringExtra("review"));
        TestServer.waitForText(detail, "推荐《星河旅人》");
        TestServer.waitForText(detail, "我在追《青云志异》，求推荐同类。");
    }

    @Test
    public void aReplyAppearsUnderItsPostAndRaisesTheCount() {
        CommunityDetailActivity detail = Robolectric.buildActivity(CommunityDetailActivity.class,
                new Intent().putExtra("review", "8001")).setup().get();
        TestServer.waitForText(detail, "推荐《星河旅人》");
        // The count is kept as text, so the check below only needs it to change, whatever its
        // format.
        String before = ((TextView) detail.findViewById(R.id.tv_comment_count)).getText().toString();

        detail.findViewById(R.id.cl_post).performClick();
        TestServer.waitFor(() -> true);
        // The request is peeked, not consumed, before TestServer.next takes the post screen, so it
        // can be answered afterwards.
        Intent request = shadowOf(detail).peekNextStartedActivityForResult().intent;
        CommunityPostActivity post = TestServer.next(detail, CommunityPostActivity.class);
        ((EditText) post.findViewById(R.id.et_content)).setText("同求好书");
        post.findViewById(R.id.tv_right).performClick();
        TestServer.waitFor(post::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(post).getResultCode());

        // RESULT_OK with no data is handed back; the new reply and a changed count must follow.
        shadowOf(detail).receiveResult(request, Activity.RESULT_OK, null);
        TestServer.waitForText(detail, "同求好书");
        assertFalse(before.equals(((TextView) detail.findViewById(R.id.tv_comment_count)).getText().toString()));
    }

    @Test
    public void aDeletedReplyLeavesThePostsReplyList() {
        CommunityDetailActivity detail = Robolectric.buildActivity(CommunityDetailActivity.class,
                new Intent().putExtra("review", "8001")).setup().get();
        View row = TestServer.waitForText(detail, "推荐《星河旅人》");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        // The option icon opens a sheet as the newest dialog. Its delete entry appears later,
        // hence the wait before tapping it.
        row.findViewById(R.id.iv_option).performClick();
        View sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TestServer.waitFor(() -> TestServer.findText(sheet, detail.getString(R.string.delete)) != null);
        TestServer.clickRow(TestServer.findText(sheet, detail.getString(R.string.delete)));
        TestServer.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // An empty adapter afterwards means the deleted reply was the post's only one.
        assertTrue(((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) detail.getAdapter()).getData().isEmpty());
    }

    @Test
    public void aNewPostGoesToTheTopOfTheFeedAndEmptyOrBannedPostsDont() {
        IndexMainActivity main = communityTab();
        TestServer.waitForText(main, "大家最近在追什么书？");
        main.findViewById(R.id.tv_post).performClick();
        TestServer.waitFor(() -> true);
        CommunityPostActivity post = TestServer.next(main, CommunityPostActivity.class);

        // Validation order: empty content is refused first, then an empty title.
        post.findViewById(R.id.tv_right).performClick();
        assertEquals(post.getString(R.string.toast_content_cannnot_be_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) post.findViewById(R.id.et_content)).setText("有没有好看的科幻？");
        post.findViewById(R.id.tv_right).performClick();
        assertEquals(post.getString(R.string.toast_title_cannnot_be_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) post.findViewById(R.id.et_title)).setText("求科幻书");
        post.findViewById(R.id.tv_right).performClick();
        TestServer.waitFor(post::isFinishing);

        // the feed, loaded again, starts with the new post
        IndexMainActivity again = communityTab();
        TextView first = TestServer.waitForText(again, "求科幻书");
        // The rows' window positions are compared; a smaller y means higher on the screen.
        int[] newPost = new int[2];
        int[] oldPost = new int[2];
        first.getLocationInWindow(newPost);
        TestServer.findText(again.getWindow().getDecorView(), "大家最近在追什么书？").getLocationInWindow(oldPost);
        assertTrue(newPost[1] < oldPost[1]);

        // a banned user is refused with the server's message and the page stays
        server.store().userByName("reader").addProperty("banned", true);
        // Built directly after the ban, so the request goes out while the store marks the user as
        // banned.
        CommunityPostActivity banned = Robolectric.buildActivity(CommunityPostActivity.class).setup().get();
        ((EditText) banned.findViewById(R.id.et_title)).setText("还能发吗");
        ((EditText) banned.findViewById(R.id.et_content)).setText("试试");
        banned.findViewById(R.id.tv_right).performClick();
        // The progress bar going back to GONE marks the refused request as finished.
        TestServer.waitFor(() -> banned.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        assertFalse(banned.isFinishing());
        assertEquals("你已被禁言", ShadowToast.getTextOfLatestToast());
    }
}
