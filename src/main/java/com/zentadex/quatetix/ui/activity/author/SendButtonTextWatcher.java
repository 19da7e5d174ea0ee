/*
 * Enables the send button with its normal background while the watched text is not empty. When the
 * text is empty, it disables the button and shows the disabled background. Only afterTextChanged
 * acts, so the button follows every finished edit.
 */
package com.zentadex.quatetix.ui.activity.author;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.zentadex.quatetix.R;

class SendButtonTextWatcher implements TextWatcher {

    final StoryChapterEditActivity activity;

    SendButtonTextWatcher(StoryChapterEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // TextUtils.isEmpty treats only null or zero-length text as empty, so a field holding only
        // spaces still enables sending.
        if (!TextUtils.isEmpty(s)) {
            activity.mSendBtn.setBackgroundResource(R.drawable.btn_send_bg);
            activity.mSendBtn.setEnabled(true);
        } else {
            activity.mSendBtn.setBackgroundResource(R.drawable.btn_send_bg_disable);
            activity.mSendBtn.setEnabled(false);
        }
    }
}
