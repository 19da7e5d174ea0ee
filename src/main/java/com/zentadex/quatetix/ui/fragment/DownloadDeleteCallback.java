/*
 * Finishes an album deletion: on success it removes the album from the local repository, then from
 * the adapter's list and the screen, and closes the confirm dialog. Begin and error do nothing
 * here, so a failed delete leaves the dialog open.
 */
package com.zentadex.quatetix.ui.fragment;

import com.zentadex.quatetix.model.bean.DownloadAlbumBean;
import com.zentadex.quatetix.repository.local.BookRepository;
import com.quatetix.downloader.downloadutil.DownloadStatusListener;
import com.quatetix.downloader.exception.BaseRuntimeException;

class DownloadDeleteCallback implements DownloadStatusListener {
  final DeleteConfirmHandler confirmHandler;

  DownloadDeleteCallback(DeleteConfirmHandler confirmHandler) {
    this.confirmHandler = confirmHandler;
  }

  @Override
  public void begin() {
  }

  @Override
  public void onError(BaseRuntimeException e) {
  }

  @Override
  public void onSuccess() {
    // The item is read before it is removed from the list; reversing these steps would delete
    // whichever album shifted into this position.
    BookRepository.getInstance().deleteDownloadAlbum((DownloadAlbumBean) confirmHandler.fragment.adapter.getItem(confirmHandler.position));
    confirmHandler.fragment.adapter.getData()
        .remove(confirmHandler.position);
    confirmHandler.fragment.adapter.notifyItemRemoved(confirmHandler.position);
    confirmHandler.dialog.dismiss();
  }
}
