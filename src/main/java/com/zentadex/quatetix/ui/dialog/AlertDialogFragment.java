/*
 * Two-button prompt whose message is shown when the views are built. A confirm or cancel tap goes
 * to a DialogListener if one is set. Otherwise the tap dismisses first and only then reaches the
 * inherited actionListener, if any.
 */
package com.zentadex.quatetix.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.ui.base.dialog.BaseCommonDialogFragment;

/**
 * 确认 / 取消提示框
 * The message is set before the dialog is shown. A DialogListener is told of the choice with the
 * dialog and closes it itself; a DialogActionListener (setListener / setActionListener /
 * setCallback) is told after the dialog has closed.
 */
public class AlertDialogFragment extends BaseCommonDialogFragment {

    /**
     * Held only in this field and read once in initViews, so it must be set before the views are
     * created.
     */
    private String message;

    /**
     * Takes precedence over the inherited actionListener for both buttons.
     */
    private DialogListener dialogListener;

    public static AlertDialogFragment newInstance() {
        return new AlertDialogFragment();
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.CommonDialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_alert;
    }

    @Override
    protected void initViews(View view) {
        TextView msgTv = view.findViewById(R.id.tv_msg);
        msgTv.setText(message);
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> onConfirm());
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> onCancel());
    }

    /**
     * A set DialogListener takes over completely: there is no dismiss here and actionListener is
     * never called. onCancel follows the same order.
     */
    private void onConfirm() {
        if (dialogListener != null) {
            dialogListener.onConfirm(this);
            return;
        }
        dismiss();
        if (actionListener != null) {
            actionListener.onConfirm();
        }
    }

    private void onCancel() {
        if (dialogListener != null) {
            dialogListener.onCancel(this);
            return;
        }
        dismiss();
        if (actionListener != null) {
            actionListener.onCancel();
        }
    }

    public interface DialogListener {
        void onConfirm(DialogFragment fragment);

        void onCancel(DialogFragment fragment);
    }
}
