/*
 * Plays a two-track list through the player manager against the stub server while logged out, then
 * skips to the second track and expects the business handle's track-info callback instead of
 * playback. The handle records the info it gets, so the assertions read the id and price from it.
 */
package com.quatetix.mediaplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackBaseInfo;
import com.ximalaya.ting.android.opensdk.player.service.IXmCommonBusinessHandle;
import com.zentadex.quatetix.TestServer;
import com.zentadex.quatetix.repository.manager.LoginManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import stubserver.StubServer;

/**
 * An audio book plays its free episode; a paid episode stops at the subscribe prompt instead.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioPaywallTest {

    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds a track from the book id, track id and list position, the only fields this test sets.
     */
    private static Track track(String book, long id, int position) {
        Track track = new Track();
        track.setBookId(book);
        track.setDataId(id);
        track.setOrderPositon(position);
        return track;
    }

    @Test
    public void aPaidEpisodeAsksToSubscribeInsteadOfPlaying() {
        server = TestServer.start();
        LoginManager.sharedInstance().setLogin(false);
        // A one-element array lets the anonymous handle write a value the test can read.
        final TrackBaseInfo[] prompt = new TrackBaseInfo[1];
        MediaPlayerManager player = MediaPlayerManager.getInstance(RuntimeEnvironment.getApplication());
        player.setCommonBusinessHandle(new IXmCommonBusinessHandle() {
            @Override
            public void callbackTrackInfo(TrackBaseInfo info) {
                prompt[0] = info;
            }

            @Override
            public void isOldTrackDownload(Track track) {
            }

            @Override
            public String getDownloadPlayPath(Track track) {
                return "";
            }

            @Override
            public void closeApp() {
            }
        });
        // Starts at index 0 and waits until that track plays before moving on.
        player.playList(Arrays.asList(track("4002", 400201L, 0), track("4002", 400202L, 1)), 0);
        TestServer.waitFor(player::isPlaying);

        player.playNext();
        TestServer.waitFor(() -> prompt[0] != null);
        assertEquals(400202L, prompt[0].getTrackId());
        assertEquals(5, prompt[0].getChapterPrice());
        // Besides the prompt for 400202 at price 5, playback must have stopped.
        assertFalse(player.isPlaying());
    }
}
