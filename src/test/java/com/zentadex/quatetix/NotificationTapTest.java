/*
 * Builds a push message carrying book/1001 and hands it to the push agent with the app's
 * NotificationClickListener installed, then reads which activity the application started. Whether
 * the app counts as running is set through the shadow ActivityManager's task list.
 */
package com.zentadex.quatetix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.zentadex.quatetix.ui.activity.LaunchActivity;
import com.zentadex.quatetix.ui.activity.SchemeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppTask;

import java.util.Collections;

/**
 * A tapped push notification: with the app running its link goes to the deep-link screen, with no
 * screen open the app is launched carrying the payload.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationTapTest {

    /**
     * Installs a new click handler on every call and returns the next started intent, consuming it
     * so the second tap reads only its own.
     */
    private static Intent tap(QuateTixApplication app) {
        PushAgent agent = PushAgent.getInstance(app);
        agent.setNotificationClickHandler(new NotificationClickListener(app));
        UMessage message = new UMessage();
        message.custom = "book/1001";
        agent.deliver(message);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aTapRoutesByWhetherTheAppIsRunning() {
        QuateTixApplication app = (QuateTixApplication) RuntimeEnvironment.getApplication();
        // With no app tasks, the tap starts LaunchActivity and passes the payload as
        // notification_extra_data.
        Intent launched = tap(app);
        assertEquals(LaunchActivity.class.getName(), launched.getComponent().getClassName());
        assertEquals("book/1001", launched.getStringExtra("notification_extra_data"));

        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // One task in the list makes the app count as running, so the same payload then goes to
        // SchemeActivity as the uri extra.
        shadowOf(am).setAppTasks(Collections.singletonList(ShadowAppTask.newInstance()));
        Intent routed = tap(app);
        assertEquals(SchemeActivity.class.getName(), routed.getComponent().getClassName());
        assertEquals("book/1001", routed.getStringExtra("uri"));
    }
}
