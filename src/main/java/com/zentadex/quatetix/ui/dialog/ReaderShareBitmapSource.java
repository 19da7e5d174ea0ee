/*
 * Single source that emits the QR code bitmap built by the fragment's createQrCodeBitmap, on
 * whatever scheduler subscribes to it.
 */
package com.zentadex.quatetix.ui.dialog;

import android.graphics.Bitmap;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

class ReaderShareBitmapSource implements SingleOnSubscribe<Bitmap> {
  final ReaderShareDialogFragment fragment;

  ReaderShareBitmapSource(ReaderShareDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void subscribe(SingleEmitter<Bitmap> e) throws Exception {
    e.onSuccess(fragment.createQrCodeBitmap());
  }
}
