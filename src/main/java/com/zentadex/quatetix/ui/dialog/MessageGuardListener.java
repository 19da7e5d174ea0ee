/*
 * Confirming the guard message dialog closes it and then has the guard fragment check the balance
 * and pay; cancel does nothing, since the dialog dismisses itself after onCancel.
 */
package com.zentadex.quatetix.ui.dialog;

class MessageGuardListener implements MessageDialogFragment.MessageDialogListener {
    final GuardProductDialogFragment guardFragment;
    final MessageDialogFragment messageDialog;

    MessageGuardListener(GuardProductDialogFragment fragment, MessageDialogFragment dialogFragment) {
        this.guardFragment = fragment;
        this.messageDialog = dialogFragment;
    }

    @Override
    public void onConfirm() {
        this.messageDialog.dismiss();
        this.guardFragment.checkBalanceAndPay();
    }

    @Override
    public void onCancel() {
    }
}
