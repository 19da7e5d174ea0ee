/*
 * Handles the confirm dialog for deleting one downloaded album: on confirm it asks the download
 * manager to delete the album at the stored adapter position and passes itself to the completion
 * callback, while cancel does nothing.
 */
package com.zentadex.quatetix.ui.fragment;

import com.zentadex.quatetix.model.bean.DownloadAlbumBean;
import com.zentadex.quatetix.ui.dialog.MessageDialogFragment;
import com.quatetix.downloader.DownloadManager;

class DeleteConfirmHandler implements MessageDialogFragment.MessageDialogListener {
  final DownloadAudioFragment fragment;

  final int position;

  final MessageDialogFragment dialog;

  DeleteConfirmHandler(DownloadAudioFragment fragment, int position, MessageDialogFragment dialog) {
    this.fragment = fragment;
    this.position = position;
    this.dialog = dialog;
  }

  @Override
  public void onConfirm() {
    // The item's book id is a string parsed to long, so a non-numeric id throws
    // NumberFormatException before any deletion starts; the position was captured when the dialog
    // was built and must still point at the same item.
    DownloadManager.getInstance().deleteDownloadAlbum(Long.parseLong(((DownloadAlbumBean) fragment.adapter.getItem(position)).getBookId()), new DownloadDeleteCallback(this));
  }

  @Override
  public void onCancel() {
  }
}
