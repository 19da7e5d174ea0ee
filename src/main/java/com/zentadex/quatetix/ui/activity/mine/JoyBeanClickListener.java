/*
 * Debounced click handler from JoyBeanActivity's view binding. It ignores the clicked view and
 * calls the activity's parameterless onViewClicked.
 */
package com.zentadex.quatetix.ui.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class JoyBeanClickListener extends DebouncingOnClickListener {
  final JoyBeanActivity_ViewBinding viewBinding;

  final JoyBeanActivity target;

  JoyBeanClickListener(JoyBeanActivity_ViewBinding viewBinding, JoyBeanActivity target) {
    this.viewBinding = viewBinding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onViewClicked();
  }
}
