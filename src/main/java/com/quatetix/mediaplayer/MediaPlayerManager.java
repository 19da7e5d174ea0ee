/*
 * Wraps one XmPlayerControl with a play list of its own. playList, playNext, playPre and
 * playCurrent all go through playIndex. playIndex stops the previous sound, tells the status
 * listeners about the switch, then starts a downloaded copy or asks ReadRepository for the
 * chapter's address. Player events come back through StatusDispatcher, which updates playerStatus
 * before passing each event to the listeners. A sleep timer on the main-thread handler counts down
 * once a second and pauses at zero. The pending chapter request must be cancelled whenever the
 * track changes or playback stops, so that a late answer cannot start an old track.
 */
package com.quatetix.mediaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackBaseInfo;
import com.ximalaya.ting.android.opensdk.player.service.IXmCommonBusinessHandle;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerControl;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;
import com.zentadex.quatetix.model.bean.ChapterBean;
import com.zentadex.quatetix.repository.ReadRepository;
import com.zentadex.quatetix.utils.RxUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.disposables.Disposable;

/**
 * 听书播放管理：在喜马拉雅播放器上维护播放列表、当前位置、定时关闭和多个状态监听。
 * One instance per process. Player events reach every added listener on the main thread.
 */
public class MediaPlayerManager {
    /** Player states, as getPlayerStatus returns them (4 = stopped). */
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_STARTED = 3;
    private static final int STATE_STOPPED = 4;
    private static final int STATE_PAUSED = 5;
    private static final int STATE_COMPLETED = 6;
    private static final int STATE_ERROR = 7;
    /**
     * Set only by playIndex while the address is being fetched or the local file loads; no player
     * event produces it.
     */
    private static final int STATE_PREPARING = 8;

    /**
     * One tick of the sleep timer; each tick takes one second off timerSecondsLeft.
     */
    private static final int TIMER_INTERVAL_MS = 1000;

    /**
     * Created by the first getInstance call and kept for the life of the process.
     */
    private static MediaPlayerManager instance;

    /**
     * Bound to the main looper, so timer ticks and connect callbacks run on the main thread
     * whichever thread called in.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final XmPlayerControl player;
    /**
     * Copy-on-write lets a listener remove itself while an event is being dispatched, because each
     * loop walks a snapshot.
     */
    private final List<IXmPlayerStatusListener> statusListeners = new CopyOnWriteArrayList<>();
    private final List<IConnectListener> connectListeners = new CopyOnWriteArrayList<>();
    private IXmCommonBusinessHandle businessHandle;
    private ITimeStatusListener timeStatusListener;

    /**
     * playList copies the given tracks into this list, so later changes to the caller's list do
     * not change the play order.
     */
    private final List<Track> playList = new ArrayList<>();
    /**
     * -1 until a valid index is played; playIndex only ever sets it to an index inside playList.
     */
    private int currentIndex = -1;
    private int playerStatus = STATE_IDLE;
    /**
     * Cleared at each switch and set by startSound, so it is null while the chapter address is
     * being fetched.
     */
    private String curPlayUrl;
    /**
     * Seconds left before the timer pauses playback; 0 when no countdown is running.
     */
    private int timerSecondsLeft;

    /** 章节内容接口：在线曲目播放前取播放地址，付费章节取价格 */
    private final ReadRepository readRepository = new ReadRepository();
    /** The play info request of the track being switched to; a newer switch cancels it. */
    private Disposable playInfoRequest;

    /** 播放器连接（可用）回调 */
    public interface IConnectListener {
        void onConnected();
    }

    /** 定时关闭倒计时，参数为剩余秒数，0 表示已到时间 */
    public interface ITimeStatusListener {
        void onTimeChanged(int second);
    }

    private final Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            // With 1 second left, the tick brings the count to 0, pauses and posts no further
            // tick.
            timerSecondsLeft--;
            if (timerSecondsLeft <= 0) {
                timerSecondsLeft = 0;
                pause();
            } else {
                handler.postDelayed(this, TIMER_INTERVAL_MS);
            }
            // The listener hears every tick; the final 0 comes after the pause has been requested.
            if (timeStatusListener != null) {
                timeStatusListener.onTimeChanged(timerSecondsLeft);
            }
        }
    };

    private MediaPlayerManager(Context context) {
        // The context is the one getInstance picked, normally the application context.
        this.player = new XmPlayerControl(context);
        // StatusDispatcher is the only listener the player gets; every player event passes through
        // it first.
        this.player.setPlayerStatusListener(new StatusDispatcher());
    }

    public static synchronized MediaPlayerManager getInstance(Context context) {
        if (instance == null) {
            // The application context is kept instead of the caller's, so the process-wide
            // instance does not hold an activity alive; the caller's context is used only when
            // there is no application context.
            Context appContext = context.getApplicationContext();
            instance = new MediaPlayerManager(appContext != null ? appContext : context);
        }
        return instance;
    }

    /**
     * The player is ready as soon as the manager exists, so the listener hears onConnected right
     * after the current main-thread work.
     */
    public void addOnConnectedListerner(final IConnectListener listener) {
        // There is no duplicate check, so adding the same listener twice posts two onConnected
        // calls.
        connectListeners.add(listener);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A listener removed before the post runs is not called.
                if (connectListeners.contains(listener)) {
                    listener.onConnected();
                }
            }
        });
    }

    public void removeOnConnectedListerner(IConnectListener listener) {
        connectListeners.remove(listener);
    }

    public void addPlayerStatusListener(IXmPlayerStatusListener listener) {
        // Null and repeated listeners are ignored, so each listener gets every event once.
        if (listener != null && !statusListeners.contains(listener)) {
            statusListeners.add(listener);
        }
    }

    public void removePlayerStatusListener(IXmPlayerStatusListener listener) {
        statusListeners.remove(listener);
    }

    public void setCommonBusinessHandle(IXmCommonBusinessHandle handle) {
        this.businessHandle = handle;
    }

    public void setTimeStatusListener(ITimeStatusListener listener) {
        this.timeStatusListener = listener;
    }

    /**
     * Replaces the play list and plays the track at index.
     */
    public void playList(List<Track> tracks, int index) {
        // The old list is cleared even when tracks is null; playIndex then finds no track at that
        // index and returns.
        playList.clear();
        if (tracks != null) {
            playList.addAll(tracks);
        }
        playIndex(index);
    }

    /**
     * Loads the current track again from the start.
     */
    public void playCurrent() {
        // Nothing happens while currentIndex is -1.
        playIndex(currentIndex);
    }

    public void playNext() {
        if (hasNextSound()) {
            playIndex(currentIndex + 1);
        }
    }

    public void playPre() {
        if (hasPreSound()) {
            playIndex(currentIndex - 1);
        }
    }

    public boolean hasNextSound() {
        // E.g. with three tracks, index 0 and 1 have a next track and index 2 does not; -1 never
        // does.
        return currentIndex >= 0 && currentIndex < playList.size() - 1;
    }

    public boolean hasPreSound() {
        // E.g. with three tracks, index 1 and 2 have a previous track and index 0 does not.
        return currentIndex > 0 && currentIndex < playList.size();
    }

    /**
     * Resumes the loaded track.
     */
    public void play() {
        // Does not go through playIndex, so no new address is fetched.
        player.play();
    }

    public void pause() {
        player.pause();
    }

    /**
     * Leaves the manager in the stopped state (4) even when the sound had already completed.
     */
    public void stop() {
        // Cancelling first keeps a chapter answer still on its way from starting playback after
        // the stop.
        cancelPlayInfoRequest();
        player.stop();
        playerStatus = STATE_STOPPED;
    }

    public void seekTo(int position) {
        player.seekTo(position);
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    /**
     * Playback speed, 1.0 being normal; the player keeps it for the following tracks.
     */
    public void setTempo(float tempo) {
        player.setTempo(tempo);
    }

    public int getDuration() {
        return player.getDuration();
    }

    public int getPlayCurrPositon() {
        return player.getPlayCurrPositon();
    }

    public int getPlayerStatus() {
        // The manager's own copy of the state, set by playIndex, stop and the dispatcher, with
        // values as in the STATE_ constants.
        return playerStatus;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * The track at the current index, or null when nothing was played yet.
     */
    public PlayableModel getCurrSound() {
        if (currentIndex < 0 || currentIndex >= playList.size()) {
            return null;
        }
        return playList.get(currentIndex);
    }

    /**
     * The address handed to the player for the current track; null before the first play.
     */
    public String getCurPlayUrl() {
        return curPlayUrl;
    }

    /**
     * Pauses playback after the given number of seconds, telling the time listener every second.
     */
    public void startTimer(int seconds) {
        // Any running countdown is dropped first, so only one is ever active.
        stopTimer();
        // Zero or negative seconds only cancel the countdown.
        if (seconds <= 0) {
            return;
        }
        timerSecondsLeft = seconds;
        if (timeStatusListener != null) {
            // The full count is reported at once; e.g. startTimer(3) reports 3, then 2, 1 and 0
            // one second apart, and pauses at 0.
            timeStatusListener.onTimeChanged(timerSecondsLeft);
        }
        handler.postDelayed(timerRunnable, TIMER_INTERVAL_MS);
    }

    public void stopTimer() {
        // The time listener is not told when a countdown is cancelled.
        handler.removeCallbacks(timerRunnable);
        timerSecondsLeft = 0;
    }

    /**
     * The sound before stops at once; a downloaded copy plays right away, any other track plays
     * once the chapter content answer gives its address. A chapter that must be bought is not
     * played: its prices go to the business handle (callbackTrackInfo), and playing it again
     * after a purchase asks the server again.
     */
    private void playIndex(int index) {
        // An index outside the list changes nothing, not even a request already running.
        if (index < 0 || index >= playList.size()) {
            return;
        }
        // Drops the answer for the track being left, so that answer cannot start that track over
        // the new one.
        cancelPlayInfoRequest();
        // Read before currentIndex changes, so the switch event carries the track being left.
        PlayableModel lastSound = getCurrSound();
        currentIndex = index;
        Track track = playList.get(index);
        curPlayUrl = null;
        // The old sound stops before the new address is known; the state then reads as preparing
        // until a player event or the paywall answer changes it.
        player.stop();
        playerStatus = STATE_PREPARING;
        // Listeners hear the switch from here, before any address is fetched.
        for (IXmPlayerStatusListener listener : statusListeners) {
            listener.onSoundSwitch(lastSound, track);
        }
        String localPath = getLocalPath(track);
        // A local file skips the chapter request entirely.
        if (!TextUtils.isEmpty(localPath)) {
            startSound(localPath);
            return;
        }
        // The address in the track (from the catalog) is used only when the request fails.
        playInfoRequest = readRepository.getChapterContent(track.getBookId(), track.getDataId())
                .compose(RxUtils::applySchedulers)
                .subscribe(chapter -> {
                    // A chapter that must be bought leaves the player stopped and the state back
                    // at idle; only the business handle hears of it.
                    if (chapter.getIsSubscribe()) {
                        playerStatus = STATE_IDLE;
                        if (businessHandle != null) {
                            businessHandle.callbackTrackInfo(toTrackBaseInfo(track, chapter));
                        }
                    } else {
                        // The chapter's content field is used as the address to play.
                        startSound(chapter.getContent());
                    }
                }, throwable -> startSound(track.getDownloadUrl()));
    }

    private void startSound(String url) {
        // Recorded before the player gets the address, so getCurPlayUrl already shows it while the
        // sound loads.
        curPlayUrl = url;
        player.initAndPlay(url, 0);
    }

    private void cancelPlayInfoRequest() {
        // Disposing drops the answer; null marks that no request is pending.
        if (playInfoRequest != null) {
            playInfoRequest.dispose();
            playInfoRequest = null;
        }
    }

    /**
     * The paywall facts of a chapter the server will not give (subscribe type 4 whole book, 5
     * chapter, 6 chapter or membership), as the subscribe dialog reads them.
     */
    private static TrackBaseInfo toTrackBaseInfo(Track track, ChapterBean chapter) {
        TrackBaseInfo info = new TrackBaseInfo();
        // The track's data id, the same id the chapter request was made with.
        info.setTrackId(track.getDataId());
        // VIP is flagged only when the track is VIP and the user is not a member; e.g. a VIP track
        // for a member gives false.
        info.setVip(track.isVip() && !chapter.getIs_member());
        info.setSubscribeType(chapter.getSubscribeType());
        info.setUserIsMember(chapter.getIs_member());
        info.setChapterPrice(chapter.getChapter_price());
        info.setMemberChapterPrice(chapter.getMember_chapter_price());
        info.setTotalPrice(chapter.getPrice());
        info.setMemberTotalPrice(chapter.getMember_price());
        info.setBalance(chapter.getMy_account());
        info.setIsAutoBuy(chapter.getIs_auto_buy());
        return info;
    }

    /**
     * A downloaded copy: first the path the business handle gives, then the track's saved file;
     * empty when there is none.
     */
    private String getLocalPath(Track track) {
        // The business handle's path is returned as given; only the saved file path is checked on
        // disk.
        if (businessHandle != null) {
            String path = businessHandle.getDownloadPlayPath(track);
            if (!TextUtils.isEmpty(path)) {
                return path;
            }
        }
        String savedPath = track.getDownloadedSaveFilePath();
        // A saved path whose file no longer exists falls through to the empty string, so the track
        // is fetched online.
        if (!TextUtils.isEmpty(savedPath) && new File(savedPath).exists()) {
            return savedPath;
        }
        // Empty rather than null; playIndex tests the result with TextUtils.isEmpty.
        return "";
    }

    /**
     * Keeps playerStatus in step with the player and passes every event on.
     */
    private class StatusDispatcher implements IXmPlayerStatusListener {
        @Override
        public void onPlayStart() {
            // The state is updated before the listeners run, so a listener that calls
            // getPlayerStatus sees the new value.
            playerStatus = STATE_STARTED;
            for (IXmPlayerStatusListener listener : statusListeners) {
                listener.onPlayStart();
            }
        }

        @Override
        public void onPlayPause() {
            playerStatus = STATE_PAUSED;
            for (IXmPlayerStatusListener listener : statusListeners) {
                listener.onPlayPause();
            }
        }

        @Override
        public void onPlayStop() {
            playerStatus = STATE_STOPPED;
            for (IXmPlayerStatusListener listener : statusListeners) {
                listener.onPlayStop();
            }
        }

        @Override
        public void onSoundPlayComplete() {
            playerStatus = STATE_COMPLETED;
            for (IXmPlayerStatusListener listener : statusListeners) {
                listener.onSoundPlayComplete();
            }
        }

        @Override
        public void onSoundPrepared() {
            playerStatus = STATE_PREPARED;
            for (IXmPlayerStatusListener listener : statusListeners) {
                listener.onSoundPrepared();
            }
        }

        @Override
        public void onSoundSwitch(PlayableModel lastModel, PlayableModel curModel) {
            // Forwarded without changing playerStatus.
            for (IXmPlayerStatusListener listener : statusListeners) {
                listener.onSoundSwitch(lastModel, curModel);
            }
        }

        @Override
        public void onBufferingStart() {
            for (IXmPlayerStatusListener listener : statusListeners) {
                listener.onBufferingStart();
            }
        }

        @Override
        public void onBufferingStop() {
            for (IXmPlayerStatusListener listener : statusListeners) {
                listener.onBufferingStop();
            }
        }

        @Override
        public void onBufferProgress(int percent) {
            for (IXmPlayerStatusListener listener : statusListeners) {
                listener.onBufferProgress(percent);
            }
        }

        @Override
        public void onPlayProgress(int currPos, int duration) {
            for (IXmPlayerStatusListener listener : statusListeners) {
                listener.onPlayProgress(currPos, duration);
            }
        }

        /**
         * True when any listener handled the error.
         */
        @Override
        public boolean onError(XmPlayerException exception) {
            playerStatus = STATE_ERROR;
            boolean handled = false;
            for (IXmPlayerStatusListener listener : statusListeners) {
                // |= always evaluates the right side, so every listener hears the error even after
                // one has handled it.
                handled |= listener.onError(exception);
            }
            return handled;
        }
    }
}
