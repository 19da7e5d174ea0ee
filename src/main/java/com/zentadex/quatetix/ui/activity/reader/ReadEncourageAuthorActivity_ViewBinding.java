/*
 * Binds the encourage-author activity to its layout: the guard price text, the recommendation grid
 * and the prompt text. It also routes taps on the guard and close buttons to onViewClicked(View),
 * which tells them apart by id. unbind() clears all of this and may be called only once.
 */
package com.zentadex.quatetix.ui.activity.reader;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;

public class ReadEncourageAuthorActivity_ViewBinding implements Unbinder {

	private ReadEncourageAuthorActivity target;

	private View guardView;
	private View guardCloseView;

	@UiThread
	public ReadEncourageAuthorActivity_ViewBinding(ReadEncourageAuthorActivity activity) {
		// Uses the decor view as the root for all lookups.
		this(activity, activity.getWindow().getDecorView());
	}

	@UiThread
	public ReadEncourageAuthorActivity_ViewBinding(final ReadEncourageAuthorActivity activity, View source) {
		super();
		this.target = activity;
		activity.mGuardPriceTv =
				Utils.findRequiredViewAsType(source, R.id.tv_guard_price, "field 'mGuardPriceTv'",
						TextView.class);
		activity.mRecommendGv =
				Utils.findRequiredViewAsType(source, R.id.gv_tuijian, "field 'mRecommendGv'",
						GridView.class);
		activity.mPromptTv =
				Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'mPromptTv'",
						TextView.class);
		// The guard and close buttons are not activity fields. They are only kept here so unbind()
		// can remove their listeners.
		View view = Utils.findRequiredView(source, R.id.tv_guard,
				"method 'onViewClicked'");
		this.guardView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override // butterknife.internal.DebouncingOnClickListener
			public void doClick(View v) {
				// The clicked view is passed on so the activity can switch on its id.
				activity.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_guard_close,
				"method 'onViewClicked'");
		this.guardCloseView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override // butterknife.internal.DebouncingOnClickListener
			public void doClick(View v) {
				activity.onViewClicked(v);
			}
		});
	}

	@Override // butterknife.Unbinder
	@CallSuper
	public void unbind() {
		ReadEncourageAuthorActivity activity = this.target;
		// The check is inverted compared with the sibling bindings, but the behaviour is the same:
		// the first call clears everything and returns early.
		if (activity != null) {
			this.target = null;
			activity.mGuardPriceTv = null;
			activity.mRecommendGv = null;
			activity.mPromptTv = null;
			this.guardView.setOnClickListener(null);
			this.guardView = null;
			this.guardCloseView.setOnClickListener(null);
			this.guardCloseView = null;
			return;
		}

		// Reached only when target is already null, which means on a second unbind().
		throw new IllegalStateException("Bindings already cleared.");
	}
}
