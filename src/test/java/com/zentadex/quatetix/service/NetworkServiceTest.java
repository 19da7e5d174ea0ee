/*
 * Checks that NetworkService, once created, probes the configured domains in order and moves the
 * app to the first one that answers. The server speaks HTTPS using the key store named by the
 * javax.net.ssl.trustStore property, and a port known to be closed is listed ahead of it.
 * RetrofitUrlManager's global domain is cleared by reflection so the probes are not rerouted. The
 * test then waits for a global domain to appear and checks both that it is the live server and
 * that the saved domain list now holds only that host.
 */
package com.zentadex.quatetix.service;

import static org.junit.Assert.assertEquals;

import com.zentadex.quatetix.TestServer;
import com.zentadex.quatetix.model.bean.DomainConfigBean;
import com.zentadex.quatetix.repository.manager.ConfigManager;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import okhttp3.HttpUrl;
import stubserver.StubServer;

/**
 * The domain probe: the first configured domain doesn't answer, the backup does and becomes the
 * app's server.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkServiceTest {

    private StubServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    @Test
    public void movesToTheBackupDomainWhenTheFirstFails() throws Exception {
        server = new StubServer().startHttps(0, tls());
        String backup = server.baseUrl().substring("https://".length(), server.baseUrl().length() - 1);
        String dead;
        // Binding port 0 and then closing the socket leaves a port on which nothing listens, so
        // connections to it fail.
        try (ServerSocket socket = new ServerSocket(0)) {
            dead = "127.0.0.1:" + socket.getLocalPort();
        }
        ConfigManager.getInstance().saveDomainConfig(new Gson().fromJson(
                "{\"domains\":[\"" + dead + "\",\"" + backup + "\"],\"server_time\":\"0\"}", DomainConfigBean.class));
        // no global domain yet: the probes go to the configured hosts themselves
        Field global = RetrofitUrlManager.class.getDeclaredField("globalDomain");
        global.setAccessible(true);
        // The field is private, hence the reflection; null means no domain has been chosen yet.
        global.set(RetrofitUrlManager.getInstance(), null);

        // Only create() is run; the probing starts from there without the service being started or
        // bound.
        Robolectric.buildService(NetworkService.class).create();

        // waitFor idles the main looper, so callbacks the probe posts back get to run while the
        // test waits.
        TestServer.waitFor(() -> global(global) != null);
        assertEquals(HttpUrl.get(server.baseUrl()), global(global));
        DomainConfigBean saved = ConfigManager.getInstance().getDomainConfig();
        assertEquals(java.util.Collections.singletonList(backup), saved.getDomains());
    }

    private static Object global(Field field) {
        try {
            return field.get(RetrofitUrlManager.getInstance());
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    private static SSLContext tls() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keys.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        // Only key managers are supplied; the null trust managers and null random source fall back
        // to the platform defaults.
        ssl.init(factory.getKeyManagers(), null, null);
        return ssl;
    }
}
