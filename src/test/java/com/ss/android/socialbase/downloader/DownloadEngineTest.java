package com.ss.android.socialbase.downloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ss.android.socialbase.downloader.downloader.DownloadEngine;
import com.ss.android.socialbase.downloader.impls.DisabledDownloader;
import com.ss.android.socialbase.downloader.impls.DownloadInfoStore;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Random;

/**
 * The ad-app download library: a file downloads byte for byte from a local server, a missing one
 * ends failed, and the in-memory store answers through the store interface.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadEngineTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void downloadsAFileAndFailsOnAMissingOne() throws Exception {
        byte[] data = new byte[100_000];
        new Random(1).nextBytes(data);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/file", exchange -> {
            if ("HEAD".equals(exchange.getRequestMethod())) {
                exchange.getResponseHeaders().add("Content-Length", "" + data.length);
                exchange.sendResponseHeaders(200, -1);
                exchange.close();
                return;
            }
            exchange.sendResponseHeaders(200, data.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(data);
            }
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            String dir = folder.getRoot().getPath();
            DownloadEngine engine = new DisabledDownloader();

            engine.addInfo(new DownloadInfo(11, base + "/file", "a.bin", dir));
            engine.startTask(11);
            for (int i = 0; i < 200 && engine.getTaskStatus(11) != -3; i++) Thread.sleep(25);
            assertEquals(-3, engine.getTaskStatus(11));
            assertArrayEquals(data, Files.readAllBytes(folder.getRoot().toPath().resolve("a.bin")));

            engine.addInfo(new DownloadInfo(12, base + "/missing", "b.bin", dir));
            engine.startTask(12);
            for (int i = 0; i < 200 && engine.getTaskStatus(12) != -1; i++) Thread.sleep(25);
            assertTrue(engine.isTaskFinished(12));
            assertEquals(-1, engine.getTaskStatus(12));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void theInMemoryStoreServesTheStoreInterface() {
        com.ss.android.socialbase.downloader.downloader.DownloadInfoStore store = new DownloadInfoStore();
        DownloadInfo info = new DownloadInfo(7, "http://127.0.0.1/x", "a.bin", "/tmp");
        store.insertInfo(info);
        assertSame(info, store.findInfoById(7));
    }
}
