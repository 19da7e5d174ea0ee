/*
 * Relays share results to the reader fragment's shareListener and skips both calls while that
 * field is null. A confirm notifies first and then dismisses the reader fragment, so with no
 * listener set the dialog stays open.
 */
package com.zentadex.quatetix.ui.dialog;

class ReaderShareListener implements ShareDialogFragment.ShareListener {
    final ReaderShareDialogFragment fragment;

    ReaderShareListener(ReaderShareDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
        if (fragment.shareListener == null) return;
        fragment.shareListener.onCancel();
    }

    @Override
    public void onConfirm() {
        if (fragment.shareListener == null) return;
        fragment.shareListener.onConfirm();
        fragment.dismiss();
    }
}
