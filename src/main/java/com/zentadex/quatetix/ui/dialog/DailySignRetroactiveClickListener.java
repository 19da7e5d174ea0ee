/*
 * Forwards debounced clicks to DailySignRetroactiveDialogFragment.onViewClicked, passing the
 * clicked view along. DebouncingOnClickListener drops extra clicks that arrive in the same frame,
 * and the stored binding is never read in this class.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DailySignRetroactiveClickListener extends DebouncingOnClickListener {
	final DailySignRetroactiveDialogFragment_ViewBinding binding;
	final DailySignRetroactiveDialogFragment fragment;


	DailySignRetroactiveClickListener(DailySignRetroactiveDialogFragment_ViewBinding binding, DailySignRetroactiveDialogFragment fragment) {
		this.binding = binding;
		this.fragment = fragment;
	}

	@Override
	public void doClick(View view) {
		fragment.onViewClicked(view);
	}
}
