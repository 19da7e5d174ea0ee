/*
 * Shows the share sheet in a bare FragmentActivity and taps its WeChat entry. It then waits for
 * the failure toast and checks that the sheet is still added. No server is started: the post URL
 * points at the loopback address and the picture argument is null.
 */
package com.zentadex.quatetix.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Sharing a post to WeChat: the share service can't be had, so the app's listener reports the
 * failure and the sheet stays open for another platform.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogFragmentTest {

    @Test
    public void aFailedShareIsReportedAndTheSheetStays() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShareDialogFragment dialog = new ShareDialogFragment("http://127.0.0.1/post/12", null, "标题", "内容");
        dialog.showDialog(activity.getSupportFragmentManager(), "share");
        // Without this the show transaction is still pending and getDialog() returns null.
        activity.getSupportFragmentManager().executePendingTransactions();
        dialog.getDialog().findViewById(R.id.tv_wechat).performClick();
        // The toast may appear after the click returns, so the test polls for its text before
        // asserting.
        TestServer.waitFor(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isAdded());
    }
}
