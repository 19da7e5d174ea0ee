/*
 * Debounced click handler wired by ExchangeDialyJoyBeanProductActivity's view binding. The tapped
 * view is not passed on, so any view carrying this listener triggers the same no-argument
 * onViewClicked.
 */
package com.zentadex.quatetix.ui.activity.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ExchangeDailyJoyBeanClickListener extends DebouncingOnClickListener {
  final ExchangeDialyJoyBeanProductActivity_ViewBinding viewBinding;

  final ExchangeDialyJoyBeanProductActivity target;

  ExchangeDailyJoyBeanClickListener(ExchangeDialyJoyBeanProductActivity_ViewBinding viewBinding, ExchangeDialyJoyBeanProductActivity target) {
    this.viewBinding = viewBinding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onViewClicked();
  }
}
