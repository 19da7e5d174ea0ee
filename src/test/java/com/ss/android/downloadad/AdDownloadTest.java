/*
 * Runs the download manager against an in-process HttpServer on a random loopback port, writing
 * into a temporary folder. Each test sets up a server that records request methods or serves
 * ranged, slow chunks. It registers a Recorder that sorts callbacks into progress and end lists,
 * binds a Model, and polls with TestServer.waitFor until the expected callback appears. The second
 * test drives pause, resume and removal through setPaused and onStatusChanged, and checks the
 * downloader's task state through DownloaderProxy.
 */
package com.ss.android.downloadad;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ss.android.downloadad.ad.StatusListener;
import com.ss.android.downloadad.ad.UriHandler;
import com.ss.android.downloadlib.DownloadAdManager;
import com.ss.android.socialbase.downloader.event.DownloadEvent;
import com.ss.android.socialbase.downloader.impls.DownloaderProxy;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.sun.net.httpserver.HttpServer;
import com.zentadex.quatetix.TestServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import sdk.core.download.api.base.model.DownloadModel;
import sdk.core.download.api.base.model.DownloadOptions;

/**
 * An ad's app file downloads through the library's entry point, DownloadAdManager →
 * AdDownloadController: HEAD for the size, then GET, from a local server; the listener hears the
 * progress and the end; pausing, resuming and removing go through the manager too.
 */
@RunWith(RobolectricTestRunner.class)
public class AdDownloadTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void anAdsAppFileDownloadsThroughTheManagerAndTheListenerIsTold() throws Exception {
        byte[] apk = new byte[150_000];
        // A fixed seed makes the content repeatable while still varied enough to catch misplaced
        // bytes.
        new Random(3).nextBytes(apk);
        List<String> methods = new ArrayList<>();
        // Port 0 lets the system choose a free port, which is read back below to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", exchange -> {
            methods.add(exchange.getRequestMethod());
            if ("HEAD".equals(exchange.getRequestMethod())) {
                exchange.getResponseHeaders().add("Content-Length", "" + apk.length);
                // A length of -1 sends the headers with no body, so HEAD only reports the size.
                exchange.sendResponseHeaders(200, -1);
                exchange.close();
                return;
            }
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk);
            }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk";
            String dir = folder.getRoot().getPath();
            List<DownloadInfo> progress = new ArrayList<>();
            List<DownloadInfo> ended = new ArrayList<>();

            DownloadAdManager manager = DownloadAdManager.getInstance(RuntimeEnvironment.getApplication());
            manager.addListener(new Recorder(progress, ended));
            manager.bind(RuntimeEnvironment.getApplication(), 0, null, new Model("ad-1", url, dir, "game.apk"));

            TestServer.waitFor(() -> !ended.isEmpty());
            DownloadInfo info = ended.get(0);
            // The ended entry must carry status -3 and byte counts equal to the file size, and the
            // file on disk must match byte for byte.
            assertEquals(-3, info.getStatus());
            assertEquals(apk.length, info.getTotalBytes());
            assertEquals(apk.length, info.getDownloadedBytes());
            assertArrayEquals(apk, Files.readAllBytes(new File(dir, "game.apk").toPath()));
            // The request log shows that the size probe came before the content request.
            assertEquals("HEAD", methods.get(0));
            assertEquals("GET", methods.get(1));
            assertTrue(!progress.isEmpty());

            // bound again with the same model once it has ended: the listener hears the end again
            manager.bind(RuntimeEnvironment.getApplication(), 0, null, new Model("ad-1", url, dir, "game.apk"));
            TestServer.waitFor(() -> ended.size() == 2);
            assertEquals(-3, ended.get(1).getStatus());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aDownloadPausesResumesAndIsRemovedThroughTheManager() throws Exception {
        byte[] apk = new byte[300_000];
        new Random(4).nextBytes(apk);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/slow.apk", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            // Reads the start offset from a header such as bytes=120000-; with no Range header the
            // whole file is sent.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1"));
            if ("HEAD".equals(exchange.getRequestMethod())) {
                exchange.getResponseHeaders().add("Content-Length", "" + apk.length);
                exchange.sendResponseHeaders(200, -1);
                exchange.close();
                return;
            }
            // A resumed request gets 206 and only the bytes after the offset, so the downloaded
            // file is only correct if the client appends at the right place.
            exchange.sendResponseHeaders(from > 0 ? 206 : 200, apk.length - from);
            try (OutputStream out = exchange.getResponseBody()) {
                // Sends 10,000-byte chunks 20 ms apart, so 300,000 bytes take at least 600 ms and
                // leave time to pause mid-way.
                for (int i = from; i < apk.length; i += 10_000) {
                    out.write(apk, i, Math.min(10_000, apk.length - i));
                    out.flush();
                    Thread.sleep(20);
                }
            } catch (Exception ignored) {
            }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/slow.apk";
            String dir = folder.getRoot().getPath();
            List<DownloadInfo> progress = new ArrayList<>();
            List<DownloadInfo> ended = new ArrayList<>();
            DownloadAdManager manager = DownloadAdManager.getInstance(RuntimeEnvironment.getApplication());
            manager.addListener(new Recorder(progress, ended));

            manager.bind(RuntimeEnvironment.getApplication(), 0, null, new Model("ad-2", url, dir, "slow.apk"));
            // Waits until some bytes have arrived so the pause hits a download in progress.
            TestServer.waitFor(() -> !progress.isEmpty() && progress.get(progress.size() - 1).getDownloadedBytes() > 0);
            DownloadInfo info = progress.get(progress.size() - 1);
            manager.setPaused("ad-2", true);
            // Polls the captured info for status -2 and also waits for the engine's task to stop,
            // so later byte counts can no longer move.
            TestServer.waitFor(() -> info.getStatus() == -2
                    && !DownloaderProxy.getDownloader(false).isTaskRunning(info.getId()));
            long part = info.getDownloadedBytes();
            // Watches for 300 ms; an unchanged byte count shows the pause held.
            long until = System.currentTimeMillis() + 300;
            TestServer.waitFor(() -> System.currentTimeMillis() > until);
            assertEquals(part, info.getDownloadedBytes());
            // The partial count must sit strictly between zero and the full size, with no end
            // reported yet.
            assertTrue(part > 0 && part < apk.length && ended.isEmpty());

            // Resuming must finish the same file; the byte-for-byte check confirms the range
            // request continued where the pause left off.
            manager.setPaused("ad-2", false);
            TestServer.waitFor(() -> !ended.isEmpty());
            assertEquals(-3, ended.get(0).getStatus());
            assertArrayEquals(apk, Files.readAllBytes(new File(dir, "slow.apk").toPath()));

            // a second file, removed while paused: the engine drops it and the listener hears the end
            manager.bind(RuntimeEnvironment.getApplication(), 0, null, new Model("ad-3", url + "?v=2", dir, "gone.apk"));
            // The query gives a different URL under the same server context, and matching progress
            // by file name picks out this download.
            TestServer.waitFor(() -> progress.stream().anyMatch(p -> "gone.apk".equals(p.getName()) && p.getDownloadedBytes() > 0));
            manager.setPaused("ad-3", true);
            // Passes status -4 for ad-3 to the manager while it is paused; the end callback that
            // follows must belong to a task the downloader reports as deleted.
            manager.onStatusChanged("ad-3", -4);
            TestServer.waitFor(() -> ended.size() == 2);
            // Index 1 is used because index 0 holds the end of ad-2.
            assertTrue(DownloaderProxy.getDownloader(false).isTaskDeleted(ended.get(1).getId()));
        } finally {
            server.stop(0);
        }
    }

    /**
     * Plain DownloadModel carrying the key that the manager's calls use, the URL, the target
     * folder and the file name.
     */
    private static final class Model implements DownloadModel {
        final String key, url, path, name;

        Model(String key, String url, String path, String name) {
            this.key = key;
            this.url = url;
            this.path = path;
            this.name = name;
        }

        @Override
        public String getKey() {
            return key;
        }

        @Override
        public String getDownloadUrl() {
            return url;
        }

        @Override
        public String getFilePath() {
            return path;
        }

        @Override
        public String getFileName() {
            return name;
        }
    }

    /**
     * Records only progress and end callbacks, appending every DownloadInfo as received; the other
     * callbacks are ignored.
     */
    private static final class Recorder implements StatusListener {
        final List<DownloadInfo> progress, ended;

        Recorder(List<DownloadInfo> progress, List<DownloadInfo> ended) {
            this.progress = progress;
            this.ended = ended;
        }

        @Override
        public void onStatusChanged(int newStatus) {
        }

        @Override
        public void onAdEvent(DownloadModel model, DownloadOptions options, UriHandler handler) {
        }

        @Override
        public void onSingleEvent(DownloadInfo info) {
            // Every end callback lands here, including the repeated one after a second bind and
            // the one after removal.
            ended.add(info);
        }

        @Override
        public void onStringEvent(DownloadInfo info, String key) {
        }

        @Override
        public void onProgressEvent(DownloadInfo info, String key) {
            progress.add(info);
        }

        @Override
        public void onDownloadEvent(DownloadInfo info, DownloadEvent event, String key) {
        }
    }
}
