/*
 * Receives the QR code bitmap from the share Single and stores its Disposable in the fragment's
 * disposable field. A non-null result is shown in mQrCodeIv, and errors leave the image unchanged.
 */
package com.zentadex.quatetix.ui.dialog;

import android.graphics.Bitmap;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class ReaderShareQrObserver implements SingleObserver<Bitmap> {
  final ReaderShareDialogFragment fragment;

  ReaderShareQrObserver(ReaderShareDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSubscribe(Disposable d) {
    fragment.disposable = d;
  }

  @Override
  public void onSuccess(Bitmap t) {
    if (t != null) {
      fragment.mQrCodeIv.setImageBitmap(t);
    }
  }

  @Override
  public void onError(Throwable e) {
  }
}
