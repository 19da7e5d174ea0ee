/*
 * Shows a one-field dialog for a work signing request and hands its trimmed text to an optional
 * listener on submit. The listener is set by the caller through a setter, and the view binding
 * fills the EditText field before any click can reach onViewClicked.
 */
package com.zentadex.quatetix.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.ui.base.dialog.BaseDialogFragment;

/**
 * 作品签约申请
 * Collects the author's contact / note for a signing request. Submitting hands the text to the
 * listener and closes the dialog.
 */
public class WorkSignDialogFragment extends BaseDialogFragment {

    @BindView(R.id.et_content)
    EditText mContentEt;

    /**
     * Optional; without it submitting only closes the dialog.
     */
    private OnSignListener signListener;

    public void setSignListener(OnSignListener signListener) {
        this.signListener = signListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.CommonDialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_work_sign;
    }

    @OnClick(R.id.tv_commit)
    public void onViewClicked() {
        // The text is trimmed, so input of only spaces arrives as an empty string; nothing checks
        // for empty input.
        String content = mContentEt.getText().toString().trim();
        // The text is read first, while the EditText is still bound, and then the dialog is
        // closed.
        dismiss();
        // Called after dismiss, so the listener runs with the dialog already closing.
        if (signListener != null) {
            signListener.onSign(content);
        }
    }

    public interface OnSignListener {
        void onSign(String content);
    }
}
