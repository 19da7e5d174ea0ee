/*
 * Applies choices from the audio-reading settings dialog to the reader. Speed and voice changes
 * are saved to ReadSettings; then the page manager reloads, the activity updates its audio-read
 * state and reading restarts, in that order. Quitting speech turns audio reading off on the
 * activity, page widget and audio helper, and in scroll mode restores the scroll view with the
 * helper's data.
 */
package com.zentadex.quatetix.ui.activity.reader;

import android.view.View;

import com.zentadex.quatetix.repository.manager.ReadSettings;
import com.zentadex.quatetix.ui.component.readview.page.PageMode;
import com.zentadex.quatetix.ui.dialog.ReadAudioSettingDialog;

import java.util.List;

class ReaderSettingListener implements ReadAudioSettingDialog.SpeechSettingListener {
    final ReaderActivity readerActivity;

    ReaderSettingListener(ReaderActivity readerActivity) {
        this.readerActivity = readerActivity;
    }

    @Override
    public void onProgressSelected(int speed) {
        // The slider value is integer-divided by 10, so 35 and 39 both store speed 3.
        ReadSettings.getInstance().setSpeed(speed / 10);
        readerActivity.pageManager.reload();
        readerActivity.updateAudioReadState();
        readerActivity.restartAudioRead();
    }

    @Override
    public void onTuneSelected(int voiceIndex) {
        // The voice index is stored as its decimal text; for example, 2 becomes "2".
        ReadSettings.getInstance().setVoice("" + voiceIndex);
        readerActivity.pageManager.reload();
        readerActivity.updateAudioReadState();
        readerActivity.restartAudioRead();
    }

    @Override
    public void onQuitSpeech() {
        readerActivity.isAudioRead = false;
        readerActivity.mReadPageWidget.setAudioRead(readerActivity.isAudioRead);
        readerActivity.audioHelper.setAudioRead(readerActivity.isAudioRead);
        readerActivity.pageManager.reload();
        readerActivity.settingDialog.dismiss();
        // Only scroll mode brings the scroll view back; a null or non-list helper result skips
        // refilling the adapter.
        if (ReadSettings.getInstance().getPageMode() == PageMode.SCROLL) {
            readerActivity.mReadScrollView.setVisibility(View.VISIBLE);
            if (readerActivity.audioHelper.getData() instanceof List) {
                readerActivity.adapter.replaceData(readerActivity.audioHelper.getData());
                // Scrolls back to the helper's saved position, or to the top when that position is
                // past the end: position 12 with 10 items goes to 0.
                readerActivity.mRecyclerView.scrollToPosition(
                        readerActivity.audioHelper.getPosition() < readerActivity.audioHelper.getData().size() ?
                                readerActivity.audioHelper.getPosition() : 0);
            }
        }
    }
}
