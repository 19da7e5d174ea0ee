/*
 * Acts on the user's answer to the delete prompt for one bookshelf book. The fragment and the book
 * are fixed at construction, and only onConfirm uses them.
 */
package com.zentadex.quatetix.ui.fragment;

import com.zentadex.quatetix.model.bean.CollectBookBean;
import com.zentadex.quatetix.ui.base.dialog.BaseCommonDialogFragment;

/**
 * Holds the book from the delete prompt. Only confirming removes it from the shelf, through the
 * presenter; the fragment's onDeleteSuccess then drops it from the list.
 */
class DeleteConfirmListener implements BaseCommonDialogFragment.DialogActionListener {
  final BookshelfFragment fragment;

  final CollectBookBean book;

  DeleteConfirmListener(BookshelfFragment fragment, CollectBookBean book) {
    this.fragment = fragment;
    this.book = book;
  }

  @Override
  public void onConfirm() {
    // The presenter is fetched when the user confirms, so the fragment must still have one
    // attached at that moment.
    fragment.getPresenter().unfollowBook(book);
  }

  /**
   * Cancelling keeps the book.
   */
  @Override
  public void onCancel() {
  }
}
