/*
 * Holds the single DialogActionListener that confirm/cancel dialog subclasses report the user's
 * choice to.
 */
package com.zentadex.quatetix.ui.base.dialog;

/**
 * Base of the confirm / cancel dialogs: holds the listener told which of the two was chosen.
 */
public abstract class BaseCommonDialogFragment extends BaseDialogFragment {

    public interface DialogActionListener {
        void onConfirm();

        void onCancel();
    }

    protected DialogActionListener actionListener;

    /**
     * setListener, setActionListener and setCallback all replace the same field, so whichever is
     * called last wins.
     */
    public void setListener(DialogActionListener listener) {
        this.actionListener = listener;
    }

    public void setActionListener(DialogActionListener listener) {
        this.actionListener = listener;
    }

    public void setCallback(DialogActionListener listener) {
        this.actionListener = listener;
    }
}
