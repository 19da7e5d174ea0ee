/*
 * start prepares a MediaRecorder, and once it runs two main-thread loops read the recorder field:
 * a one-second countdown tick that calls stop at the maximum, and a 100 ms volume poll. stop,
 * cancel and the tick all end through releaseRecorder, which removes both loops and nulls
 * recorder, so recorder != null is the only recording flag. Playback state lives apart in player,
 * but start stops any playback first.
 */
package com.quatetix.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;

/**
 * 录音机：MediaRecorder 录制 AAC（.m4a）到应用缓存目录，MediaPlayer 回放。
 * Recording stops by itself at the maximum length; a recording shorter than the minimum is
 * discarded.
 */
public class AudioRecorder {
    private static final int TICK_INTERVAL_MS = 1000;
    private static final int VOLUME_INTERVAL_MS = 100;
    /** Largest value MediaRecorder.getMaxAmplitude returns. */
    private static final float MAX_AMPLITUDE = 32767f;

    /**
     * Application context when one exists, so the recorder keeps no reference to an Activity.
     */
    private final Context context;
    private final int maxDurationMs;
    private final int minDurationMs;
    private final AudioRecordListener listener;
    /**
     * Handler on the main looper; the tick and volume loops both run here.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private MediaRecorder recorder;
    private MediaPlayer player;
    private File outputFile;
    /**
     * Taken from elapsedRealtime, which keeps counting steadily, so a wall-clock change cannot
     * distort the elapsed times.
     */
    private long startTime;

    private final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // A tick still pending after recording ended sees null and ends the loop.
            if (recorder == null) {
                return;
            }
            // Example: maxDurationMs 60000 and 2500 ms elapsed gives onRecordTick(57500).
            long elapsed = SystemClock.elapsedRealtime() - startTime;
            // Ticks are about a second apart, so this stop can come slightly after the maximum;
            // stop caps the reported length at maxDurationMs.
            if (elapsed >= maxDurationMs) {
                stop();
                return;
            }
            listener.onRecordTick((int) (maxDurationMs - elapsed));
            handler.postDelayed(this, TICK_INTERVAL_MS);
        }
    };

    private final Runnable volumeRunnable = new Runnable() {
        @Override
        public void run() {
            if (recorder == null) {
                return;
            }
            float volume;
            try {
                // getMaxAmplitude gives the peak since its last call; e.g. 16384 / 32767 is about
                // 0.5, and min keeps the level at most 1.
                volume = Math.min(1f, recorder.getMaxAmplitude() / MAX_AMPLITUDE);
            } catch (RuntimeException e) {
                // A failed amplitude read reports silence instead of ending the loop.
                volume = 0f;
            }
            listener.onVolumeChanged(volume);
            // Rescheduled every 100 ms, about ten levels a second, until releaseRecorder removes
            // it.
            handler.postDelayed(this, VOLUME_INTERVAL_MS);
        }
    };

    public AudioRecorder(Context context, int maxDurationMs, int minDurationMs, AudioRecordListener listener) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.maxDurationMs = maxDurationMs;
        this.minDurationMs = minDurationMs;
        this.listener = listener;
    }

    /**
     * True from a successful start until stop, cancel, the max-length tick or release.
     */
    public boolean isRecording() {
        return recorder != null;
    }

    /**
     * Starts a new recording. A recorder that cannot start (no microphone, no permission) ends
     * as cancelled.
     */
    public void start() {
        // A second start while recording is ignored.
        if (recorder != null) {
            return;
        }
        // Any playback is stopped first, which fires onPlayEnd if something was playing.
        stopPlay();
        // Sent before any setup, so a failed start pairs it with onRecordCancel.
        listener.onRecordStart();
        File dir = new File(context.getCacheDir(), "record");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        outputFile = new File(dir, "record_" + System.currentTimeMillis() + ".m4a");
        MediaRecorder mediaRecorder = new MediaRecorder();
        // MediaRecorder needs this order: source, format, encoder, output file, then prepare and
        // start.
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setOutputFile(outputFile.getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            mediaRecorder.release();
            deleteOutput();
            listener.onRecordCancel();
            return;
        }
        // Assigned only after start succeeded, so isRecording is never true for a recorder that
        // failed.
        recorder = mediaRecorder;
        startTime = SystemClock.elapsedRealtime();
        listener.onRecordBegin();
        // The full length is reported at once; the next tick follows one second later.
        listener.onRecordTick(maxDurationMs);
        handler.postDelayed(tickRunnable, TICK_INTERVAL_MS);
        handler.post(volumeRunnable);
    }

    /**
     * Ends the recording: too short discards it, otherwise the file is handed to onRecordFinish.
     */
    public void stop() {
        if (recorder == null) {
            return;
        }
        // Measured before releaseRecorder so the release time is not counted.
        long elapsed = SystemClock.elapsedRealtime() - startTime;
        boolean stopped = releaseRecorder();
        // Example with minDurationMs 1000: 800 ms elapsed is discarded; a failed
        // MediaRecorder.stop is also reported as too short, not as cancelled.
        if (!stopped || elapsed < minDurationMs) {
            deleteOutput();
            listener.onRecordTooShort();
            return;
        }
        // The cast applies to the capped milliseconds before the integer division: 60450 ms with
        // max 60000 gives 60, and 2999 ms gives 2.
        listener.onRecordFinish(Uri.fromFile(outputFile), (int) Math.min(elapsed, maxDurationMs) / 1000);
    }

    /**
     * Ends the recording and throws it away.
     */
    public void cancel() {
        if (recorder == null) {
            return;
        }
        // The stop result is ignored because the file is deleted either way.
        releaseRecorder();
        deleteOutput();
        listener.onRecordCancel();
    }

    /**
     * Plays a recorded file; onPlayEnd follows when it ends or fails.
     */
    public void play(String path) {
        // Any earlier playback ends first, firing its onPlayEnd before this one starts.
        stopPlay();
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            // Completion goes through stopPlay, which releases the player and fires onPlayEnd.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlay();
                }
            });
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException | RuntimeException e) {
            mediaPlayer.release();
            listener.onPlayEnd();
            return;
        }
        // Stored only after start succeeded, so stopPlay only ever sees a started player.
        player = mediaPlayer;
        listener.onPlayStart();
    }

    public void stopPlay() {
        if (player == null) {
            return;
        }
        try {
            // stop can throw IllegalStateException in some player states; it is ignored so that
            // release still runs.
            player.stop();
        } catch (IllegalStateException ignored) {
        }
        player.release();
        player = null;
        listener.onPlayEnd();
    }

    /**
     * Drops a running recording and playback; call when the screen goes away.
     */
    public void release() {
        // cancel fires onRecordCancel only while recording and stopPlay fires onPlayEnd only while
        // playing; the handler is then emptied, and the object can still start again afterwards.
        cancel();
        stopPlay();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Returns false when MediaRecorder.stop failed, which happens when nothing was recorded.
     */
    private boolean releaseRecorder() {
        // Both loops are removed before stopping, so no tick or volume poll reaches a released
        // recorder.
        handler.removeCallbacks(tickRunnable);
        handler.removeCallbacks(volumeRunnable);
        boolean stopped = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            stopped = false;
        }
        // Released even when stop failed, and recorder is nulled so every check sees recording as
        // over.
        recorder.release();
        recorder = null;
        return stopped;
    }

    /**
     * outputFile is nulled, so a second call deletes nothing.
     */
    private void deleteOutput() {
        if (outputFile != null && outputFile.exists()) {
            outputFile.delete();
        }
        outputFile = null;
    }
}
