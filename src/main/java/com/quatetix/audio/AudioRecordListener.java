/*
 * AudioRecorder calls these in session order: onRecordStart, then onRecordBegin with ticks and
 * volume levels, then one of onRecordTooShort, onRecordCancel or onRecordFinish; a recorder that
 * cannot start goes straight from onRecordStart to onRecordCancel. Playback gives onPlayStart,
 * then onPlayEnd.
 */
package com.quatetix.audio;

import android.net.Uri;

/**
 * 录音与回放事件，全部在主线程回调
 */
public interface AudioRecordListener {

    /** 请求开始录音（录音机尚未启动） */
    void onRecordStart();

    /** 录音机已开始录音 */
    void onRecordBegin();

    /**
     * Once a second while recording, with the milliseconds left before the maximum length.
     */
    void onRecordTick(int millisUntilFinished);

    /**
     * Recording level from 0 to 1, several times a second.
     */
    void onVolumeChanged(float volume);

    /** 录音时间短于最短时长，文件已删除 */
    void onRecordTooShort();

    /** 录音被取消，文件已删除 */
    void onRecordCancel();

    /**
     * @param uri      file uri of the recording
     * @param duration length in seconds
     */
    void onRecordFinish(Uri uri, int duration);

    void onPlayStart();

    void onPlayEnd();
}
