/*
 * Starts the stub server, points the quatetix.web.base system property at it and opens
 * EasyWebActivity with a url on the placeholder host; the WebView must load the same path on the
 * stub's base URL. tearDown clears the property so later tests see the default host, then stops
 * the server.
 */
package com.zentadex.quatetix.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * A help page opens on the host the setting names, not the placeholder host in the code.
 */
@RunWith(RobolectricTestRunner.class)
public class EasyWebActivityTest {

    private StubServer server;

    @After
    public void tearDown() {
        System.clearProperty("quatetix.web.base");
        server.stop();
    }

    @Test
    public void aPageLoadsFromTheConfiguredHost() {
        server = TestServer.start();
        System.setProperty("quatetix.web.base", server.baseUrl());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EasyWebActivity.class);
        intent.putExtra("url", "https://m.app.example/m/signrule");
        EasyWebActivity activity = Robolectric.buildActivity(EasyWebActivity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.wv_content);
        // The path is appended without a slash, so the expected URL holds only if baseUrl() ends
        // in one.
        assertEquals(server.baseUrl() + "m/signrule", shadowOf(web).getLastLoadedUrl());
    }
}
