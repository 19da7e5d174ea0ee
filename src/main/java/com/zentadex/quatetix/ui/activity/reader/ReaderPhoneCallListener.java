/*
 * Pauses the reader's page manager while a phone call rings or is in progress and resumes it once
 * the line is idle.
 */
package com.zentadex.quatetix.ui.activity.reader;

import com.zentadex.quatetix.receiver.PhoneReceiver;

class ReaderPhoneCallListener implements PhoneReceiver.PhoneCallListener {
    final ReaderActivity readerActivity;

    ReaderPhoneCallListener(ReaderActivity readerActivity) {
        this.readerActivity = readerActivity;
    }

    @Override
    public void onCallIdle() {
        // Call events that arrive before the activity has a page manager are ignored instead of
        // failing.
        if (readerActivity.pageManager != null) {
            readerActivity.pageManager.resume();
        }
    }

    @Override
    public void onCallRinging() {
        if (readerActivity.pageManager != null) {
            readerActivity.pageManager.pause();
        }
    }

    @Override
    public void onCallOffhook() {
        if (readerActivity.pageManager != null) {
            readerActivity.pageManager.pause();
        }
    }
}
