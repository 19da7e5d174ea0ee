/*
 * Drives a DownloadEngine (a DisabledDownloader instance) against a JDK HttpServer bound to a free
 * loopback port, then compares what it wrote into a JUnit temporary folder. Each test registers a
 * handler, starts the server, adds a DownloadInfo and starts, pauses or resumes the task by id.
 * Because the engine works in the background, each test polls getTaskStatus in a bounded sleep
 * loop. The server is stopped in finally, so a failed assertion still releases the port.
 */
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

    /**
     * A fresh temporary folder per test is the download directory, and JUnit deletes it
     * afterwards, so file names such as a.bin and b.bin can repeat across tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void downloadsAFileAndFailsOnAMissingOne() throws Exception {
        // A seeded Random fills the same 100,000 bytes on every run, so the byte-for-byte
        // comparison below catches truncation or reordering.
        byte[] data = new byte[100_000];
        new Random(1).nextBytes(data);
        // Port 0 lets the OS pick a free port, which is read back later through getAddress;
        // backlog 0 takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/file", exchange -> {
            // A HEAD request gets only the Content-Length header, and sendResponseHeaders with -1
            // means no body follows, so the exchange is closed without writing.
            if ("HEAD".equals(exchange.getRequestMethod())) {
                exchange.getResponseHeaders().add("Content-Length", "" + data.length);
                exchange.sendResponseHeaders(200, -1);
                exchange.close();
                return;
            }
            // Any other method gets the whole array with a fixed length. The context matches only
            // paths starting with /file, so the /missing request below reaches no handler and the
            // server answers 404.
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
            // Polls at most 200 times, 25 ms apart (about 5 seconds), for status -3, the value the
            // test expects once the file is complete; if time runs out, the assertion after the
            // loop fails.
            for (int i = 0; i < 200 && engine.getTaskStatus(11) != -3; i++) Thread.sleep(25);
            assertEquals(-3, engine.getTaskStatus(11));
            assertArrayEquals(data, Files.readAllBytes(folder.getRoot().toPath().resolve("a.bin")));

            // A second task with its own id and file name, so it cannot collide with task 11's
            // output.
            engine.addInfo(new DownloadInfo(12, base + "/missing", "b.bin", dir));
            engine.startTask(12);
            // Here the poll waits for -1, which the test pairs with isTaskFinished being true for
            // a download that fails.
            for (int i = 0; i < 200 && engine.getTaskStatus(12) != -1; i++) Thread.sleep(25);
            assertTrue(engine.isTaskFinished(12));
            assertEquals(-1, engine.getTaskStatus(12));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aPausedDownloadResumesWhereItStopped() throws Exception {
        byte[] data = new byte[300_000];
        new Random(2).nextBytes(data);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Serves the file from the offset in any Range header, in 10,000-byte chunks 20 ms apart.
        // The 300,000 bytes take 30 chunks, roughly 600 ms, so the pause at 150 ms lands
        // mid-transfer.
        server.createContext("/slow", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            // For a header such as bytes=70000- the regex keeps only the digits, giving from =
            // 70000; with no header the whole file is sent from 0.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1"));
            // A resumed request gets 206 and only the remaining length, data.length - from, which
            // matches what the loop below writes.
            exchange.sendResponseHeaders(from > 0 ? 206 : 200, data.length - from);
            // Writing fails once the client drops the connection on pause; the catch swallows
            // that, so the handler simply ends.
            try (OutputStream out = exchange.getResponseBody()) {
                for (int i = from; i < data.length; i += 10_000) {
                    out.write(data, i, Math.min(10_000, data.length - i));
                    out.flush();
                    Thread.sleep(20);
                }
            } catch (Exception ignored) {
            }
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            DownloadEngine engine = new DisabledDownloader();
            DownloadInfo info = new DownloadInfo(42, base + "/slow", "b.bin", folder.getRoot().getPath());
            engine.addInfo(info);
            engine.startTask(42);
            // 150 ms lets several chunks arrive before the pause, so the partial count checked
            // below is above zero.
            Thread.sleep(150);
            engine.pauseTask(42);
            // Waits up to 100 × 20 ms, about 2 seconds, for the task to stop running before
            // reading the byte count.
            for (int i = 0; i < 100 && engine.isTaskRunning(42); i++) Thread.sleep(20);
            // Progress is read from the DownloadInfo that was added, so the test relies on the
            // engine updating that same object.
            long part = info.getDownloadedBytes();
            assertTrue(engine.isTaskPaused(42) && part > 0 && part < data.length);

            // The final comparison over all 300,000 bytes fails if the resumed transfer repeats or
            // skips any range.
            engine.resumeTask(42);
            // Allows up to 400 × 25 ms, about 10 seconds, for the rest of the file.
            for (int i = 0; i < 400 && engine.getTaskStatus(42) != -3; i++) Thread.sleep(25);
            assertArrayEquals(data, Files.readAllBytes(folder.getRoot().toPath().resolve("b.bin")));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void theInMemoryStoreServesTheStoreInterface() {
        // The interface and the in-memory class share the simple name DownloadInfoStore, so the
        // interface is written out in full.
        com.ss.android.socialbase.downloader.downloader.DownloadInfoStore store = new DownloadInfoStore();
        DownloadInfo info = new DownloadInfo(7, "http://127.0.0.1/x", "a.bin", "/tmp");
        store.insertInfo(info);
        // assertSame requires the store to hand back the very object inserted under id 7, not an
        // equal copy.
        assertSame(info, store.findInfoById(7));
    }
}
