/*
 * Connects GuardProductDialogFragment's annotated fields to views in the inflated layout and wires
 * their click listeners, then undoes both in unbind. The constructor looks up each id with
 * ButterKnife's Utils, which throws IllegalStateException naming the field when a required view is
 * absent; castView and findRequiredViewAsType also check the view's type. Every clickable view is
 * kept in a private field so that unbind can detach its listener. unbind works once: it clears
 * target first, so a second call throws.
 */
package com.zentadex.quatetix.ui.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentadex.quatetix.R;

public class GuardProductDialogFragment_ViewBinding implements Unbinder {
	/**
	 * Fragment being bound; it is null after unbind, which is how a repeated unbind is detected.
	 */
	private GuardProductDialogFragment target;

	@UiThread
	public GuardProductDialogFragment_ViewBinding(GuardProductDialogFragment target, View source) {
		this.target = target;

		// rl_bg is bound only as a field and gets no listener, unlike rl_guardbg at the end.
		target.mGuardBgView = Utils.findRequiredView(source, R.id.rl_bg, "field 'mGuardBgView'");
		View view;
		view = Utils.findRequiredView(source, R.id.ll_content, "field 'mContentView' and method 'onContentClicked'");
		target.mContentView = view;
		contentView = view;
		// Each listener is built from this binding and the target fragment; a different listener
		// class is used for each view.
		view.setOnClickListener(new GuardProductContentClick(this, target));
		target.mGuardTime1Tv = Utils.findRequiredViewAsType(source, R.id.tv_guard_time1, "field 'mGuardTime1Tv'", TextView.class);
		target.mGuardPrice1Tv = Utils.findRequiredViewAsType(source, R.id.tv_guard_price1, "field 'mGuardPrice1Tv'", TextView.class);
		target.mGuardOldPrice1Tv = Utils.findRequiredViewAsType(source, R.id.tv_guard_old_price1, "field 'mGuardOldPrice1Tv'", TextView.class);
		view = Utils.findRequiredView(source, R.id.rl_guard1, "field 'mGuardView1' and method 'onContentClicked'");
		target.mGuardView1 = Utils.castView(view, R.id.rl_guard1, "field 'mGuardView1'", RelativeLayout.class);
		guard1View = view;
		view.setOnClickListener(new GuardProductDebounceClick(this, target));
		target.mGuardTime2Tv = Utils.findRequiredViewAsType(source, R.id.tv_guard_time2, "field 'mGuardTime2Tv'", TextView.class);
		target.mGuardPrice2Tv = Utils.findRequiredViewAsType(source, R.id.tv_guard_price2, "field 'mGuardPrice2Tv'", TextView.class);
		target.mGuardOldPrice2Tv = Utils.findRequiredViewAsType(source, R.id.tv_guard_old_price2, "field 'mGuardOldPrice2Tv'", TextView.class);
		view = Utils.findRequiredView(source, R.id.rl_guard2, "field 'mGuardView2' and method 'onContentClicked'");
		target.mGuardView2 = Utils.castView(view, R.id.rl_guard2, "field 'mGuardView2'", RelativeLayout.class);
		guard2View = view;
		view.setOnClickListener(new GuardContentClickListener(this, target));
		target.mGuardTime3Tv = Utils.findRequiredViewAsType(source, R.id.tv_guard_time3, "field 'mGuardTime3Tv'", TextView.class);
		target.mGuardPrice3Tv = Utils.findRequiredViewAsType(source, R.id.tv_guard_price3, "field 'mGuardPrice3Tv'", TextView.class);
		target.mGuardOldPrice3Tv = Utils.findRequiredViewAsType(source, R.id.tv_guard_old_price3, "field 'mGuardOldPrice3Tv'", TextView.class);
		view = Utils.findRequiredView(source, R.id.rl_guard3, "field 'mGuardView3' and method 'onContentClicked'");
		target.mGuardView3 = Utils.castView(view, R.id.rl_guard3, "field 'mGuardView3'", RelativeLayout.class);
		guard3View = view;
		view.setOnClickListener(new GuardView3ClickListener(this, target));
		view = Utils.findRequiredView(source, R.id.rl_gold, "field 'mGoldView' and method 'onViewClicked'");
		target.mGoldView = Utils.castView(view, R.id.rl_gold, "field 'mGoldView'", RelativeLayout.class);
		goldTabView = view;
		view.setOnClickListener(new GoldTabClickListener(this, target));
		view = Utils.findRequiredView(source, R.id.rl_sliver, "field 'mSliverView' and method 'onViewClicked'");
		target.mSliverView = Utils.castView(view, R.id.rl_sliver, "field 'mSliverView'", RelativeLayout.class);
		sliverTabView = view;
		view.setOnClickListener(new SliverTabClickListener(this, target));
		view = Utils.findRequiredView(source, R.id.rl_bronze, "field 'mBronzeView' and method 'onViewClicked'");
		target.mBronzeView = Utils.castView(view, R.id.rl_bronze, "field 'mBronzeView'", RelativeLayout.class);
		bronzeTabView = view;
		view.setOnClickListener(new BronzeTabClickListener(this, target));
		// rl_guardbg is not stored on the target; only the private bgView field keeps it, for
		// unbinding.
		view = Utils.findRequiredView(source, R.id.rl_guardbg, "method 'onContentClicked'");
		bgView = view;
		view.setOnClickListener(new BgClickListener(this, target));
	}

	@Override
	@CallSuper
	public void unbind() {
		GuardProductDialogFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mGuardBgView = null;
		target.mContentView = null;
		target.mGuardTime1Tv = null;
		target.mGuardPrice1Tv = null;
		target.mGuardOldPrice1Tv = null;
		target.mGuardView1 = null;
		target.mGuardTime2Tv = null;
		target.mGuardPrice2Tv = null;
		target.mGuardOldPrice2Tv = null;
		target.mGuardView2 = null;
		target.mGuardTime3Tv = null;
		target.mGuardPrice3Tv = null;
		target.mGuardOldPrice3Tv = null;
		target.mGuardView3 = null;
		target.mGoldView = null;
		target.mSliverView = null;
		target.mBronzeView = null;

		// Removing the listeners means the views no longer reference listeners that hold this
		// binding and the fragment.
		contentView.setOnClickListener(null);
		contentView = null;
		guard1View.setOnClickListener(null);
		guard1View = null;
		guard2View.setOnClickListener(null);
		guard2View = null;
		guard3View.setOnClickListener(null);
		guard3View = null;
		goldTabView.setOnClickListener(null);
		goldTabView = null;
		sliverTabView.setOnClickListener(null);
		sliverTabView = null;
		bronzeTabView.setOnClickListener(null);
		bronzeTabView = null;
		bgView.setOnClickListener(null);
		bgView = null;

	}

	/**
	 * Views that received listeners, kept so that unbind can clear them; all are null after
	 * unbind.
	 */
	private View contentView;
	private View guard1View;
	private View guard2View;
	private View guard3View;
	private View goldTabView;
	private View sliverTabView;
	private View bronzeTabView;
	private View bgView;
}
