// Stand-in for the Ximalaya OpenSDK: com.ximalaya.ting.android.opensdk.player.service.XmPlayerControl.
// A player without audio output: it keeps the state of one sound (address, prepared / playing /
// paused / stopped / completed, position, length, speed), moves the position on while playing,
// and tells its status listener about every change on the main thread.
package com.ximalaya.ting.android.opensdk.player.service;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.File;

public class XmPlayerControl {

    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_STARTED = 3;
    private static final int STATE_STOPPED = 4;
    private static final int STATE_PAUSED = 5;
    private static final int STATE_COMPLETED = 6;

    private static final int PROGRESS_INTERVAL_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private IXmPlayerStatusListener listener;

    private String url;
    private int state = STATE_IDLE;
    /** Position in milliseconds at lastTick. */
    private int position;
    /** Length in milliseconds, 0 when unknown. */
    private int duration;
    private float tempo = 1.0f;
    private long lastTick;

    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (state != STATE_STARTED) {
                return;
            }
            advance();
            if (duration > 0 && position >= duration) {
                position = duration;
                state = STATE_COMPLETED;
                if (listener != null) {
                    listener.onPlayProgress(position, duration);
                    listener.onSoundPlayComplete();
                }
                return;
            }
            if (listener != null) {
                listener.onPlayProgress(position, duration);
            }
            handler.postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    /**
     * The context is ignored in this stub and no audio is ever loaded or played, whereas the SDK's
     * player keeps the context and drives a real media player.
     */
    public XmPlayerControl(Context context) {
    }

    public void setPlayerStatusListener(IXmPlayerStatusListener listener) {
        this.listener = listener;
    }

    /**
     * Loads the sound at url and starts it at startPosition (milliseconds). A missing address, or
     * a local file that does not exist, is reported through onError.
     */
    public void initAndPlay(String url, int startPosition) {
        stopTicking();
        this.url = url;
        this.state = STATE_IDLE;
        if (TextUtils.isEmpty(url)) {
            reportError("no address to play");
            return;
        }
        File localFile = toLocalFile(url);
        if (localFile != null && !localFile.exists()) {
            reportError("file not found: " + localFile.getPath());
            return;
        }
        duration = readDuration(localFile);
        position = Math.max(0, duration > 0 ? Math.min(startPosition, duration) : startPosition);
        state = STATE_PREPARED;
        if (listener != null) {
            listener.onSoundPrepared();
        }
        // Here preparing is synchronous: onSoundPrepared and then onPlayStart reach the listener
        // before initAndPlay returns, while a real player prepares in the background and reports
        // later.
        play();
    }

    /** Starts or resumes the loaded sound; a completed sound starts again from the beginning. */
    public void play() {
        if (url == null || state == STATE_IDLE || state == STATE_STARTED) {
            return;
        }
        if (state == STATE_COMPLETED || state == STATE_STOPPED) {
            position = 0;
        }
        state = STATE_STARTED;
        lastTick = SystemClock.uptimeMillis();
        if (listener != null) {
            listener.onPlayStart();
        }
        handler.removeCallbacks(progressRunnable);
        handler.postDelayed(progressRunnable, PROGRESS_INTERVAL_MS);
    }

    public void pause() {
        if (state != STATE_STARTED) {
            return;
        }
        advance();
        stopTicking();
        state = STATE_PAUSED;
        if (listener != null) {
            listener.onPlayPause();
        }
    }

    public void stop() {
        if (state != STATE_STARTED && state != STATE_PAUSED && state != STATE_PREPARED) {
            return;
        }
        stopTicking();
        state = STATE_STOPPED;
        position = 0;
        if (listener != null) {
            listener.onPlayStop();
        }
    }

    /** Moves to a position in milliseconds. */
    public void seekTo(int pos) {
        if (state == STATE_IDLE) {
            return;
        }
        position = Math.max(0, duration > 0 ? Math.min(pos, duration) : pos);
        lastTick = SystemClock.uptimeMillis();
        if (listener != null) {
            listener.onPlayProgress(position, duration);
        }
    }

    public boolean isPlaying() {
        return state == STATE_STARTED;
    }

    /** Playback speed, 1.0 being normal. */
    public void setTempo(float tempo) {
        if (tempo <= 0) {
            return;
        }
        if (state == STATE_STARTED) {
            advance();
        }
        this.tempo = tempo;
    }

    /** Length of the loaded sound in milliseconds, 0 when unknown. */
    public int getDuration() {
        return duration;
    }

    /** Position in milliseconds. */
    public int getPlayCurrPositon() {
        if (state == STATE_STARTED) {
            advance();
        }
        return position;
    }

    /** Adds the time played since the last tick, at the current speed. */
    private void advance() {
        long now = SystemClock.uptimeMillis();
        position += (int) ((now - lastTick) * tempo);
        lastTick = now;
        if (duration > 0 && position > duration) {
            position = duration;
        }
    }

    private void stopTicking() {
        handler.removeCallbacks(progressRunnable);
    }

    private void reportError(String message) {
        if (listener != null) {
            listener.onError(new XmPlayerException(message));
        }
    }

    private static File toLocalFile(String url) {
        if (url.startsWith("file://")) {
            return new File(url.substring("file://".length()));
        }
        if (url.startsWith("/")) {
            return new File(url);
        }
        return null;
    }

    /** The sound's length from its metadata (local files only), or 0 when it can't be read. */
    private static int readDuration(File localFile) {
        // Remote addresses always get length 0 in this stub, so their position is never capped and
        // onSoundPlayComplete never fires for them, unlike a real player, which learns a stream's
        // length once it is prepared.
        if (localFile == null) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(localFile.getPath());
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Integer.parseInt(value);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing to free
            }
        }
    }
}
