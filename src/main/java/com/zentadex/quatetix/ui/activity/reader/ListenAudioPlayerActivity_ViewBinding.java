/*
 * Looks up the listen player's views in a layout root, stores them in the activity's fields and
 * attaches one click listener to each of six views. Both constructors do the lookup. Later, unbind
 * nulls those activity fields, detaches every listener, and may be called only once per binding.
 * The activity's status listener checks its view fields for null, so after unbind its callbacks
 * return without touching views.
 */
package com.zentadex.quatetix.ui.activity.reader;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;
import com.zentadex.quatetix.widget.LoadingImageView;
import com.zentadex.quatetix.widget.ShadowImageView;

public class ListenAudioPlayerActivity_ViewBinding implements Unbinder {
	/**
	 * Cleared by unbind; a null value marks a binding already released.
	 */
	private ListenAudioPlayerActivity target;

	/**
	 * Kept only so unbind can remove the click listeners set on these views.
	 */
	private View timerView;
	private View playToggleView;
	private View playPreviousView;
	private View playNextView;
	private View speedView;
	private View categoryView;

	/**
	 * Uses the window's decor view as the root, so the activity's content view must already be set
	 * for the ids to be found.
	 */
	@UiThread
	public ListenAudioPlayerActivity_ViewBinding(ListenAudioPlayerActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	/**
	 * Every lookup here is required, so a missing id or a view of the wrong type fails at this
	 * point instead of leaving a null field.
	 */
	@UiThread
	public ListenAudioPlayerActivity_ViewBinding(final ListenAudioPlayerActivity target, View source) {
		this.target = target;

		View view;
		target.mShadowIv = Utils.findRequiredViewAsType(source, R.id.iv_bookcover, "field 'mShadowIv'", ShadowImageView.class);
		target.mChpaterNameTv = Utils.findRequiredViewAsType(source, R.id.tv_chpater_name, "field 'mChpaterNameTv'", TextView.class);
		target.mBookNameTv = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'mBookNameTv'", TextView.class);
		target.mOrignBookTv = Utils.findRequiredViewAsType(source, R.id.tv_orign_book, "field 'mOrignBookTv'", TextView.class);
		target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", AppCompatSeekBar.class);
		target.mProgressTv = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mProgressTv'", TextView.class);
		target.mDurationTv = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mDurationTv'", TextView.class);
		// For each clickable view, the shared local is found first, cast into the activity field,
		// remembered in a binding field, and then given a listener that receives both this binding
		// and the target.
		view = Utils.findRequiredView(source, R.id.btn_timer, "field 'mTimerTv' and method 'onViewClicked'");
		target.mTimerTv = Utils.castView(view, R.id.btn_timer, "field 'mTimerTv'", TextView.class);
		timerView = view;
		view.setOnClickListener(new ListenPlayerTimerClickListener(this, target));
		target.mPlayLoadingIv = Utils.findRequiredViewAsType(source, R.id.iv_play_loading, "field 'mPlayLoadingIv'", LoadingImageView.class);
		view = Utils.findRequiredView(source, R.id.btn_play_toggle, "field 'mPlayToggleBtn' and method 'onViewClicked'");
		target.mPlayToggleBtn = Utils.castView(view, R.id.btn_play_toggle, "field 'mPlayToggleBtn'", AppCompatImageView.class);
		playToggleView = view;
		view.setOnClickListener(new ListenPlayerPlayToggleClickListener(this, target));
		view = Utils.findRequiredView(source, R.id.btn_play_previous, "field 'mPlayPreviousBtn' and method 'onViewClicked'");
		target.mPlayPreviousBtn = Utils.castView(view, R.id.btn_play_previous, "field 'mPlayPreviousBtn'", AppCompatImageView.class);
		playPreviousView = view;
		view.setOnClickListener(new ListenPlayerPlayPreviousClickListener(this, target));
		view = Utils.findRequiredView(source, R.id.btn_play_next, "field 'mPlayNextBtn' and method 'onViewClicked'");
		target.mPlayNextBtn = Utils.castView(view, R.id.btn_play_next, "field 'mPlayNextBtn'", AppCompatImageView.class);
		playNextView = view;
		view.setOnClickListener(new ListenPlayerPlayNextClickListener(this, target));
		view = Utils.findRequiredView(source, R.id.tv_speed, "field 'mSpeedTv' and method 'onViewClicked'");
		target.mSpeedTv = Utils.castView(view, R.id.tv_speed, "field 'mSpeedTv'", TextView.class);
		speedView = view;
		view.setOnClickListener(new ListenPlayerSpeedClickListener(this, target));
		// The category button has no field on the activity; it is kept only in categoryView so its
		// listener can be removed.
		view = Utils.findRequiredView(source, R.id.btn_category, "method 'onViewClicked'");
		categoryView = view;
		view.setOnClickListener(new ListenPlayerCategoryClickListener(this, target));
	}

	/**
	 * A second call throws IllegalStateException because target has already been set to null.
	 */
	@Override
	@CallSuper
	public void unbind() {
		ListenAudioPlayerActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// The activity's fields are nulled before the listeners are removed, so code that checks
		// them treats the views as gone.
		target.mShadowIv = null;
		target.mChpaterNameTv = null;
		target.mBookNameTv = null;
		target.mOrignBookTv = null;
		target.mSeekBar = null;
		target.mProgressTv = null;
		target.mDurationTv = null;
		target.mTimerTv = null;
		target.mPlayLoadingIv = null;
		target.mPlayToggleBtn = null;
		target.mPlayPreviousBtn = null;
		target.mPlayNextBtn = null;
		target.mSpeedTv = null;

		// Each stored view loses its listener, so a click arriving after unbind reaches no handler
		// that holds the cleared activity.
		timerView.setOnClickListener(null);
		timerView = null;
		playToggleView.setOnClickListener(null);
		playToggleView = null;
		playPreviousView.setOnClickListener(null);
		playPreviousView = null;
		playNextView.setOnClickListener(null);
		playNextView = null;
		speedView.setOnClickListener(null);
		speedView = null;
		categoryView.setOnClickListener(null);
		categoryView = null;
	}
}
