/*
 * Passes each debounced click, with the clicked view, to
 * ReadParagraphCommentFragment.onViewClicked. DebouncingOnClickListener drops further clicks in
 * the same frame, and the binding field is only stored.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReadParagraphCommentClickListener extends DebouncingOnClickListener {
	final ReadParagraphCommentFragment_ViewBinding binding;
	final ReadParagraphCommentFragment fragment;


	ReadParagraphCommentClickListener(ReadParagraphCommentFragment_ViewBinding binding, ReadParagraphCommentFragment fragment) {
		this.binding = binding;
		this.fragment = fragment;
	}

	@Override
	public void doClick(android.view.View view) {
		fragment.onViewClicked(view);
	}
}
