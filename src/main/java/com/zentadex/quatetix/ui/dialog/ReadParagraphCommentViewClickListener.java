/*
 * doClick hands the clicked view to ReadParagraphCommentFragment.onViewClicked once
 * DebouncingOnClickListener lets the click through. The held binding reference is not used inside
 * this class.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReadParagraphCommentViewClickListener extends DebouncingOnClickListener {
	final ReadParagraphCommentFragment_ViewBinding binding;
	final ReadParagraphCommentFragment fragment;


	ReadParagraphCommentViewClickListener(ReadParagraphCommentFragment_ViewBinding binding, ReadParagraphCommentFragment fragment) {
		this.binding = binding;
		this.fragment = fragment;
	}

	@Override
	public void doClick(View view) {
		fragment.onViewClicked(view);
	}
}
