/*
 * Robolectric end-to-end tests of audio-book playback, audio album downloads and novel downloads,
 * each reached by tapping through from the main screen against a StubServer. setUp starts the
 * server and reports an active Wi-Fi network. tearDown cancels unfinished audio tasks, deletes
 * finished ones, clears downloaded chapters and empties the player, because DownloadManager,
 * BookRepository and MediaPlayerManager are process-wide singletons that would carry state into
 * the next test. Helpers navigate (mainOnTab, bookPageFromDiscover, next, audioDownloadScreen),
 * wait (stepUntil, dialog), and measure dialog lists by hand (layOut, clickRow). The tests chain
 * them: book page, then player or download screen, then asserting on the managers' state and on
 * the screens that list the result.
 */
package com.zentadex.quatetix.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.quatetix.mediaplayer.MediaPlayerManager;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.zentadex.quatetix.IndexMainActivity;
import com.zentadex.quatetix.R;
import com.zentadex.quatetix.TestServer;
import com.zentadex.quatetix.ui.activity.look.BookDetailNewActivity;
import com.zentadex.quatetix.ui.activity.reader.ListenAudioPlayerActivity;
import com.zentadex.quatetix.ui.activity.look.BookDownloadActivity;
import com.zentadex.quatetix.ui.activity.look.ListenBookDownloadActivity;
import com.zentadex.quatetix.ui.activity.look.ListenBookDownloadingActivity;
import com.zentadex.quatetix.ui.activity.mine.DownloadAlbumActivity;
import com.zentadex.quatetix.ui.activity.mine.DownloadManageActivity;
import com.zentadex.quatetix.ui.activity.mine.MyDownloadActivity;
import com.zentadex.quatetix.ui.dialog.VipDialogFragment;
import com.zentadex.quatetix.repository.local.BookRepository;
import com.quatetix.downloader.DownloadManager;
import com.zentadex.quatetix.ui.activity.mine.MemberActivity;
import com.quatetix.downloader.downloadutil.DownloadState;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.function.Predicate;

import stubserver.StubServer;

/**
 * Audio books and downloads (jobs 27, 28, 19), each reached from the main screen, against the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadsAndAudioTest {

    /**
     * A new server per test. Tests edit its store and add raw routes to it directly.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // the phone is on Wi-Fi (on mobile data the player first asks before playing)
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Arguments are detailed state, network type, subtype 0, available, and state: a
        // connected, available Wi-Fi network.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() {
        TestServer.waitFor(() -> true);
        // audio downloads live as long as the process: remove them for the next test
        DownloadManager downloads = DownloadManager.getInstance();
        // getTaskList(false) holds tasks not yet downloaded and getTaskList(true) those already
        // finished, so unfinished ones are cancelled and finished ones deleted with their files.
        for (Track track : downloads.getTaskList(false)) downloads.cancelTask(track.getDataId());
        for (Track track : downloads.getTaskList(true)) downloads.deleteTrack(track.getDataId());
        // Removal is waited on until both lists are empty, so the next test starts with no tasks.
        TestServer.waitFor(() -> downloads.getTaskList(false).isEmpty() && downloads.getTaskList(true).isEmpty());
        // so do the novel chapters downloaded
        BookRepository.getInstance().clearDownloadedChapters();
        // the player lives as long as the process: leave it empty for the next test
        MediaPlayerManager.getInstance(RuntimeEnvironment.getApplication()).stop();
        MediaPlayerManager.getInstance(RuntimeEnvironment.getApplication()).playList(new java.util.ArrayList<>(), 0);
        server.stop();
    }

    private static View findText(View root, String text) {
        // Matches a TextView whose text equals the string exactly. Tests treat a null result as
        // "not shown".
        return TestServer.find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Takes the next intent the activity started, asserts it targets the expected screen, and
     * builds that screen from the very same intent so its extras arrive as in the app. A started
     * intent can be taken only once, so call this once per navigation.
     */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Builds a fresh main screen and taps a tab by index. Index 1 is the discover tab used by
     * bookPageFromDiscover; index 3 holds the ll_download entry.
     */
    private static IndexMainActivity mainOnTab(int tab) {
        IndexMainActivity main = Robolectric.buildActivity(IndexMainActivity.class).setup().get();
        TabHost tabHost = main.findViewById(android.R.id.tabhost);
        tabHost.getTabWidget().getChildTabViewAt(tab).performClick();
        return main;
    }

    /**
     * Main screen, discover tab, scroll the home list to the book cell with the title and tap it;
     * the book page shows the server's book.
     */
    private static BookDetailNewActivity bookPageFromDiscover(String title) {
        IndexMainActivity main = mainOnTab(1);
        View root = main.getWindow().getDecorView();
        // A cell is a direct child of a RecyclerView whose tv_bookname equals the title exactly.
        Predicate<View> cell = v -> v.getParent() instanceof RecyclerView && v.findViewById(R.id.tv_bookname) != null
                && title.equals(((TextView) v.findViewById(R.id.tv_bookname)).getText().toString());
        TestServer.waitFor(() -> {
            RecyclerView list = (RecyclerView) TestServer.find(root, v -> v instanceof RecyclerView && v.isShown()
                    && ((RecyclerView) v).getAdapter() != null && ((RecyclerView) v).getAdapter().getItemCount() > 0);
            // A RecyclerView binds only the rows near its visible area. Each poll therefore
            // scrolls the first shown, non-empty list 300 pixels until the wanted cell has been
            // bound.
            if (list != null && TestServer.find(root, cell) == null) list.scrollBy(0, 300);
            return TestServer.find(root, cell) != null;
        });
        TestServer.find(root, cell).performClick();
        BookDetailNewActivity detail = next(main, BookDetailNewActivity.class);
        // The book page loads its details asynchronously; returning only once the title matches
        // means callers see the server's book.
        TestServer.waitFor(() -> title.equals(text(detail, R.id.tv_book_name)));
        return detail;
    }

    /**
     * Runs the main looper one task at a time until the condition holds, so a state shown only
     * between two download callbacks is not run past.
     */
    private static void stepUntil(java.util.function.BooleanSupplier condition) {
        // The deadline is 15 seconds of wall-clock time, checked before every step, so a condition
        // that never holds fails the test instead of hanging.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("condition not met in time", System.currentTimeMillis() < end);
            // An idle looper sleeps 1 ms so background download threads can post more work;
            // otherwise exactly one task runs before the condition is checked again.
            if (shadowOf(Looper.getMainLooper()).isIdle()) SystemClock.sleep(1);
            else shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Lets pending work settle after the tap before the caller asserts.
        TestServer.waitFor(() -> true);
    }

    private static DialogFragment dialog(FragmentActivity activity, String tag) {
        // A DialogFragment can be found by its tag before its view exists, so this waits twice:
        // first for the fragment, then for getView.
        TestServer.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        TestServer.waitFor(() -> dialog.getView() != null);
        return dialog;
    }

    /** Lays the dialog's list out (Robolectric does not lay out dialog windows) and taps a row. */
    private static void clickRow(DialogFragment dialog, int position) {
        // The first layout gives the list a size; the wait below lays it out again on each poll,
        // so rows bound after the adapter gets data also get view holders.
        RecyclerView list = layOut(dialog);
        TestServer.waitFor(() -> layOut(dialog).findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        TestServer.waitFor(() -> true);
    }

    private static RecyclerView layOut(DialogFragment dialog) {
        RecyclerView list = dialog.getView().findViewById(R.id.recycler_view);
        // Exact 1080×1920 specs give the list a definite size, so it binds enough rows for the
        // small lists these dialogs hold.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static ListenAudioPlayerActivity playerFromBookPage() {
        // 夜读三国 is the server's audio book 4001. tv_read on its page is expected to open the player
        // with "4001" as the "book" extra.
        BookDetailNewActivity detail = bookPageFromDiscover("夜读三国");
        click(detail, R.id.tv_read);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(ListenAudioPlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("4001", intent.getStringExtra("book"));
        ListenAudioPlayerActivity player = Robolectric.buildActivity(ListenAudioPlayerActivity.class, intent).setup().get();
        MediaPlayerManager manager = MediaPlayerManager.getInstance(player);
        // The player singleton loads and starts the first episode asynchronously; callers get the
        // player only once it is actually playing.
        TestServer.waitFor(manager::isPlaying);
        return player;
    }

    @Test
    public void job27_playsAnAudioBookFromTheBookPage() {
        TestServer.login("reader", "secret123");
        ListenAudioPlayerActivity player = playerFromBookPage();
        MediaPlayerManager manager = MediaPlayerManager.getInstance(player);
        // The first episode, track 400101, is expected to be current, with its title and the "主播："
        // anchor line shown.
        assertEquals(400101L, ((Track) manager.getCurrSound()).getDataId());
        TestServer.waitFor(() -> "第1集 桃园结义".equals(text(player, R.id.tv_chpater_name)));
        TestServer.waitFor(() -> "主播：author".equals(text(player, R.id.tv_book_name)));

        click(player, R.id.tv_speed);
        // Row 2 of the dialog tagged speed is expected to be 1.25x. Changing speed must leave
        // playback running.
        clickRow(dialog(player, "speed"), 2);
        assertEquals("1.25x", text(player, R.id.tv_speed));
        assertTrue(manager.isPlaying());
    }

    @Test
    public void theSleepTimerStopsPlayback() {
        TestServer.login("reader", "secret123");
        ListenAudioPlayerActivity player = playerFromBookPage();
        MediaPlayerManager manager = MediaPlayerManager.getInstance(player);

        click(player, R.id.btn_timer);
        // Row 1 of the timer dialog is picked. Idling the main looper 16 minutes of virtual time
        // must then stop playback, so that row's timer is expected to run out within that span.
        clickRow(dialog(player, "timer"), 1);
        assertTrue(manager.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(16));
        TestServer.waitFor(() -> !manager.isPlaying());
    }

    @Test
    public void aVipTrackForANonMemberOpensTheSubscribeDialog() {
        TestServer.login("reader", "secret123");
        ListenAudioPlayerActivity player = playerFromBookPage();
        MediaPlayerManager manager = MediaPlayerManager.getInstance(player);
        // the catalogue lists the server's three episodes; the third is VIP
        click(player, R.id.btn_category);
        // The catalogue dialog is also added under the tag "timer", so it is looked up by that
        // tag.
        DialogFragment catalogue = dialog(player, "timer");
        layOut(catalogue);
        assertNotNull(findText(catalogue.getView(), "第3集 煮酒论英雄"));
        // Row 2 is the third, VIP episode. For a non-member, tapping it brings up the dialog
        // tagged subscribe and leaves the player stopped.
        clickRow(catalogue, 2);
        DialogFragment subscribe = dialog(player, "subscribe");
        assertFalse(manager.isPlaying());
        // a VIP episode: a non-member is offered the membership only
        assertNotNull(findText(subscribe.getView(), "本书为会员专享，开通会员即可免费收听"));
        // Only membership is offered, so the price view is hidden.
        assertEquals(View.GONE, subscribe.getView().findViewById(R.id.tv_price).getVisibility());
    }

    @Test
    public void anEpisodePickedInTheCatalogueAfterTheNextButtonPlays() {
        TestServer.login("reader", "secret123");
        ListenAudioPlayerActivity player = playerFromBookPage();
        MediaPlayerManager manager = MediaPlayerManager.getInstance(player);
        click(player, R.id.btn_play_next);
        // Next moves from 400101 to 400102; the wait requires both playing and the new track.
        TestServer.waitFor(() -> manager.isPlaying() && ((Track) manager.getCurrSound()).getDataId() == 400102L);
        click(player, R.id.btn_category);
        DialogFragment catalogue = dialog(player, "timer");
        layOut(catalogue);
        // the playing episode is the marked row
        int marked = androidx.core.content.ContextCompat.getColor(player, R.color.color_text_E02829);
        assertEquals(marked, ((TextView) findText(catalogue.getView(), "第2集 三英战吕布")).getCurrentTextColor());
        clickRow(catalogue, 0);
        TestServer.waitFor(() -> manager.isPlaying() && ((Track) manager.getCurrSound()).getDataId() == 400101L);
    }

    @Test
    public void thePlayerBroughtBackForAnotherBookPlaysThatBook() {
        TestServer.login("reader", "secret123");
        BookDetailNewActivity detail = bookPageFromDiscover("夜读三国");
        click(detail, R.id.tv_read);
        // The controller is kept so newIntent can deliver the second book's intent to this same
        // player instance.
        org.robolectric.android.controller.ActivityController<ListenAudioPlayerActivity> player =
                Robolectric.buildActivity(ListenAudioPlayerActivity.class, shadowOf(detail).getNextStartedActivity()).setup();
        MediaPlayerManager manager = MediaPlayerManager.getInstance(player.get());
        TestServer.waitFor(manager::isPlaying);
        BookDetailNewActivity other = Robolectric.buildActivity(BookDetailNewActivity.class,
                new Intent().putExtra("book", "4002")).setup().get();
        TestServer.waitFor(() -> "宋词小讲".equals(text(other, R.id.tv_book_name)));
        click(other, R.id.tv_read);
        player.newIntent(shadowOf(other).getNextStartedActivity());
        // After the new intent, the player must have switched to book 4002's first track, 400201.
        TestServer.waitFor(() -> manager.isPlaying() && ((Track) manager.getCurrSound()).getDataId() == 400201L);
    }

    @Test
    public void shareTappedBeforeAnEpisodeHasLoadedOpensNothing() {
        // on mobile data the player asks before it loads an episode
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Switches the shared network to mobile data, overriding setUp's Wi-Fi for this test only.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        TestServer.login("reader", "secret123");
        BookDetailNewActivity detail = bookPageFromDiscover("夜读三国");
        click(detail, R.id.tv_read);
        ListenAudioPlayerActivity player = Robolectric.buildActivity(ListenAudioPlayerActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // The player asks first on mobile data; that prompt is the fragment tagged message, and it
        // is left unanswered so no episode loads.
        TestServer.waitFor(() -> player.getSupportFragmentManager().findFragmentByTag("message") != null);
        click(player, R.id.iv_right);
        // With no episode loaded, the share icon must not add a share dialog.
        assertEquals(null, player.getSupportFragmentManager().findFragmentByTag("share"));
    }

    /** Book page → download icon → the audio download screen listing the server's episodes. */
    private static ListenBookDownloadActivity audioDownloadScreen() {
        BookDetailNewActivity detail = bookPageFromDiscover("夜读三国");
        // The download icon on an audio book's page is expected to open ListenBookDownloadActivity
        // for book 4001.
        click(detail, R.id.iv_download);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(ListenBookDownloadActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("4001", intent.getStringExtra("book"));
        ListenBookDownloadActivity screen = Robolectric.buildActivity(ListenBookDownloadActivity.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        // Returns once the third episode's title is shown, so all three server episodes are
        // listed.
        TestServer.waitFor(() -> findText(root, "第3集 煮酒论英雄") != null);
        return screen;
    }

    @Test
    public void job28_downloadsAnAudioAlbumAndListsItUnderMyDownloads() {
        // vipreader is a member, so the download goes ahead without the membership dialog that
        // reader gets in nonMembersAreSentToMembershipBeforeDownloading.
        TestServer.login("vipreader", "vip123456");
        ListenBookDownloadActivity screen = audioDownloadScreen();
        DownloadManager downloads = DownloadManager.getInstance();
        // one download at a time, the rest wait their turn (as the manager reports it, the
        // 417-byte files being done before a second look)
        int[] running = {0}, most = {0};
        boolean[] queued = {false};
        downloads.addListener(new com.quatetix.downloader.downloadutil.DownloadStateListener() {
            public void onDownloadsChanged() { }
            // Each start raises running and each end (success, cancel or error) lowers it. A final
            // most of 1 means no two downloads overlapped.
            public void onDownloadStarted(Track track) { most[0] = Math.max(most[0], ++running[0]); }
            public void onDownloadWaiting(Track track) { queued[0] = true; }
            public void onDownloadProgress(Track track, long total, long current) { }
            public void onDownloadSuccess(Track track) { running[0]--; }
            public void onDownloadCancelled(Track track, com.quatetix.downloader.task.Callback.CancelledException e) { running[0]--; }
            public void onDownloadError(Track track, Throwable ex) { running[0]--; }
        });
        click(screen, R.id.ll_option_all);
        click(screen, R.id.tv_download);
        // All three episodes of 4001 must be counted as downloaded, each with a non-empty file on
        // disk.
        TestServer.waitFor(() -> downloads.getDownloadedCount(4001L, true) == 3);
        assertEquals(1, most[0]);
        assertTrue(queued[0]);
        for (Track track : downloads.getDownloadTracks(4001L, true)) {
            assertTrue(new java.io.File(track.getDownloadedSaveFilePath()).length() > 0);
        }

        IndexMainActivity main = mainOnTab(3);
        // The ll_download entry sits on tab 3, and the wait covers that tab's fragment being
        // created and shown.
        TestServer.waitFor(() -> main.findViewById(R.id.ll_download) != null && main.findViewById(R.id.ll_download).isShown());
        click(main, R.id.ll_download);
        MyDownloadActivity mine = next(main, MyDownloadActivity.class);
        View root = mine.getWindow().getDecorView();
        ((ViewPager) mine.findViewById(R.id.view_pager)).setCurrentItem(1);
        TestServer.waitFor(() -> findText(root, "夜读三国") != null);
        View album = TestServer.find(root, v -> v.getParent() instanceof RecyclerView && findText(v, "夜读三国") != null);
        album.performClick();
        DownloadAlbumActivity albumScreen = next(mine, DownloadAlbumActivity.class);
        View albumRoot = albumScreen.getWindow().getDecorView();
        TestServer.waitFor(() -> findText(albumRoot, "第1集 桃园结义") != null && findText(albumRoot, "第3集 煮酒论英雄") != null);
        assertEquals("夜读三国", text(albumScreen, R.id.tv_book_name));

        // deleting an episode removes its file and its row
        java.io.File file = new java.io.File(downloads.getTrack(400101L, true).getDownloadedSaveFilePath());
        View row = TestServer.find(albumRoot, v -> v.getParent() instanceof RecyclerView && findText(v, "第1集 桃园结义") != null);
        row.findViewById(R.id.btn_delete).performClick();
        // Deleting the first episode must remove both its file and its record. The list must then
        // drop that row but keep the third episode.
        TestServer.waitFor(() -> !file.exists() && downloads.getTrack(400101L, true) == null);
        assertEquals(null, findText(albumRoot, "第1集 桃园结义"));
        assertNotNull(findText(albumRoot, "第3集 煮酒论英雄"));
    }

    @Test
    public void audioDownloadsPauseAndResumeFromTheQueueScreen() {
        TestServer.login("vipreader", "vip123456");
        ListenBookDownloadActivity screen = audioDownloadScreen();
        // the title bar's "下载中" opens the queue screen
        screen.findViewById(R.id.tv_right).performClick();
        // The controller is kept so the queue screen can be paused at the end.
        org.robolectric.android.controller.ActivityController<ListenBookDownloadingActivity> queueScreen = Robolectric.buildActivity(
                ListenBookDownloadingActivity.class, shadowOf(screen).getNextStartedActivity()).setup();
        ListenBookDownloadingActivity queue = queueScreen.get();
        DownloadManager downloads = DownloadManager.getInstance();
        // the first episode's file is held back, so the other two still wait in the queue
        java.util.concurrent.CountDownLatch held = new java.util.concurrent.CountDownLatch(1);
        // The route for episode 1's file blocks on the latch for up to 10 seconds before answering
        // with 417 zero bytes. That keeps the first download running so the other two stay queued.
        server.rawRoute("audio/4001/1.mp3", r -> {
            try {
                held.await(10, java.util.concurrent.TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return new StubServer.Raw("audio/mpeg", new byte[417]);
        });
        click(screen, R.id.ll_option_all);
        // Clicked without click's settling wait, so stepUntil can catch the queue's label before
        // the downloads move on.
        screen.findViewById(R.id.tv_download).performClick();
        // the queue shows the downloads as soon as they are queued (the 417-byte files would be
        // done before a second look), and no longer its empty view
        stepUntil(() -> "全部暂停".equals(text(queue, R.id.tv_option)));
        // With tasks queued, the queue screen's empty view is hidden.
        assertEquals(View.GONE, queue.findViewById(R.id.errorView).getVisibility());
        // "全部暂停" while one runs and two wait: all three stop and stay stopped
        TestServer.clicksEnabled();
        click(queue, R.id.ll_option);
        // All three episodes must remain unfinished tasks, each in STOPPED state, including the
        // one blocked on the held route.
        TestServer.waitFor(() -> downloads.getTaskList(false).size() == 3 && downloads.getTaskList(false).stream()
                .allMatch(t -> downloads.getTaskState(t.getDataId()) == DownloadState.STOPPED));
        // Releasing the held response, then waiting 300 ms, checks that the paused downloads do
        // not complete in the background: the downloaded count must stay 0.
        held.countDown();
        long until = System.currentTimeMillis() + 300;
        TestServer.waitFor(() -> System.currentTimeMillis() > until);
        assertEquals(0, downloads.getDownloadedCount(4001L, true));
        // "全部开始" goes on with the rest
        click(queue, R.id.ll_option);
        TestServer.waitFor(() -> downloads.getDownloadedCount(4001L, true) == 3);
        // leaving the queue screen, it stops listening
        queueScreen.pause();
    }

    @Test
    public void nonMembersAreSentToMembershipBeforeDownloading() {
        TestServer.login("reader", "secret123");
        ListenBookDownloadActivity screen = audioDownloadScreen();
        // Counts unfinished plus finished tasks before the tap, to show afterwards that no task
        // was added for a non-member.
        int tasks = DownloadManager.getInstance().getTaskList(false).size() + DownloadManager.getInstance().getTaskList(true).size();
        click(screen, R.id.ll_option_all);
        click(screen, R.id.tv_download);
        // The VipDialogFragment is found by its type among the screen's fragments, not by a tag.
        VipDialogFragment vip = (VipDialogFragment) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof VipDialogFragment).findFirst().orElse(null);
        assertNotNull(vip);
        assertEquals(tasks, DownloadManager.getInstance().getTaskList(false).size() + DownloadManager.getInstance().getTaskList(true).size());
        vip.getView().findViewById(R.id.tv_confirm).performClick();
        TestServer.waitFor(() -> true);
        Intent member = shadowOf(screen).getNextStartedActivity();
        assertEquals(MemberActivity.class.getName(), member.getComponent().getClassName());
        // Confirming opens MemberActivity with "from=download" in extra_params, passing on where
        // the member page was reached from.
        assertEquals("from=download", member.getStringExtra("extra_params"));
    }

    @Test
    public void job19_downloadsANovelForAMemberAndListsIt() {
        TestServer.login("vipreader", "vip123456");
        // 青云志异 is the server's novel 1001, whose download screen is BookDownloadActivity.
        BookDetailNewActivity detail = bookPageFromDiscover("青云志异");
        click(detail, R.id.iv_download);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(BookDownloadActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1001", intent.getStringExtra("book"));
        BookDownloadActivity screen = Robolectric.buildActivity(BookDownloadActivity.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        TestServer.waitFor(() -> findText(root, "第一章 入山") != null);
        click(screen, R.id.tv_download);
        // progress comes from the download service (event 19) chapter by chapter
        TestServer.waitFor(() -> "下载中：100.00%".equals(text(screen, R.id.tv_download)));
        // Every chapter the store holds for book 1001 must also be saved locally.
        TestServer.waitFor(() -> BookRepository.getInstance().getDownloadedChaptersByBookId("1001").size() == server.store().chapters(server.store().book("1001")).size());

        DownloadManageActivity manage = Robolectric.buildActivity(DownloadManageActivity.class).setup().get();
        // A DownloadManageActivity built on its own must list the downloaded novel.
        TestServer.waitFor(() -> findText(manage.getWindow().getDecorView(), "青云志异") != null);
    }

    @Test
    public void aNovelDownloadedOnceIsDownloadedAgainWithTheChapterReleasedSince() {
        TestServer.login("vipreader", "vip123456");
        BookDetailNewActivity detail = bookPageFromDiscover("青云志异");
        click(detail, R.id.iv_download);
        BookDownloadActivity screen = next(detail, BookDownloadActivity.class);
        TestServer.waitFor(() -> findText(screen.getWindow().getDecorView(), "第一章 入山") != null);
        click(screen, R.id.tv_download);
        TestServer.waitFor(() -> "下载中：100.00%".equals(text(screen, R.id.tv_download)));
        // the author releases a fifth chapter; the book is downloaded again from its download screen
        JsonObject chapter = new JsonObject();
        // The new chapter 100105 is free (is_vip 0, both prices 0), so downloading it needs no
        // purchase.
        chapter.addProperty("chapter", 100105);
        chapter.addProperty("v_chapter", "第五章 下山");
        chapter.addProperty("is_vip", 0);
        chapter.addProperty("price", 0);
        chapter.addProperty("member_price", 0);
        chapter.addProperty("u_time", "2024-04-05 08:00:00");
        chapter.addProperty("content", "少年背起竹篓，走下了青云山。");
        // Appended to book 1001's chapters in the store, so a download screen opened again must
        // list it.
        server.store().book("1001").getAsJsonArray("chapters").add(chapter);
        click(detail, R.id.iv_download);
        BookDownloadActivity again = next(detail, BookDownloadActivity.class);
        TestServer.waitFor(() -> findText(again.getWindow().getDecorView(), "第五章 下山") != null);
        click(again, R.id.tv_download);
        // Passes once chapter 100105 is among the chapters saved for book 1001.
        TestServer.waitFor(() -> BookRepository.getInstance().getDownloadedChaptersByBookId("1001").stream()
                .anyMatch(c -> Long.valueOf(100105L).equals(c.getChapter())));
    }
}
