/*
 * Debounced click handler from MyDownloadActivity's view binding. Whichever view is tapped, it
 * calls the activity's no-argument onViewClicked.
 */
package com.zentadex.quatetix.ui.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyDownloadClickListener extends DebouncingOnClickListener {
  final MyDownloadActivity_ViewBinding viewBinding;

  final MyDownloadActivity target;

  MyDownloadClickListener(MyDownloadActivity_ViewBinding viewBinding, MyDownloadActivity target) {
    this.viewBinding = viewBinding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onViewClicked();
  }
}
