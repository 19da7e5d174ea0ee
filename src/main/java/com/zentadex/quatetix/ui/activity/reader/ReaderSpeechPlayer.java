/*
 * Reads book text aloud with the platform TextToSpeech engine and keeps its own list of unfinished
 * items. Text appended before the engine starts, or cut off by pause, can therefore be sent again.
 * onInit sets ready and flushes anything appended meanwhile. onDone runs on the main thread, trims
 * the list and reports the end.
 */
package com.zentadex.quatetix.ui.activity.reader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Pair;

import com.zentadex.quatetix.repository.manager.ReadSettings;
import com.zentadex.quatetix.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 听书朗读（系统 TextToSpeech）
 * Items are (text, utterance id) pairs spoken in the order they were appended. pause stops the
 * engine but keeps the item being spoken and the ones after it, so resume starts that item again.
 * reload drops the queue and applies the saved speed and tone; the reader then appends a fresh
 * queue. Engine callbacks arrive on a binder thread and are handed to the callback on the main
 * thread.
 */
class ReaderSpeechPlayer extends UtteranceProgressListener implements TextToSpeech.OnInitListener {

    /**
     * Every method is invoked through mainHandler, so implementations run on the main thread.
     */
    interface Callback {
        /**
         * The engine finished starting. False when it failed or has no Chinese voice.
         */
        void onSpeechReady(boolean available);

        void onItemStart(String utteranceId);

        /**
         * The last queued item has been spoken.
         */
        void onQueueDone();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Callback callback;
    private TextToSpeech tts;
    /**
     * Set only by onInit and cleared by release. While false, appended items are stored but not
     * spoken.
     */
    private boolean ready = false;
    private boolean paused = false;
    /**
     * Items not yet finished, the one being spoken first.
     */
    private final List<Pair<String, String>> queue = new ArrayList<>();

    ReaderSpeechPlayer(Context context, Callback callback) {
        this.callback = callback;
        tts = new TextToSpeech(context.getApplicationContext(), this);
        tts.setOnUtteranceProgressListener(this);
    }

    @Override
    public void onInit(int status) {
        // The tts check covers an onInit that arrives after release has dropped the engine.
        boolean available = status == TextToSpeech.SUCCESS && tts != null;
        if (available) {
            int result = tts.setLanguage(Locale.CHINA);
            available = result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED;
        }
        ready = available;
        if (available) {
            applySettings();
            speakQueue();
        }
        final boolean ok = available;
        mainHandler.post(() -> callback.onSpeechReady(ok));
    }

    /**
     * Speed 0–10 (5 is normal) becomes a rate of 0.2–2.0; tone 0–3 a pitch of 0.8–1.4.
     */
    private void applySettings() {
        if (tts == null) {
            return;
        }
        int speed = ReadSettings.getInstance().getSpeed();
        // Math.max makes speeds 0 and 1 both give 0.2. Speed 5 gives 1.0 and 10 gives 2.0.
        tts.setSpeechRate(Math.max(1, speed) / 5.0F);
        String tune = ReadSettings.getInstance().getTuneValue();
        // No saved tone means 1, which gives pitch 1.0. Tone 3 gives 0.8 + 0.6 = 1.4. A
        // non-numeric value makes parseInt throw.
        int tuneValue = StringUtils.isEmpty(tune) ? 1 : Integer.parseInt(tune);
        tts.setPitch(0.8F + tuneValue * 0.2F);
    }

    private void speakQueue() {
        if (!ready || paused || tts == null) {
            return;
        }
        for (Pair<String, String> item : queue) {
            // QUEUE_ADD appends behind what the engine already holds. item.second is the id later
            // passed to onStart and onDone.
            tts.speak(item.first, TextToSpeech.QUEUE_ADD, null, item.second);
        }
    }

    /**
     * Queues the items after the ones already waiting; they are spoken at once when the engine is
     * ready and not paused.
     */
    void appendItems(List<Pair<String, String>> items) {
        // Copied so the loop speaks exactly the added items, even if the caller's list changes
        // later.
        List<Pair<String, String>> added = new ArrayList<>(items);
        queue.addAll(added);
        if (!ready || paused || tts == null) {
            return;
        }
        // Only the new items are sent. The earlier ones are already in the engine, or onInit or
        // resume will send them.
        for (Pair<String, String> item : added) {
            tts.speak(item.first, TextToSpeech.QUEUE_ADD, null, item.second);
        }
    }

    void pause() {
        if (paused) {
            return;
        }
        paused = true;
        if (tts != null) {
            // The list is left as it is, so resume resends the interrupted item from its start,
            // followed by the rest.
            tts.stop();
        }
    }

    void resume() {
        if (!paused) {
            return;
        }
        paused = false;
        speakQueue();
    }

    /**
     * Stops speaking, drops the queue and applies the saved speed and tone.
     */
    void reload() {
        // ready is left unchanged, so text appended after reload is spoken at the new speed and
        // tone.
        queue.clear();
        paused = false;
        if (tts != null) {
            tts.stop();
        }
        applySettings();
    }

    void release() {
        queue.clear();
        if (tts != null) {
            tts.stop();
            tts.shutdown();
            // With tts null and ready false, later appends are only stored and nothing is spoken
            // again.
            tts = null;
        }
        ready = false;
    }

    @Override
    public void onStart(String utteranceId) {
        mainHandler.post(() -> callback.onItemStart(utteranceId));
    }

    @Override
    public void onDone(String utteranceId) {
        mainHandler.post(() -> {
            // Items finish in order, so the finished one is at the head of the queue. A stop
            // (pause, reload) reports nothing, so the queue is kept for resume.
            if (!queue.isEmpty() && queue.get(0).second.equals(utteranceId)) {
                queue.remove(0);
            }
            // onQueueDone therefore follows the onDone of the last remaining item, and never fires
            // while paused.
            if (queue.isEmpty() && !paused) {
                callback.onQueueDone();
            }
        });
    }

    @Override
    public void onError(String utteranceId) {
        // A failed item is treated as finished, so it is dropped and the queue does not stall on
        // it.
        onDone(utteranceId);
    }
}
