/*
 * Forwards debounced clicks to ExchangeJoyProductDialogFragment.onViewClicked without the view, so
 * every view given this listener triggers the same call. Repeat clicks in one frame are dropped by
 * DebouncingOnClickListener, and the binding field is only stored.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ExchangeJoyProductClickListener extends DebouncingOnClickListener {
	final ExchangeJoyProductDialogFragment_ViewBinding binding;
	final ExchangeJoyProductDialogFragment fragment;


	ExchangeJoyProductClickListener(ExchangeJoyProductDialogFragment_ViewBinding binding, ExchangeJoyProductDialogFragment fragment) {
		this.binding = binding;
		this.fragment = fragment;
	}

	@Override
	public void doClick(View view) {
		fragment.onViewClicked();
	}
}
